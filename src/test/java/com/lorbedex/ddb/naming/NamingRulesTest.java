/*
 * Checks the guard rules behind the naming screens, one case per test. These cover the hub form's
 * required fields, and name tests and same-name queries that must not report before the server
 * confirms payment. Further cases are the wording of the lucky draw's pay dialog, a toolbox save
 * the server refuses, an already bought toolbox, a master without coupons, and a same-name check
 * tapped before its price arrived. Each test signs in, seeds only the replies it needs, drives
 * views and dialogs, and asserts which activity starts or which toast shows. The @After hook
 * clears the Alipay outcome and every seeded reply, so no payment state leaks between tests.
 */
package com.lorbedex.ddb.naming;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActEqaulsName;
import com.lorbedex.ddb.activity.ActLuckyDraw;
import com.lorbedex.ddb.activity.ActNameBeforeRepeat;
import com.lorbedex.ddb.activity.ActNameResult;
import com.lorbedex.ddb.activity.ActTestName;
import com.lorbedex.ddb.activity.AnalysisTestNameResultActivity;
import com.lorbedex.ddb.activity.MasterChoiceActivity;
import com.lorbedex.ddb.activity.NamingInputActivity;
import com.lorbedex.ddb.activity.NamingToolActivity;
import com.lorbedex.ddb.activity.PayMasterActivity;
import com.lorbedex.ddb.restructure.naming.NameRepeatActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageNewActivity;
import com.lorbedex.ddb.ui.testname.AnalysisTestNamePayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks the naming jobs rest on: missing input, unpaid orders, server errors, bought tools. */
@RunWith(RobolectricTestRunner.class)
public class NamingRulesTest {

    /**
     * Runs after every test; without it a paid outcome or a reply seeded by one test would still
     * be seen by the next.
     */
    @After
    public void unpaid() throws Exception {
        PayTask.reset();
        Backend.unseedAll();
    }

    @Test
    public void theHubFormAsksForWhatIsMissingBeforeNaming() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        // The form is used only once the hub reply is on screen.
        Backend.await(() -> hub.findViewById(R.id.message_bg_rl).isShown());

        // With nothing filled in, the first failing check is the sex, so that is the first toast.
        hub.findViewById(R.id.go_to_name).performClick();
        Naming.awaitToast("请选择性别！");
        // Sex, surname, date, time and name type are filled in turn, so the only field still
        // missing is the area, named by the second toast.
        hub.findViewById(R.id.nv_rl).performClick();
        ((EditText) hub.findViewById(R.id.surname)).setText("王");
        hub.findViewById(R.id.date).performClick();
        Naming.tapInDialog("确定");
        hub.findViewById(R.id.time).performClick();
        Naming.tapInDialog("确定");
        hub.findViewById(R.id.type_name).performClick();
        // The first name type is picked; the url checked below carries it as nametype=1.
        Naming.pickInDialog(0);
        hub.findViewById(R.id.go_to_name).performClick();
        Naming.awaitToast("请选择区域！");

