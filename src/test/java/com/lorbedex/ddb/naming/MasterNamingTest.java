/*
 * Follows the naming-master purchase paths under Robolectric: from the naming hub to a master's
 * details, payment, the master's naming form, the notes page, the older order page, coupon
 * handling, reviews and a finished order's analysis. Each test signs in through Naming.signedIn,
 * seeds each reply its screens fetch by endpoint path, and moves from screen to screen with the
 * Screens and Naming helpers, which wait for the next started activity or for text. Payment tests
 * press pay twice: first with no outcome set, where the screen must stay open, then after
 * PayTask.setOutcome, where the next screen must open. tearDown resets PayTask so a set outcome
 * doesn't reach later tests.
 */
package com.lorbedex.ddb.naming;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActNameHistory;
import com.lorbedex.ddb.activity.MasterDetailsActivity;
import com.lorbedex.ddb.activity.MasterNameActivity;
import com.lorbedex.ddb.activity.PayMasterActivity;
import com.lorbedex.ddb.bean.MasterPayNewBean;
import com.lorbedex.ddb.activity.MasterNameNewActivity;
import com.lorbedex.ddb.activity.MasterRevisionActivity;
import com.lorbedex.ddb.activity.MasterRevisionDetailsActivity;
import com.lorbedex.ddb.activity.NotesActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageNewActivity;
import com.lorbedex.ddb.ui.master.activity.NameReslutActivity;
import com.lorbedex.ddb.ui.master.activity.SeeNameReslultActivity;
import com.lorbedex.ddb.ui.name.NameReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A naming master is chosen, a package paid for, and the master's naming form opens. */
@RunWith(RobolectricTestRunner.class)
public class MasterNamingTest {

    @After
    public void unpaid() {
        // PayTask's outcome and last order info live in static calls, so they are cleared after
        // every test.
        PayTask.reset();
    }

    @Test
    public void aPaidPackageOpensTheMastersNamingForm() throws Exception {
        BackendStandIn b = Naming.signedIn();
        // The hub needs its index reply to show its modules; the JSON is shared with
        // NamingHubTest.
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        b.seed("babyname/dslist_arr.php", "[{\"id\":\"12\",\"name\":\"周大师\",\"desc\":\"三十年起名经验\",\"headimg\":\"\"}]");
        b.seed("babyname/v2/dsInfo2.php", "{\"img1\":[],\"video\":{\"name\":\"周大师\"}}");
        b.seed("babyname/ds_price.php", "[{\"id\":\"3\",\"name\":\"三个名字\",\"price\":\"199.00\",\"selet\":1}]");

        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        // Module 3 leads to the master list, as the awaited activity shows.
        Naming.tapModule(hub, 3);
        final MasterRevisionActivity masters = Screens.awaitNext(hub, MasterRevisionActivity.class);
        final RecyclerView list = masters.findViewById(R.id.list);
        // The list fills from the seeded dslist_arr reply of one master.
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        Naming.tapRow(list, 0);
        final MasterRevisionDetailsActivity master = Screens.awaitNext(masters, MasterRevisionDetailsActivity.class);
        // The title comes from the details reply's video name.
        Naming.awaitText(master, R.id.title_center_tv, "周大师");
        final RadioGroup packages = master.findViewById(R.id.master_revision_prices);
        // Waits until the packages reply has turned into a checked button.
        Backend.await(() -> packages.getCheckedRadioButtonId() == 1);
        // The label joins package name, two spaces and the price with a yen sign.
        assertEquals("三个名字  ¥199.00", ((RadioButton) packages.getChildAt(0)).getText().toString());

        // Cancelled in Alipay: no form.
        master.findViewById(R.id.pay_zfb).performClick();
        // Order info reaching PayTask shows the pay request went out, even though no outcome was
        // set.
        Backend.await(() -> PayTask.getLastOrderInfo() != null);
        Backend.await(() -> true);
        // Without a set outcome the details screen stays open and no form opens.
        assertFalse(master.isFinishing());

        PayTask.setOutcome("9000", "", "");
        master.findViewById(R.id.pay_zfb).performClick();
        MasterNameNewActivity form = Screens.awaitNext(master, MasterNameNewActivity.class);
        // The master's id from the list row travels to the form as dsid.
        assertEquals("12", form.getIntent().getStringExtra("dsid"));
        // The prepay request also carried the master's id.
        assertTrue(b.lastParams("shopping/orders/prepay_name_arr.php").contains("\"dsid\":\"12\""));
    }

