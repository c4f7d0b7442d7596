/*
 * Drives the name-test flow under Robolectric. Each test seeds backend replies by endpoint path,
 * opens the naming hub or the older naming home, and then walks through the form, pay page and
 * report by clicking views and waiting for the next screen. The pay-page tests share
 * payPageWithCoupons, which builds the same path up to the pay page and splices a given coupon
 * list into the goods reply. GOOD sets the price to 6.00, so each pay-button text shows 6.0 less
 * any applied coupon. The @After hook calls PayTask.reset and Backend.unseedAll, so a pay outcome
 * or reply seeded in one test does not carry into the next.
 */
package com.lorbedex.ddb.naming;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActTestName;
import com.lorbedex.ddb.activity.AnalysisTestNameResultActivity;
import com.lorbedex.ddb.restructure.naming.BabyNameHistoryActivity;
import com.lorbedex.ddb.restructure.naming.NameTestingDetailsActivity;
import com.lorbedex.ddb.restructure.naming.NameTestingDetailsMoreActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageNewActivity;
import com.lorbedex.ddb.ui.testname.AnalysisTestNamePayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.stream.Stream;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A given name is tested and scored once its report is paid for. */
@RunWith(RobolectricTestRunner.class)
public class NameTestTest {

    /**
     * Goods reply for the name-test report. Its 6.00 price drives every pay-button total in these
     * tests. The empty coupons array is the exact text payPageWithCoupons replaces, so the two
     * spellings must stay in step or the coupons are never spliced in.
     */
    static final String GOOD = "{\"id\":\"475\",\"name\":\"姓名测试报告\",\"price\":\"6.00\",\"html\":\"<p>八字五行分析</p>\",\"coupons\":[]}";

    /**
     * Runs after every test, whether it passes or fails, and clears the Alipay outcome and the
     * seeded replies that the tests set up.
     */
    @After
    public void unpaid() throws Exception {
        PayTask.reset();
        Backend.unseedAll();
    }

    @Test
    public void aTestedNameIsScoredOnceItsReportIsPaid() throws Exception {
        // Every reply is seeded before the hub is built, so each reply is already in place when a
        // screen requests it.
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        // The registered baby whose surname and given name later appear in the form's inputs.
        b.seed("babyname/babyinfo.php", "{\"name_x\":\"张\",\"name_m\":\"子涵\",\"birthday\":\"2020-03-05\",\"birthhour\":\"08:30\",\"sex\":\"1\"}");
        // With status 0 the test expects the solve button to lead to the pay page, not straight to
        // the report.
        b.seed("babyname/v2/checkCMStatus.php", "{\"status\":0}");
        b.seed("shopping/babyname/namegood.php", GOOD);
        // The prepay order gets number T7001, which setPaid later marks as paid so the server's
        // confirmation matches it.
        Naming.seedOrder(b, "shopping/orders/prepay_cm.php", "T7001");
        // The score 92 in this reply is what the report's red text must show at the end.
        b.seed("babyname/v2/nameSxxj.php", "{\"score\":\"92\",\"shengxiao\":{\"fear\":\"忌火\",\"like\":\"喜水\",\"tip\":\"属鼠\"}}");

        // The hub's second module opens the name test, filled from the registered baby.
        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        // Index 1 is the hub's second module, the name test.
        Naming.tapModule(hub, 1);
        final ActTestName form = Screens.awaitNext(hub, ActTestName.class);
        // The given name is awaited because the baby info arrives after the form opens; once it
        // shows, the surname can be read directly.
        Naming.awaitText(form, R.id.mathematical_baby_name_input, "子涵");
        assertEquals("张", Screens.text(form, R.id.mathematical_baby_surname_input));

        // Not yet paid for: the pay page, whose price comes from the goods.
        form.findViewById(R.id.mathematical_system_solve).performClick();
        final AnalysisTestNamePayActivity pay = Screens.awaitNext(form, AnalysisTestNamePayActivity.class);
        // The 6.00 price from GOOD must appear on the button as 6.0, with no coupon applied.
        Naming.awaitText(pay, R.id.pay_btn, "立即支付（6.0）");
        // The status check must have been sent the full name, surname followed by the given name.
        assertTrue(b.lastParams("babyname/v2/checkCMStatus.php").contains("张子涵"));

        // Paid in Alipay and confirmed by the server: the report opens.
        b.setPaid("T7001", true);
        PayTask.setOutcome("9000", "", "");
        pay.findViewById(R.id.pay_btn).performClick();
        // The pay button offers payment methods; this picks the Alipay entry by its label.
        Naming.tapInDialog("支付宝支付");
        AnalysisTestNameResultActivity report = Screens.awaitNext(pay, AnalysisTestNameResultActivity.class);
        assertEquals("张子涵", Screens.text(report, R.id.name_show));
        Naming.awaitText(report, R.id.hongse_text, "92");
        // Once the report has opened, the pay page must be finishing.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theCollapsedCouponRowTogglesTheCouponPickedFromTheList() throws Exception {
        // Two valid coupons, worth 1 and 2 off the 6.00 price.
        final AnalysisTestNamePayActivity pay = payPageWithCoupons(coupon("C1", "1", LATER) + "," + coupon("C2", "2", LATER));
        final ListView offers = pay.findViewById(R.id.offer_lv);

        // The second coupon is picked; the collapsed row, tapped off and on again, keeps it.
        offers.performItemClick(null, 1, 1);
        Naming.awaitText(pay, R.id.pay_btn, "立即支付（4.0）");
        // Two taps on the collapsed row, one off and one on, must end on the coupon picked from
        // the list rather than on the first one.
        pay.findViewById(R.id.morenll).performClick();
        pay.findViewById(R.id.morenll).performClick();
        assertEquals("立即支付（4.0）", Screens.text(pay, R.id.pay_btn));
    }

