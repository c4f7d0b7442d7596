/*
 * Checks the lease screens' guard rules under Robolectric. Each test builds one screen straight
 * from an Intent, against a backend that setUp signs in fresh and seeds with shop data. The order
 * and return tests first seed an order in a given state with Lease.seedOrder. Every check clicks
 * views and then reads the latest toast, dialog or visibility. Backend.await polls wherever the
 * screen waits on a network reply.
 */
package com.lorbedex.ddb.monitor;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.commodity.EquipmentLeasingActivity;
import com.lorbedex.ddb.restructure.commodity.GoOrderPayActivity;
import com.lorbedex.ddb.restructure.diagnosis.MySbthActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyZlDetailsNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lease's rules: address and payment method first, Alipay unpaid stays unpaid, order states, returns. */
@RunWith(RobolectricTestRunner.class)
public class LeaseRulesTest {
    /**
     * Reassigned in every setUp, so seeds and recorded posts belong to the current test.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Clears the Alipay outcome. The payments here are expected to fail without any outcome
        // being set.
        PayTask.reset();
        backend = Backend.signedIn("13800000018");
        Lease.seedShop(backend);
    }

    @Test
    public void anUnpaidOrderStaysOnThePayScreen() throws Exception {
        // Built directly from a package id and price, not reached through the lease screen that
        // starts it in LeaseTest.
        final GoOrderPayActivity order = Robolectric.buildActivity(GoOrderPayActivity.class,
                new Intent().putExtra("tao_can_id", 7).putExtra("tao_can_price", "99")).setup().get();
        final TextView total = order.findViewById(R.id.hj_tv);
        // The total comes from a reply, so waiting for its exact text ensures the later clicks hit
        // a loaded screen.
        Backend.await(() -> "合计：599元".equals(total.getText().toString()));
        // Kept so the next assertions can show that tapping pay without an address opened no new
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        order.findViewById(R.id.pay_ll).performClick();
        // With no delivery address chosen, pay stops at a toast and goes no further.
        assertEquals("请选择配送地址", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());

        Lease.pickAddress(order);

        order.findViewById(R.id.pay_ll).performClick();
        // The address is now set, so pay opens the payment dialog. Pay is tapped once before any
        // method is picked, to check that refusal.
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.pay).performClick();
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.zfb_ll).performClick();
        pay.findViewById(R.id.pay).performClick();
        // With no outcome set, the Alipay call ends in the failure toast.
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment leaves the pay screen open and starts nothing, unlike the paid path in
        // LeaseTest, which finishes and opens the order list.
        assertFalse(order.isFinishing());
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void aLeaseOrderToPayIsPaidWithAlipayOrCancelled() throws Exception {
        // Order 88 seeded in state 1, which the details screen must show as 待支付.
        Lease.seedOrder(backend, 1);
        final MyZlDetailsNewActivity details = Robolectric.buildActivity(MyZlDetailsNewActivity.class,
                new Intent().putExtra("order_id", "88")).setup().get();
        final TextView status = details.findViewById(R.id.type_pay);
        Backend.await(() -> "待支付".equals(status.getText().toString()));
        // For an unpaid order the pay button shows and the device-return button is hidden.
        assertEquals(View.VISIBLE, details.findViewById(R.id.qzf_tv).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.sbth_tv).getVisibility());
        Screens.installAlipay();
        details.findViewById(R.id.qzf_tv).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.zfb_ll).performClick();
        pay.findViewById(R.id.pay).performClick();
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The payment post carries the screen's order id, taken from the Intent extra.
        assertEquals("88", Backend.lastPosted(backend, "re/api/golden_common/wei_pay", "order_id"));
        details.findViewById(R.id.qxdd_tv).performClick();
        // Cancelling finishes the screen only after the cancel reply arrives, so the wait is on
        // isFinishing.
        Backend.await(details::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // The recorded params are JSON. Reading them into a Map checks order_id exactly rather
        // than by substring.
        assertEquals("88", new Gson().fromJson(backend.lastParams("re/api/golden_common/order_cancel"),
                java.util.Map.class).get("order_id"));
    }

    @Test
    public void aReturnNeedsAnAddressOrTheCourierAndNumber() throws Exception {
        // State 2 is the in-use order, the one the return screen serves.
        Lease.seedOrder(backend, 2);
        final MySbthActivity giveBack = Robolectric.buildActivity(MySbthActivity.class,
                new Intent().putExtra("order_id", "88")).setup().get();
        final TextView pickUp = giveBack.findViewById(R.id.fs_yi);
        // This text appears only once the return options have loaded into the first option slot.
        Backend.await(() -> "上门取件".equals(pickUp.getText().toString()));
        TextView send = giveBack.findViewById(R.id.title_right_tv);
        // With the first option (pickup) selected, sending first asks for a delivery address.
        send.performClick();
        assertEquals("请选择配送地址", ShadowToast.getTextOfLatestToast());
        // fs_er_ll picks the second option, which asks for a courier name and tracking number
        // instead of an address.
        giveBack.findViewById(R.id.fs_er_ll).performClick();
        send.performClick();
        // The fields are checked in order. An empty courier name is refused first; once it is
        // typed, the missing tracking number is refused.
        assertEquals("请输入邮寄单位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) giveBack.findViewById(R.id.dw_et)).setText("顺丰速运");
        send.performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        // None of the refused sends closed the screen.
        assertFalse(giveBack.isFinishing());
    }

    @Test
    public void aReturnByCourierOnlyShowsTheCourierFields() throws Exception {
        Lease.seedOrder(backend, 2);
        // Overrides the return options so the server offers only option id 2, plus the address to
        // return to.
        backend.seed("re/api/fetal_heart_delivery_return_show", "{\"delivery_type\":[{\"id\":2,\"name\":\"自行邮寄\"}],"
                + "\"return_address\":{\"name\":\"监护中心\",\"phone\":\"020-1234567\",\"sheng_name\":\"广东\","
                + "\"shi_name\":\"广州\",\"qu_name\":\"越秀\",\"street_name\":\"中山路\",\"address\":\"2号\"}}");
        final MySbthActivity giveBack = Robolectric.buildActivity(MySbthActivity.class,
                new Intent().putExtra("order_id", "88")).setup().get();
        final TextView only = giveBack.findViewById(R.id.fs_yi);
        // The single option lands in the first slot, fs_yi.
        Backend.await(() -> "自行邮寄".equals(only.getText().toString()));
        giveBack.findViewById(R.id.fs_yi_ll).performClick();
        // Choosing it shows the courier fields and hides the address row.
        assertEquals(View.VISIBLE, giveBack.findViewById(R.id.kdyj_ll).getVisibility());
        assertEquals(View.GONE, giveBack.findViewById(R.id.address_ll).getVisibility());
        ((EditText) giveBack.findViewById(R.id.dw_et)).setText("顺丰速运");
        ((EditText) giveBack.findViewById(R.id.dh_et)).setText("SF7654321");
        giveBack.findViewById(R.id.title_right_tv).performClick();
        Backend.await(giveBack::isFinishing);
        // The number typed into dh_et is the value posted as t_delivery_no.
        assertEquals("SF7654321", Backend.lastPosted(backend, Lease.RETURN, "t_delivery_no"));
    }

    @Test
    public void theOlderLeaseScreenOpensFromAJump() {
        // Opened through the class-name jump that Screens.className builds, not through a direct
        // Intent.
        EquipmentLeasingActivity leasing = Screens.open(EquipmentLeasingActivity.class,
                Screens.className("restructure.commodity.EquipmentLeasingActivity"));
        assertEquals(5, ((ViewPager) leasing.findViewById(R.id.viewpager)).getAdapter().getCount());
        leasing.findViewById(R.id.ok).performClick();
        // Tapping ok shows a dialog straight away, with no network wait.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
