/*
 * Walks the monitor rental flow under Robolectric, from the lease offer to returning the device.
 * Each test seeds the lease-order reply as having no order, overriding the rig's default, so
 * opening the monitor shows the offer dialog. Each next screen is built from the Intent its caller
 * recorded, and Backend.await waits for network replies. After each step the test checks what the
 * screen shows or the JSON posted to a Lease endpoint. tearDown resets PayTask's scripted outcome
 * and closes the rig when one was made.
 */
package com.lorbedex.ddb.monitor;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.commodity.GoOrderPayActivity;
import com.lorbedex.ddb.restructure.commodity.SetUpDzActivity;
import com.lorbedex.ddb.restructure.diagnosis.EquipmentActivity;
import com.lorbedex.ddb.restructure.diagnosis.LeaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyCkwlActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyOrderWzActivity;
import com.lorbedex.ddb.restructure.diagnosis.MySbthActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyZlDetailsNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rent the monitor: package, delivery address, Alipay; then the lease order's screens. */
@RunWith(RobolectricTestRunner.class)
public class LeaseTest {
    /**
     * Created inside each test after seeding, so it can be null in tearDown if the constructor
     * throws.
     */
    private ProbeRig rig;

    @After
    public void tearDown() {
        // PayTask's outcome is set through static calls, so it is cleared here to keep it out of
        // later tests.
        PayTask.reset();
        if (rig != null) rig.close();
    }