    @Test
    public void aCouponThatHasRunOutIsDroppedWhenTapped() throws Exception {
        // The second coupon's end time is in the past, so it has run out, while the first stays
        // valid until LATER.
        final AnalysisTestNamePayActivity pay = payPageWithCoupons(coupon("C1", "1", LATER) + "," + coupon("C2", "2", "2020-01-01 00:00:00"));
        final ListView offers = pay.findViewById(R.id.offer_lv);

        // The second coupon has run out: tapped, it leaves, and the collapsed row applies the first.
        offers.performItemClick(null, 1, 1);
        // Tapping the expired coupon applies nothing, so the total stays at the full 6.0.
        assertEquals("立即支付（6.0）", Screens.text(pay, R.id.pay_btn));
        pay.findViewById(R.id.morenll).performClick();
        // With the expired coupon gone, the collapsed row applies the remaining one: 6.0 minus 1
        // gives 5.0.
        assertEquals("立即支付（5.0）", Screens.text(pay, R.id.pay_btn));
    }

    @Test
    public void aCouponThatHasRunOutLeavesTheOpenedList() throws Exception {
        // Here it is the first coupon that has run out, and the second is valid.
        final AnalysisTestNamePayActivity pay = payPageWithCoupons(coupon("C1", "1", "2020-01-01 00:00:00") + "," + coupon("C2", "2", LATER));
        final ListView offers = pay.findViewById(R.id.offer_lv);

        // The list opened: the coupon that has run out leaves it, the other one stays.
        pay.findViewById(R.id.all_icon).performClick();
        // The list is measured at an exact width of 1000 and the main looper is idled for a
        // second, so layout and posted work run before the row count is read.
        offers.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Of the two coupons, only the valid one is left in the list.
        assertEquals(1, offers.getCount());
    }

    /**
     * End time three days after the class loads: 3 × 24 × 3600_000 ms is 259,200,000 ms. It is
     * formatted in the same pattern as the expired end times, so both are read the same way.
     */
    private static final String LATER = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            .format(new java.util.Date(System.currentTimeMillis() + 3 * 24 * 3600_000L));

    /**
     * Builds one coupon's JSON. The discount string is both the amount taken off and the number at
     * the head of its display name. All three arguments are pasted in without escaping, so they
     * must not contain quotes.
     */
    private static String coupon(String id, String discount, String endtime) {
        return "{\"coupon_id\":\"" + id + "\",\"type\":\"2\",\"coupon_status\":\"2\",\"discount\":\"" + discount
                + "\",\"name\":\"" + discount + "元优惠券\",\"product_name\":\"姓名测试\",\"purpose\":\"测名\",\"endtime\":\"" + endtime + "\"}";
    }