        // The birthplace, asked for while true solar time is on, completes the form.
        hub.findViewById(R.id.region_tv).performClick();
        // The area list comes from HUB's area array, so item 0 is its only area.
        ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.list_hs);
        areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
        hub.findViewById(R.id.go_to_name).performClick();
        // The url carries the picked values: sex=1 from nv_rl, the typed surname, the name type
        // and the area's name from HUB.
        Intent naming = Screens.started(hub, ActNameResult.class);
        assertTrue(naming.getStringExtra("url").contains("sex=1&familyname=王"));
        assertTrue(naming.getStringExtra("url").contains("nametype=1&area=北京"));
    }

    @Test
    public void aNameTestIsReportedOnlyOnceTheServerHasAPaidOrder() throws Exception {
        BackendStandIn b = Naming.signedIn();
        // The status check answers 0 (not paid) for now; the paid answer of 1 is what the last
        // step reaches after setPaid.
        b.seed("babyname/v2/checkCMStatus.php", "{\"status\":0}");
        b.seedPaid("babyname/v2/checkCMStatus.php", "{\"status\":1}");
        b.seed("shopping/babyname/namegood.php", NameTestTest.GOOD);
        final ActTestName form = Robolectric.buildActivity(ActTestName.class).setup().get();
        // The first tab fills its form from the registered baby, here none, once that reply is in.
        Fragment tab = (Fragment) ((List<?>) ReflectionHelpers.getField(form, "mFragments")).get(0);
        // Typing waits until is_have_baby_massage turns INVISIBLE, so the fill from that reply is
        // finished before the fields are set.
        Backend.await(() -> tab.getView().findViewById(R.id.is_have_baby_massage).getVisibility() == View.INVISIBLE);
        ((EditText) form.findViewById(R.id.mathematical_baby_surname_input)).setText("张");
        ((EditText) form.findViewById(R.id.mathematical_baby_name_input)).setText("子涵");
        ((EditText) form.findViewById(R.id.mathematical_baby_birthday_input)).setText("2020-03-05");
        ((EditText) form.findViewById(R.id.mathematical_baby_birth_time_input)).setText("08:30");
        // With the status unpaid, solving leads to the pay screen, whose button quotes the 6.0
        // price from the seeded goods.
        form.findViewById(R.id.mathematical_system_solve).performClick();
        final AnalysisTestNamePayActivity pay = Screens.awaitNext(form, AnalysisTestNamePayActivity.class);
        Naming.awaitText(pay, R.id.pay_btn, "立即支付（6.0）");

        // Cancelled in Alipay: the order stays unpaid and no report opens.
        int orders = b.posted("shopping/orders/prepay_cm.php").size();
        pay.findViewById(R.id.pay_btn).performClick();
        Naming.tapInDialog("支付宝支付");
        String order = Naming.awaitOrder(b, "shopping/orders/prepay_cm.php", orders);
        // The order info reaching PayTask shows the Alipay call happened; the trivial await after
        // it gives later posted work a turn before the assertion that nothing started.
        Backend.await(() -> PayTask.getLastOrderInfo() != null);
        Backend.await(() -> true);
        assertNull(shadowOf(pay).peekNextStartedActivity());

        // Once the server has the order paid, the same test goes straight to the report.
        b.setPaid(order, true);
        form.findViewById(R.id.mathematical_system_solve).performClick();
        Screens.started(form, AnalysisTestNameResultActivity.class);
    }

    @Test
    public void aSameNameQueryRefusesDigitsAndAnUnconfirmedPayment() throws Exception {
        BackendStandIn b = Naming.signedIn();
        // The goods price of 3.00 is what the pay dialog quotes.
        b.seed("shopping/babyname/babynamegood.php", "{\"id\":\"480\",\"name\":\"同名查询\",\"price\":\"3.00\",\"shareprice\":\"0.00\"}");
        b.seed("babyname/v2/checkCMFXStatus.php", "{\"status\":0}");
        // Orders prepaid from this query get R5002, the number the verify request below is checked
        // for.
        Naming.seedOrder(b, "shopping/orders/prepay.php", "R5002");
        final ActNameBeforeRepeat query = Robolectric.buildActivity(ActNameBeforeRepeat.class,
                Screens.command("main_equalsName")).setup().get();

        ((EditText) query.findViewById(R.id.repeat_name)).setText("张3");
        // A digit in the name is refused before any payment step.
        query.findViewById(R.id.repeat_query).performClick();
        Naming.awaitToast("请正确输入要查询的文字信息,不能含有特殊字符或数字！");

        // Alipay reports paid but the server has not seen the order paid: no statistics.
        Backend.await(() -> ReflectionHelpers.getField(query, "namePrice") != null);
        ((EditText) query.findViewById(R.id.repeat_name)).setText("张伟");
        // The latest dialog is kept so the await below can tell when the tap has opened a new one,
        // the pay confirmation.
        Dialog before = ShadowDialog.getLatestDialog();
        query.findViewById(R.id.repeat_query).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != before);
        // The outcome set here is the Alipay paid report; R5002 is never marked paid on the
        // server, so only the server check can stop the statistics.
        PayTask.setOutcome("9000", "", "");
        // Three steps: confirm the price, pick Alipay with zfb, then pay.
        Naming.tapInDialog("确认支付");
        ShadowDialog.getLatestDialog().findViewById(R.id.zfb).performClick();
        Naming.tapInDialog("立即支付");
        // The verify request naming R5002 is the server check; the trivial await and the null
        // start then show that an unpaid order opens nothing.
        Backend.await(() -> String.valueOf(b.lastParams("shopping/orders/varifyorder.php")).contains("R5002"));
        Backend.await(() -> true);
        assertNull(shadowOf(query).peekNextStartedActivity());
    }

    @Test
    public void theLuckyDrawsSameNameQueryAsksToPayWithWordedButtons() throws Exception {
        Naming.signedIn();
        // The lucky draw's third prize tile opens the same-name query; the draw hides its action
        // bar, so it gets the theme its manifest entry asks for, as in CampaignTest.
        Intent drawn = Screens.className("activity.ActLuckyDraw");
        // The theme is set on the controller's activity before setup creates it, the order a theme
        // needs to apply.
        ActivityController<ActLuckyDraw> controller = Robolectric.buildActivity(ActLuckyDraw.class, drawn);
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        ActLuckyDraw draw = controller.setup().get();
        draw.findViewById(R.id.iv_three).performClick();
        ActEqaulsName query = Screens.next(draw, ActEqaulsName.class);

        ((EditText) query.findViewById(R.id.name)).setText("张伟");
        // A typed name and ok open the pay dialog, whose two button labels are what this test
        // checks.
        query.findViewById(R.id.ok).performClick();
        Dialog pay = Screens.dialogWith(R.id.btn_sure);
        assertEquals("确认支付", Screens.text(pay.getWindow().getDecorView(), R.id.btn_sure));
        assertEquals("取消", Screens.text(pay.getWindow().getDecorView(), R.id.btn_cancel));
    }

    @Test
    public void aServerErrorWhileSavingTheToolboxBabyIsShown() throws Exception {
        BackendStandIn b = Naming.signedIn();
        // Code 1 marks the save as refused; its message must reach a toast.
        b.seedRaw("babyname/nametool/addUserInfo.php", "{\"code\":1,\"message\":\"订单未支付，无法保存\",\"result\":\"\"}");
        // isPay 1 with an order id opens the input screen as already bought, so the buying guide
        // does not cover it.
        NamingInputActivity input = Robolectric.buildActivity(NamingInputActivity.class,
                new Intent().putExtra("isPay", "1").putExtra("orderId", "X1")).setup().get();
        input.findViewById(R.id.man_ll).performClick();
        Naming.sendToolboxBaby(input);
        Naming.awaitToast("订单未支付，无法保存");
        // A refused save leaves the input screen open.
        assertFalse(input.isFinishing());
    }

    @Test
    public void aBoughtToolboxWithItsBabySavedOpensDirectly() throws Exception {
        BackendStandIn b = Naming.signedIn();
        // paystatus 1 and infostaus 1 report the toolbox bought and the baby saved, so the entry
        // must go straight to the toolbox.
        b.seed("babyname/nametool/checkauthority.php", "{\"paystatus\":1,\"infostaus\":1,\"order_id\":\"X2\"}");
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The main.nametool command is routed from a plain activity; after the authority check it
        // must start NamingToolActivity instead of the input screen.
        com.lorbedex.ddb.util.Globals.startActivity(home, "main.nametool", "", "", false);
        Screens.started(home, NamingToolActivity.class);
    }

    @Test
    public void aMasterWithoutCouponsStillGoesToPayment() throws Exception {
        BackendStandIn b = Naming.signedIn();
        // One master with one product; the detail list gives package 31, unpaid and with no coupon
        // fields.
        b.seed("babyname/dslist.php", "{\"ds\":[{\"id\":\"7\",\"name\":\"王大师\",\"headimg\":\"\",\"desc\":\"国学起名\","
                + "\"products\":[{\"id\":\"1\",\"price\":\"99.00\"}],\"satrnum\":5,\"skill\":[\"易经\"]}]}");
        b.seed("babyname/v2/dsDetList2.php", "{\"detList\":[{\"product_id\":\"31\",\"name\":\"大师起名\",\"price\":\"99.00\","
                + "\"payStatus\":\"0\",\"orderStatus\":\"0\",\"orderid\":\"\"}]}");
        final MasterChoiceActivity masters = Screens.open(MasterChoiceActivity.class, Screens.className("activity.MasterChoiceActivity"));
        final ListView list = masters.findViewById(R.id.master_list);
        Backend.await(() -> list.getAdapter().getCount() == 2); // the header and one master
        // Row 1 is the master below the header; its all view asks for the master's packages.
        list.getAdapter().getView(1, null, list).findViewById(R.id.all).performClick();

        // The master has no coupons: a package is picked and paid.
        Backend.await(() -> Screens.hasDialog(R.id.pay));
        Dialog prices = Screens.dialogWith(R.id.pay);
        ((ListView) prices.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        prices.findViewById(R.id.pay).performClick();
        Intent pay = Screens.started(masters, PayMasterActivity.class);
        // dsid comes from the master's id in dslist, delnum from the package's product_id.
        assertEquals("7", pay.getStringExtra("dsid"));
        assertEquals("31", pay.getStringExtra("delnum"));
    }

    @Test
    public void aSameNameCheckTappedBeforeItsPriceCameAsksAgainForThePrice() throws Exception {
        BackendStandIn b = Naming.signedIn();
        NamingHomepageActivity home = Robolectric.buildActivity(NamingHomepageActivity.class,
                Screens.className("restructure.naming.NamingHomepageActivity")).setup().get();
        home.findViewById(R.id.second_ll).performClick();
        final NameRepeatActivity repeat = Screens.awaitNext(home, NameRepeatActivity.class);
        // Opening the repeat screen sends a price request while no price reply is seeded; the test
        // waits for that request and for its dialog to close, leaving the price unknown.
        Backend.await(() -> b.lastParams("wb/index.php/samename/price") != null);
        Naming.awaitDialogClosed();

        ((EditText) repeat.findViewById(R.id.name)).setText("王沐辰");
        // The price is seeded only now, so the first tap finds no price yet and asks the server
        // again.
        b.seed("wb/index.php/samename/price", "{\"id\":\"465\",\"price\":\"9.9\"}");
        repeat.findViewById(R.id.go).performClick();
        assertEquals("正在获取价格，请稍后再试", ShadowToast.getTextOfLatestToast());
        Naming.awaitDialogClosed();
        // The second tap, after the repeated request has answered, shows the price dialog with
        // 9.9.
        repeat.findViewById(R.id.go).performClick();
        assertEquals("9.9", Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.price));
    }
}