    @Test
    public void rentTheMonitor() throws Exception {
        rig = new ProbeRig();
        Lease.seedShop(rig.backend);
        // Replaces the rig constructor's seeded reply of true, so the monitor offers a lease
        // instead of using an existing one.
        rig.backend.seed(ProbeRig.LEASE, "{\"has_lease_order\":false}");
        EquipmentActivity monitor = rig.open();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.pay).performClick();
        // Built from the Intent the monitor recorded, so LeaseActivity gets the same extras the
        // app gave it.
        final LeaseActivity lease = Robolectric.buildActivity(LeaseActivity.class,
                shadowOf(monitor).getNextStartedActivity()).setup().get();
        // The pager's adapter is set only once the shop data has loaded.
        Backend.await(() -> lease.findViewById(R.id.viewpager) instanceof android.support.v4.view.ViewPager
                && ((android.support.v4.view.ViewPager) lease.findViewById(R.id.viewpager)).getAdapter() != null);
        lease.findViewById(R.id.ok).performClick();
        // ok shows the package dialog after a load; waiting until the latest dialog holds tc_lv
        // avoids grabbing an earlier dialog.
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tc_lv) != null);
        Dialog packages = ShadowDialog.getLatestDialog();
        ListView tc = packages.findViewById(R.id.tc_lv);
        // Selects the package at position 1; the rent label below is checked against that choice.
        tc.performItemClick(tc.getAdapter().getView(1, null, tc), 1, 1);
        assertEquals("¥199(租金)", ((TextView) packages.findViewById(R.id.zj_tv)).getText().toString());
        packages.findViewById(R.id.go).performClick();
        final GoOrderPayActivity order = Robolectric.buildActivity(GoOrderPayActivity.class,
                shadowOf(lease).getNextStartedActivity()).setup().get();
        final TextView total = order.findViewById(R.id.hj_tv);
        // The total is filled in after the order screen loads, so the test waits for it.
        Backend.await(() -> total.getText().toString().contains("699"));

        order.findViewById(R.id.address_ll).performClick();
        // The address row starts the chooser for a result, which the test plays back by hand.
        ShadowActivity.IntentForResult toAddress = shadowOf(order).getNextStartedActivityForResult();
        SetUpDzActivity addresses = Robolectric.buildActivity(SetUpDzActivity.class, toAddress.intent).setup().get();
        final ListView lv = addresses.findViewById(R.id.lv);
        Backend.await(() -> lv.getAdapter().getCount() == 1);
        // Choosing the only address sets a result and finishes the chooser.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.dz_choose).performClick();
        assertTrue(addresses.isFinishing());
        // Separately built activities don't exchange results, so the chooser's code and Intent are
        // delivered to the order screen directly.
        shadowOf(order).receiveResult(toAddress.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("13800000018", ((TextView) order.findViewById(R.id.phone)).getText().toString());

        // The scripted payment outcome that makes the order screen treat the payment as done, as
        // the checks after the pay click show.
        PayTask.setOutcome("9000", "", "");
        order.findViewById(R.id.pay_ll).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Selects Alipay in the pay dialog before the pay button is pressed.
        pay.findViewById(R.id.zfb_ll).performClick();
        pay.findViewById(R.id.pay).performClick();
        Backend.await(() -> order.isFinishing());
        assertEquals(MyOrderWzActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // Parses the last JSON posted to PAY_ORDER; taocan_id is checked as a number and the other
        // fields as strings, as they were posted.
        JsonObject placed = JsonParser.parseString(rig.backend.lastParams(Lease.PAY_ORDER)).getAsJsonObject();
        assertEquals(8, placed.get("taocan_id").getAsInt());
        assertEquals("5", placed.get("address_id").getAsString());
        assertEquals("12", placed.get("device_id").getAsString());
        assertEquals("1", placed.get("pay_type").getAsString());
        assertEquals("alipay_sdk=stand-in&order=88", PayTask.getLastOrderInfo());

        // The lease order, as the order list opens it: status, logistics, returning the device.
        Lease.seedOrder(rig.backend, 2);
        // Opens the details screen for order 88, the order placed by the payment above.
        final MyZlDetailsNewActivity details = Robolectric.buildActivity(MyZlDetailsNewActivity.class,
                new Intent().putExtra("order_id", "88")).setup().get();
        final TextView status = details.findViewById(R.id.type_pay);
        // The status text appears only after the order reply set up by seedOrder has loaded.
        Backend.await(() -> "待使用".equals(status.getText().toString()));
        assertEquals("¥699", ((TextView) details.findViewById(R.id.yfze_tv)).getText().toString());
        details.findViewById(R.id.ckwl_tv).performClick();
        MyCkwlActivity logistics = Robolectric.buildActivity(MyCkwlActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        final TextView courier = logistics.findViewById(R.id.kd_num_tv);
        // The logistics screen fills the courier number from its own request, so the test waits
        // for it.
        Backend.await(() -> "SF1234567".equals(courier.getText().toString()));
        assertEquals("顺丰速运", ((TextView) logistics.findViewById(R.id.kd_name_tv)).getText().toString());

        details.findViewById(R.id.sbth_tv).performClick();
        final MySbthActivity giveBack = Robolectric.buildActivity(MySbthActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        final TextView returnTo = giveBack.findViewById(R.id.dz_show_tv);
        // The return address arrives from a request, and the form is filled only after it shows.
        Backend.await(() -> returnTo.getText().toString().contains("监护中心"));
        // Picks the delivery option that the posted t_delivery_type reports as 2.
        giveBack.findViewById(R.id.fs_er_ll).performClick();
        ((EditText) giveBack.findViewById(R.id.dw_et)).setText("顺丰速运");
        ((EditText) giveBack.findViewById(R.id.dh_et)).setText("SF7654321");
        // Submits the return; the screen finishes and toasts once the post succeeds.
        giveBack.findViewById(R.id.title_right_tv).performClick();
        Backend.await(giveBack::isFinishing);
        assertEquals("已提交退还信息", ShadowToast.getTextOfLatestToast());
        JsonObject returned = JsonParser.parseString(rig.backend.lastParams(Lease.RETURN)).getAsJsonObject();
        assertEquals("88", returned.get("order_id").getAsString());
        assertEquals(2, returned.get("t_delivery_type").getAsInt());
        assertEquals("SF7654321", returned.get("t_delivery_no").getAsString());
    }

    @Test
    public void theQuestionsAndReviewsStayWhenTheLeaseScreenIsRecreated() throws Exception {
        rig = new ProbeRig();
        Lease.seedShop(rig.backend);
        rig.backend.seed(ProbeRig.LEASE, "{\"has_lease_order\":false}");
        EquipmentActivity monitor = rig.open();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay).performClick();
        ActivityController<LeaseActivity> screen = Robolectric.buildActivity(LeaseActivity.class,
                shadowOf(monitor).getNextStartedActivity()).setup();
        // Waits for the shop data before choosing a page, since the adapter is set only after
        // loading.
        Backend.await(() -> ((ViewPager) screen.get().findViewById(R.id.viewpager)).getAdapter() != null);
        ((ViewPager) screen.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        // recreate destroys and rebuilds the activity; the pager's fragments come back through the
        // FragmentManager.
        screen.recreate();
        Backend.await(() -> ((ViewPager) screen.get().findViewById(R.id.viewpager)).getAdapter() != null);
        // The "android:switcher:" tag with view id and position is how FragmentPagerAdapter tags
        // its fragments, so this finds page 2 after recreation.
        View questions = screen.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getView();
        // Each restored list must again hold its one item.
        assertEquals(1, ((RecyclerView) questions.findViewById(R.id.list_tz)).getAdapter().getItemCount());
        View reviews = screen.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3").getView();
        assertEquals(1, ((RecyclerView) reviews.findViewById(R.id.list_tz)).getAdapter().getItemCount());
    }
}