    /** The name test's pay page, with the goods offering these coupons. */
    private static AnalysisTestNamePayActivity payPageWithCoupons(String coupons) throws Exception {
        // Same setup as the paid-report test up to the pay page, but with no order or payment
        // seeded, so callers only exercise the coupon controls.
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        b.seed("babyname/babyinfo.php", "{\"name_x\":\"张\",\"name_m\":\"子涵\",\"birthday\":\"2020-03-05\",\"birthhour\":\"08:30\",\"sex\":\"1\"}");
        b.seed("babyname/v2/checkCMStatus.php", "{\"status\":0}");
        // Puts the caller's comma-joined coupon objects inside GOOD's empty array; for example,
        // two coupon calls joined by a comma become a two-element list.
        b.seed("shopping/babyname/namegood.php", GOOD.replace("\"coupons\":[]", "\"coupons\":[" + coupons + "]"));
        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        Naming.tapModule(hub, 1);
        final ActTestName form = Screens.awaitNext(hub, ActTestName.class);
        Naming.awaitText(form, R.id.mathematical_baby_name_input, "子涵");
        form.findViewById(R.id.mathematical_system_solve).performClick();
        final AnalysisTestNamePayActivity pay = Screens.awaitNext(form, AnalysisTestNamePayActivity.class);
        // Returns only once the full 6.0 shows, so callers start with no coupon applied.
        Naming.awaitText(pay, R.id.pay_btn, "立即支付（6.0）");
        return pay;
    }

    @Test
    public void withoutASavedBabyTheNameIsTypedByHand() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        // seedRaw sends this body as given; code 1 with an empty result is the reply for a user
        // with no saved baby.
        b.seedRaw("babyname/babyinfo.php", "{\"code\":1,\"message\":\"暂无宝宝信息\",\"result\":\"\"}");
        b.seed("babyname/v2/checkCMStatus.php", "{\"status\":0}");
        b.seed("shopping/babyname/namegood.php", GOOD);

        // Both tabs hear that no baby is saved: the notice shows and the sex starts as a boy.
        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        Naming.tapModule(hub, 1);
        final ActTestName form = Screens.awaitNext(hub, ActTestName.class);
        // Both tabs' notices are awaited. The second view may not be found at first, so its wait
        // checks for null before reading visibility.
        Backend.await(() -> form.findViewById(R.id.is_have_baby_massage).getVisibility() == View.VISIBLE);
        Backend.await(() -> form.findViewById(R.id.is_have_baby_massage_two) != null
                && form.findViewById(R.id.is_have_baby_massage_two).getVisibility() == View.VISIBLE);
        // With no saved baby, the sex box starts checked as male.
        assertTrue(((CheckBox) form.findViewById(R.id.mathematical_is_man)).isChecked());