    @Test
    public void theMastersPurchaseNotesShowWhatTheServerSent() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        // Fields five and six are empty, and only the first four are checked.
        b.seed("babyname/v2/dsNotes.php", "{\"one\":\"付款后三个工作日内交付名字\",\"two\":\"每单可修改一次\","
                + "\"three\":\"交付后不退款\",\"four\":\"客服电话见首页\",\"five\":\"\",\"six\":\"\"}");

        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        Naming.tapModule(hub, 3);
        final MasterRevisionActivity masters = Screens.awaitNext(hub, MasterRevisionActivity.class);
        // The title bar's right-hand button opens the notes.
        masters.findViewById(R.id.title_right_wh).performClick();
        final NotesActivity notes = Screens.awaitNext(masters, NotesActivity.class);
        Naming.awaitText(notes, R.id.tv_one, "付款后三个工作日内交付名字");
        assertEquals("每单可修改一次", Screens.text(notes, R.id.tv_two));
        assertEquals("交付后不退款", Screens.text(notes, R.id.tv_three));
        // This id has no tv_ prefix, unlike the others; the ids are used as they stand.
        assertEquals("客服电话见首页", Screens.text(notes, R.id.four));
    }

    @Test
    public void theOlderMasterOrderOpensTheMastersFormOnlyWhenPaid() throws Exception {
        BackendStandIn b = Naming.signedIn();
        // Parsed with Gson so the bean has the same fields the page reads from a server reply;
        // payStatus 0 marks it unpaid.
        MasterPayNewBean.DetListBean pack = new Gson().fromJson(
                "{\"product_id\":\"3\",\"name\":\"三个名字\",\"price\":\"199.00\",\"payStatus\":\"0\",\"select\":true}",
                MasterPayNewBean.DetListBean.class);
        // The package page of a master (MasterDetailsActivity) opens the order page so.
        Intent order = new Intent().putExtra("dsid", "12").putExtra("delnum", "3").putExtra("bean", pack).putExtra("orderId", "");
        // No coupon extra is passed, and orderId is empty.
        final PayMasterActivity pay = Robolectric.buildActivity(PayMasterActivity.class, order).setup().get();
        assertEquals("¥199.00", Screens.text(pay, R.id.pay_master_price));

        pay.findViewById(R.id.pay_zfb).performClick();
        Backend.await(() -> PayTask.getLastOrderInfo() != null);
        Backend.await(() -> true);
        // As on the newer page, no outcome means no finish.
        assertFalse(pay.isFinishing());

        PayTask.setOutcome("9000", "", "");
        pay.findViewById(R.id.pay_zfb).performClick();
        // On success the page finishes and starts the older form.
        Backend.await(() -> pay.isFinishing());
        Intent form = shadowOf(pay).getNextStartedActivity();
        assertEquals(MasterNameActivity.class.getName(), form.getComponent().getClassName());
        // delnum is passed on from the order Intent to the form.
        assertEquals("3", form.getStringExtra("delnum"));
        assertTrue(b.lastParams("shopping/orders/prepay_name_arr.php").contains("\"dsid\":\"12\""));
    }

    @Test
    public void anExpiredCouponIsDroppedAndThePackageStillGoesToPayment() throws Exception {
        BackendStandIn b = Naming.signedIn();
        // One unpaid package and one coupon whose end time has passed.
        b.seed("babyname/v2/dsDetList2.php", "{\"detList\":[{\"product_id\":\"3\",\"name\":\"三个名字\",\"price\":\"199.00\",\"payStatus\":\"0\",\"orderStatus\":\"0\",\"orderid\":\"\"}],"
                + "\"couponList\":[{\"user_coupon_id\":\"7\",\"coupon_status\":\"0\",\"discount\":\"20\",\"product_name\":\"大师起名\",\"purpose\":\"起名\","
                + "\"desc_fullredu\":\"满100减20\",\"endtime\":\"2020-01-01 00:00:00\"}]}");
        // Opened by class name with the master id under the key dSid.
        final MasterDetailsActivity master = Screens.open(MasterDetailsActivity.class, Screens.className("activity.MasterDetailsActivity", "dSid", "12"));
        // The packages come with the reply; until it lands the dialog opens empty and is opened again.
        Backend.await(() -> {
            Dialog shown = Screens.dialogWith(R.id.lv);
            if (shown != null && ((ListView) shown.findViewById(R.id.lv)).getCount() == 1) {
                return true;
            } else if (shown != null) {
                // Dismissing the empty dialog means the next pass finds only the rebuilt one.
                shown.dismiss();
            }
            // Each pass presses the button again, so a dialog is built after the reply has landed.
            master.findViewById(R.id.please_it).performClick();
            return false;
        });

        // The coupon ran out before the dialog opened: tapping its summary row, where shown, breaks nothing.
        Dialog packages = Screens.dialogWith(R.id.lv);
        // The coupon summary row may be hidden, so it is clicked only when shown.
        if (packages.findViewById(R.id.morenll).isShown()) {
            packages.findViewById(R.id.morenll).performClick();
        }
        ListView list = packages.findViewById(R.id.lv);
        // Selects the only package before pay is pressed.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        packages.findViewById(R.id.pay).performClick();
        Intent pay = shadowOf(master).getNextStartedActivity();
        assertEquals(PayMasterActivity.class.getName(), pay.getComponent().getClassName());
        // The expired coupon is not passed to payment, so the beanC extra is absent.
        assertNull(pay.getSerializableExtra("beanC"));
    }

    @Test
    public void aReviewAtTheShownFiveStarsSendsFive() throws Exception {
        BackendStandIn b = Naming.signedIn();
        NameReportActivity report = Robolectric.buildActivity(NameReportActivity.class, new Intent().putExtra("dsid", "12")).setup().get();
        // Only the text is typed; the star rating is left as the screen shows it.
        Screens.type(report, R.id.report_et, "名字很好");
        report.findViewById(R.id.report_btn).performClick();
        Backend.await(report::isFinishing);
        // The posted star count is the one shown by default.
        assertTrue(b.lastParams("babyname/v2/dsappraise.php").contains("\"starnum\":\"5\""));
    }

    @Test
    public void aFinishedMasterOrderShowsTheMastersAnalysis() throws Exception {
        BackendStandIn b = Naming.signedIn();
        // One finished, paid master order (payStatus and orderStatus both 1) in the history list.
        b.seed("babyname/namehis.php", """
                {"list":[{"type":"2","name":"大师起名","sex":"1","familyname":"张","birthday":"2020-03-05","birthhour":"08:30",
                  "querytime":"2020-03-06","iscommit":"0","payStatus":"1","orderStatus":"1","ds_id":"12","delnum":"3","orderid":"T12"}]}""");
        // Each analysis section is posted as an object with content and an empty fileurl; part is
        // the template for one.
        String part = "{\"content\":\"%s\",\"fileurl\":\"\"}";
        b.seed("babyname/v2/dsNameResolution.php", """
                {"dsInfo":{"name":"周大师","headimg":""},"baseinfo":{"birthday":"2020-03-05","sex":"女"},"zongjie":%s,"bzpp":%s,
                 "wxwr":%s,"sxxj":%s,"xyzd":%s,"tjjm":%s}""".formatted(part.formatted("总结"), part.formatted("庚子年"),
                part.formatted("喜水"), part.formatted("属鼠"), part.formatted("吉"), part.formatted("子涵")));

        // The history's finished master order opens the result; its analysis is the first tab.
        NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        // right_bt on the hub opens the naming history.
        hub.findViewById(R.id.right_bt).performClick();
        final ActNameHistory history = Screens.awaitNext(hub, ActNameHistory.class);
        final ListView names = history.findViewById(R.id.history_name_list);
        // The history list fills from the seeded namehis reply.
        Backend.await(() -> names.getAdapter().getCount() == 1);
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
        SeeNameReslultActivity finished = Screens.awaitNext(history, SeeNameReslultActivity.class);
        // The result screen's loading dialog must close before its button is pressed.
        Naming.awaitDialogClosed();
        finished.findViewById(R.id.btn_see_reslut).performClick();
        // next, not awaitNext: the result screen is already started when the click returns.
        NameReslutActivity result = Screens.next(finished, NameReslutActivity.class);
        // The bazi tab shows the content of the bzpp section.
        Naming.awaitText(result, R.id.tv_bazi, "庚子年");
        // The solar-date field shows the birthday from baseinfo.
        assertEquals("2020-03-05", Screens.text(result, R.id.tv_gongli));
    }
}
