/*
 * Follows the naming toolbox purchase from the hub's fifth module. The input screen opens under a
 * buying guide, the guide's last page leads to the pay screen, and an Alipay success brings the
 * input screen back marked paid. There the baby is saved and the toolbox opens. A second test
 * checks that a coupon chosen on the pay screen is the one posted after another coupon expires and
 * drops out of the list. A third calls the chart colour picker 60 times on its own thread to prove
 * every call returns.
 */
package com.lorbedex.ddb.naming;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.NamingInputActivity;
import com.lorbedex.ddb.activity.NamingToolActivity;
import com.lorbedex.ddb.activity.PayNamingActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageNewActivity;
import com.lorbedex.ddb.widget.radarview.util.RandomColor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The naming toolbox is bought, the baby's data saved, and the toolbox opens. */
@RunWith(RobolectricTestRunner.class)
public class NamingToolTest {

    @After
    public void unpaid() {
        // Clears the Alipay outcome so a paid result set by one test is not seen by the next.
        PayTask.reset();
    }

    @Test
    public void theToolboxOpensOnceBoughtAndTheBabyIsSaved() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        // An empty coupon list, so the pay screen offers nothing to choose.
        b.seed("babyname/nametool/namegoods.php", "{\"id\":\"490\",\"name\":\"起名工具\",\"price\":\"29.90\",\"coupons\":[]}");

        // Not bought yet: the input screen is covered by the guide that leads to buying.
        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        // Module 4 is HUB's fifth entry, the naming tool.
        Naming.tapModule(hub, 4);
        final NamingInputActivity guide = Screens.awaitNext(hub, NamingInputActivity.class);
        // isPay 0 marks the toolbox as not bought, and the guide layer is shown over the input
        // screen.
        assertEquals("0", guide.getIntent().getStringExtra("isPay"));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.vaccin_jurisdiction_rl).getVisibility());
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        // Page 3 is the guide's last page; its start button is looked up in the pager's last
        // attached child.
        pages.setCurrentItem(3);
        pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.guide_ib_start).performClick();
        final PayNamingActivity pay = Screens.awaitNext(guide, PayNamingActivity.class);
        Naming.awaitText(pay, R.id.pay_naming_goods, "起名工具");

        // Paid in Alipay: the input screen comes back without the guide.
        PayTask.setOutcome("9000", "", "");
        pay.findViewById(R.id.pay_zfb).performClick();
        // Paying finishes the guide screen and records the start of a new input screen; that
        // intent is then built by hand, since Robolectric only records starts.
        Backend.await(() -> guide.isFinishing());
        Intent paid = shadowOf(pay).getNextStartedActivity();
        assertEquals(NamingInputActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("1", paid.getStringExtra("isPay"));
        NamingInputActivity input = Robolectric.buildActivity(NamingInputActivity.class, paid).setup().get();
        assertEquals(View.GONE, input.findViewById(R.id.vaccin_jurisdiction_rl).getVisibility());

        input.findViewById(R.id.woman_ll).performClick();
        // The test never types a family name, so the 刘 checked below comes from sendToolboxBaby.
        Naming.sendToolboxBaby(input);
        Screens.awaitNext(input, NamingToolActivity.class);
        assertTrue(b.lastParams("babyname/nametool/addUserInfo.php").contains("\"familyname\":\"刘\""));
    }

    @Test
    public void theChosenCouponIsSentWhenAnotherOneRunsOut() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // 3 * 24 * 3600_000 ms is three days, so U1 and U3 stay valid while U2 ends one minute
        // from now; only U2 can expire during the two-minute idle below.
        String later = format.format(new Date(System.currentTimeMillis() + 3 * 24 * 3600_000L));
        String soon = format.format(new Date(System.currentTimeMillis() + 60_000L));
        b.seed("babyname/nametool/namegoods.php", "{\"id\":\"490\",\"name\":\"起名工具\",\"price\":\"29.90\",\"coupons\":["
                + coupon("U1", later) + "," + coupon("U2", soon) + "," + coupon("U3", later) + "]}");

        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        Naming.tapModule(hub, 4);
        final NamingInputActivity guide = Screens.awaitNext(hub, NamingInputActivity.class);
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        pages.setCurrentItem(3);
        pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.guide_ib_start).performClick();
        final PayNamingActivity pay = Screens.awaitNext(guide, PayNamingActivity.class);
        final ListView coupons = pay.findViewById(R.id.pay_naming_coupons);
        // The list is used only once all three coupons have arrived.
        Backend.await(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() == 3);

        // The third coupon is chosen; a minute on, the second one runs out and leaves the list.
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        coupons.layout(0, 0, 1080, 1920);
        coupons.performItemClick(coupons.getChildAt(2), 2, 2);
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        coupons.layout(0, 0, 1080, 1920);
        // Idling the main looper for two minutes runs the timed work past U2's end, and the count
        // drops from 3 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(2, coupons.getAdapter().getCount());

        // Earlier posts are counted so the await below waits for the post this tap makes.
        int before = b.posted("shopping/orders/prepay.php").size();
        pay.findViewById(R.id.pay_zfb).performClick();
        Backend.await(() -> b.posted("shopping/orders/prepay.php").size() > before);
        String order = Backend.lastPosted(b, "shopping/orders/prepay.php");
        // U3 moved from row 2 to row 1 when U2 left, and the posted coupon must still be U3.
        assertTrue(order, order.contains("\"coupon_id\":\"U3\""));
    }

    /** The toolbox's five-elements chart takes a colour per chart; once every colour is in use it still gets one. */
    @Test
    public void theChartStillGetsAColourOnceEveryColourIsInUse() throws Exception {
        // Runs on its own daemon thread with a ten-second join, so a call that never returns fails
        // the assert instead of hanging the run, and the stuck thread does not keep the JVM alive.
        final RandomColor colors = new RandomColor();
        Thread charts = new Thread(() -> {
            for (int i = 0; i < 60; i++) {
                colors.randomColor();
            }
        });
        charts.setDaemon(true);
        charts.start();
        charts.join(10_000);
        assertFalse("randomColor never returned", charts.isAlive());
    }

    /**
     * One coupon entry for namegoods.php; only the id and the end time differ, and the end time
     * uses the same yyyy-MM-dd HH:mm:ss format as the dates built in the test.
     */
    private static String coupon(String id, String endtime) {
        return "{\"user_coupon_id\":\"" + id + "\",\"name\":\"5元优惠券\",\"coupon_status\":\"2\",\"discount\":\"5\",\"desc_fullredu\":\"满20可用\","
                + "\"product_name\":\"起名工具\",\"purpose\":\"起名专用\",\"endtime\":\"" + endtime + "\"}";
    }
}