        // Typed by hand, the name goes on to the pay page.
        ((EditText) form.findViewById(R.id.mathematical_baby_surname_input)).setText("李");
        ((EditText) form.findViewById(R.id.mathematical_baby_name_input)).setText("思远");
        ((EditText) form.findViewById(R.id.mathematical_baby_birthday_input)).setText("2021-06-01");
        ((EditText) form.findViewById(R.id.mathematical_baby_birth_time_input)).setText("10:15");
        // Solving with hand-typed values must still reach the pay page, and the status check must
        // carry the typed surname and given name joined.
        form.findViewById(R.id.mathematical_system_solve).performClick();
        Screens.awaitNext(form, AnalysisTestNamePayActivity.class);
        assertTrue(b.lastParams("babyname/v2/checkCMStatus.php").contains("李思远"));
    }

    @Test
    public void theAutomaticModeRestoresTheSavedBabyAndLocksIt() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        b.seed("babyname/babyinfo.php", "{\"name_x\":\"张\",\"name_m\":\"子涵\",\"birthday\":\"2020-03-05\",\"birthhour\":\"08:30\",\"sex\":\"1\"}");
        // No status-check reply is seeded because this test never leaves the form.
        b.seed("shopping/babyname/namegood.php", GOOD);

        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        Naming.tapModule(hub, 1);
        final ActTestName form = Screens.awaitNext(hub, ActTestName.class);
        Naming.awaitText(form, R.id.mathematical_baby_name_input, "子涵");

        // Changed by hand, then switched to automatic: the saved baby comes back, and stays.
        ((EditText) form.findViewById(R.id.mathematical_baby_surname_input)).setText("王");
        ((EditText) form.findViewById(R.id.mathematical_baby_name_input)).setText("一");
        // Switching to automatic mode must overwrite the hand-typed names with the saved baby's.
        form.findViewById(R.id.mathematical_automatic_or_manual).performClick();
        assertEquals("张", Screens.text(form, R.id.mathematical_baby_surname_input));
        assertEquals("子涵", Screens.text(form, R.id.mathematical_baby_name_input));
        // In automatic mode, tapping the birthday field is answered by a toast saying the data is
        // fetched automatically and cannot be changed.
        form.findViewById(R.id.mathematical_baby_birthday_input).performClick();
        assertEquals("自动获取状态，不可更改信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTestedNameInTheHistoryShowsItsReportAndItsDetails() throws Exception {
        BackendStandIn b = Naming.signedIn();
        // Seeds one history row plus each reply the report and its details pages read, so both
        // screens can fill without a missing endpoint.
        b.seed("wb/index.php/samename/name_history_list", """
                {"list":[{"type":"7","familyname":"张","name":"子涵","sex":"1","birthday":"2020-03-05","birthhour":"08:30"}]}""");
        b.seed("wb/index.php/samename/name_analysis", """
                {"score":"92","culture":[{"zi":"涵","pinyin":"han","wuxing":"水"}]}""");
        b.seed("wb/index.php/samename/name_jiexi", """
                {"namejiexi":[{"zi":"涵","py":"han","bihua":12,"wuxing":"水"}],"namejieshi":[{"zi":"涵","xmx":"包容"}],"hanzijieshi":[]}""");
        b.seed("wb/index.php/samename/name_bazi", """
                {"wxbazi":{"name":"张子涵","sex":"女","yong":"水"},"bazi_tian":{"tian_year":"庚"},"bazi_di":{"di_year":"子"},
                 "wuxing":{"jin":"20","mu":"20","shui":"20","huo":"20","tu":"20","tip":{}}}""");
        // One grid object is filled into all five grid slots by formatted.
        String ge = "{\"num\":11,\"x_shuxing\":\"木\",\"z_shuxing\":\"木\",\"jx\":\"吉\",\"xiang\":\"吉祥\"}";
        b.seed("wb/index.php/samename/wgsc", """
                {"name":"张子涵","name_x":"张","name_m":"子涵","nameNum":[11,3,12],"sancai":{"tiancai":"水","dicai":"木","rencai":"金",
                 "jx":"吉","zonglun":[]},"wuge":{"tiange":%s,"renge":%s,"dige":%s,"zongge":%s,"waige":%s}}""".formatted(ge, ge, ge, ge, ge));
        b.seed("wb/index.php/samename/sxxj", """
                {"like":["水"],"fear":["火"],"like_desc":"喜水","fear_desc":"忌火"}""");
        // These duplicate-name counts produce the province and year lines checked later: 3 people
        // in one province and 3 in one year.
        b.seed("wb/index.php/samename/duplicate_query", """
                {"count":3,"sex":[{"count":"2","per":67},{"count":"1","per":33}],"startsing":[{"name":"双鱼座","count":"3","per":"100","color":"FC4A4D"}],
                 "province":[{"name":"广东","count":"3","per":"100","color":"FC4A4D"}],"year":[{"name":"2020年","count":"3","per":"100","color":"FC4A4D"}]}""");

        // The older naming home's history lists the test; its row opens the report.
        NamingHomepageActivity home = Robolectric.buildActivity(NamingHomepageActivity.class,
                Screens.className("restructure.naming.NamingHomepageActivity")).setup().get();
        // The older home is built with an intent naming its class; its history button opens the
        // list of past tests.
        home.findViewById(R.id.lsjl_bt).performClick();
        final BabyNameHistoryActivity history = Screens.awaitNext(home, BabyNameHistoryActivity.class);
        final ListView rows = history.findViewById(R.id.lv);
        // The single seeded row must have loaded before position 0 is clicked.
        Backend.await(() -> rows.getCount() == 1);
        rows.performItemClick(null, 0, 0);
        final NameTestingDetailsActivity report = Screens.awaitNext(history, NameTestingDetailsActivity.class);
        // Score, full name and province count come from separate replies, so each is awaited on
        // its own.
        Naming.awaitText(report, R.id.num_fs, "92");
        Naming.awaitText(report, R.id.name, "张子涵");
        Naming.awaitText(report, R.id.address_num, "广东3人。");
        // The details page takes what each of the report's replies gave it.
        Backend.await(() -> Stream.of("first", "second", "third", "fourth")
                .allMatch(bean -> ReflectionHelpers.getField(report, bean + "TestingBean") != null));

        // Its details page by page, the last one the same name's years.
        report.findViewById(R.id.more_first).performClick();
        NameTestingDetailsMoreActivity more = Screens.awaitNext(report, NameTestingDetailsMoreActivity.class);
        ViewPager pages = more.findViewById(R.id.viewpager);
        // Steps the pager through pages 1 to 4, giving each page one pass of the await loop before
        // moving on; the year count shows on the last page.
        for (int page = 1; page < 5; page++) {
            pages.setCurrentItem(page);
            Backend.await(() -> true);
        }
        // Year line from the duplicate-name reply: 3 people with this name in that year.
        Naming.awaitText(more, R.id.time_num, "2020年3人。");
    }
}
