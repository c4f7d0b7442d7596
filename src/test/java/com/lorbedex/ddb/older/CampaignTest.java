/*
 * Robolectric tests that drive the campaign screens: the campaign list, a campaign's detail and
 * sign-up, paging through the user's own campaigns, the lucky draw a campaign links to, the
 * public-benefit list and the gift-package shake. Each test signs in with Backend.signedIn and
 * seeds canned replies per endpoint path on the returned backend before opening the screen that
 * asks for them. It then waits with Backend.await for the screen to show them and asserts on
 * views, started intents and the params the backend recorded. Some tests seed a path again between
 * two requests to change what the next request gets. detailOf and luckyDraw hold the steps that
 * several tests share.
 */
package com.lorbedex.ddb.older;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActCampaign;
import com.lorbedex.ddb.activity.ActCampaignDetail;
import com.lorbedex.ddb.activity.ActCampaignList;
import com.lorbedex.ddb.activity.ActCampaignResult;
import com.lorbedex.ddb.activity.ActCampaignSure;
import com.lorbedex.ddb.activity.ActLuckyDraw;
import com.lorbedex.ddb.activity.GiftPackageActivity;
import com.lorbedex.ddb.activity.PublicBenefitActivity;
import com.lorbedex.ddb.util.JsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Campaigns (System.Campaign), sign-up, and the lucky draw a campaign links to. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    /**
     * Seeds a banner list holding one campaign, tid 15, with the given type, then opens the
     * campaign list and taps that row. Callers must seed activity/activitydetail.php first,
     * because the detail screen asks for it as it opens. The tid 15 set here is the one
     * signUpForACampaign later expects in the enroll params.
     */
    private static ActCampaignDetail detailOf(BackendStandIn b, String type) throws Exception {
        // The type is spliced straight into the JSON text, so it must be a bare value with no
        // quotes in it.
        b.seed("activity/get_bannerlist.php", "[{\"tid\":\"15\",\"type\":\"" + type + "\",\"bannerurl\":\"\"}]");
        final ActCampaign campaigns = Screens.open(ActCampaign.class, Screens.command("System.Campaign"));
        final ListView list = campaigns.findViewById(R.id.lv_all);
        // Waiting for exactly one row makes position 0 on the next line the seeded campaign.
        Backend.await(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        final ActCampaignDetail detail = Screens.next(campaigns, ActCampaignDetail.class);
        // Returns only once the caption has been filled in, so callers see the loaded detail. A
        // caption seeded as an empty string would never meet this wait.
        Backend.await(() -> !"".equals(((TextView) detail.findViewById(R.id.tv_capiton)).getText().toString()));
        return detail;
    }

    /**
     * ActLuckyDraw hides its action bar, so it needs a theme that has one; the manifest entry
     * asked for gives it Theme.AppCompat.Light.DarkActionBar, which is set here the same way.
     */
    private static ActLuckyDraw luckyDraw(Intent intent) {
        // Checks the intent's target before building anything, so a campaign that links elsewhere
        // fails here with a clear message.
        assertEquals(ActLuckyDraw.class.getName(), intent.getComponent().getClassName());
        ActivityController<ActLuckyDraw> controller = Robolectric.buildActivity(ActLuckyDraw.class, intent);
        // The theme is set on the built activity before setup runs onCreate, so the layout is
        // inflated with a theme that has an action bar.
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        // setup carries the activity through create, start, resume and on to visible.
        return controller.setup().get();
    }

    @Test
    public void signUpForACampaign() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000040");
        // An empty entry string and an empty item list make this a plain campaign whose detail
        // offers sign-up.
        b.seed("activity/activitydetail.php", "{\"caption\":\"孕妇瑜伽体验课\",\"entry\":\"\",\"items\":[]}");
        // isRight comes as the string "1". The result screen later receives it as the boolean
        // extra true.
        b.seed("activity/enroll.php", "{\"isRight\":\"1\",\"remark\":\"报名成功，请准时参加\"}");
        ActCampaignDetail detail = detailOf(b, "2");
        assertEquals("孕妇瑜伽体验课", ((TextView) detail.findViewById(R.id.tv_capiton)).getText().toString());

        detail.findViewById(R.id.bt_submit).performClick();
        final ActCampaignSure sure = Screens.next(detail, ActCampaignSure.class);
        // The first submit, made with every field empty, is refused by an alert asking for the
        // applicant's name.
        sure.findViewById(R.id.bt_submit).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入申请人姓名！", shadowOf(refused).getMessage().toString());

        ((EditText) sure.findViewById(R.id.et_name)).setText("李梅");
        ((EditText) sure.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) sure.findViewById(R.id.et_number)).setText("2");
        // Submits again with name, phone and party size 2 filled in. This time the enroll request
        // goes out and the screen finishes.
        sure.findViewById(R.id.bt_submit).performClick();
        Backend.await(sure::isFinishing);
        // The screen that started next after sign-up must be ActCampaignResult, carrying the
        // reply's outcome and remark.
        Intent result = shadowOf(sure).getNextStartedActivity();
        assertEquals(ActCampaignResult.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("isRight", false));
        assertEquals("报名成功，请准时参加", result.getStringExtra("message"));
        String sent = b.lastParams("activity/enroll.php");
        // Both values are sent as strings: tid 15 from the campaign picked in detailOf and person
        // "2" from et_number. The whole params text is the failure message, so a mismatch shows
        // what was sent.
        assertTrue(sent, sent.contains("\"tid\":\"15\"") && sent.contains("\"person\":\"2\""));
    }

    @Test
    public void aCampaignWithNoTypeOpensWithItsSignUp() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000040");
        // This banner entry has no type field at all.
        b.seed("activity/get_bannerlist.php", "[{\"tid\":\"16\",\"bannerurl\":\"\"}]");
        b.seed("activity/activitydetail.php", "{\"caption\":\"新手妈妈课堂\",\"entry\":\"\",\"items\":[]}");
        ActCampaign campaigns = Screens.open(ActCampaign.class, Screens.command("System.Campaign"));
        ListView list = campaigns.findViewById(R.id.lv_all);
        Backend.await(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        ActCampaignDetail detail = Screens.next(campaigns, ActCampaignDetail.class);
        Backend.await(() -> "新手妈妈课堂".equals(((TextView) detail.findViewById(R.id.tv_capiton)).getText().toString()));
        // Without a type the detail still shows its submit button.
        assertTrue(detail.findViewById(R.id.bt_submit).isShown());
        detail.findViewById(R.id.bt_submit).performClick();
        // Tapping it starts no screen here. With type "2" the same tap opens ActCampaignSure.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aPullUpAddsTheNextPageOfMyCampaigns() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000040");
        // The first page of the user's campaigns holds two entries.
        b.seed("activity/own_actlist.php", "[{\"title\":\"孕妇瑜伽\"},{\"title\":\"产前讲座\"}]");
        ActCampaign campaigns = Screens.open(ActCampaign.class, Screens.command("System.Campaign"));
        // tv_imin leads from the campaign list to the list of the user's own campaigns.
        campaigns.findViewById(R.id.tv_imin).performClick();
        ActCampaignList mine = Screens.next(campaigns, ActCampaignList.class);
        final PullToRefreshListView pull = mine.findViewById(R.id.lv_all);
        final ListView list = pull.getRefreshableView();
        // 1 + 2 is the pull strip row plus the two seeded campaigns.
        Backend.await(() -> list.getCount() == 1 + 2);

        // A failed page ends the pull, and the next pull-up asks for that page again.
        b.seedRaw("activity/own_actlist.php", "{\"code\":1,\"message\":\"服务器忙\",\"result\":\"\"}");
        // PULL_FROM_END makes setRefreshing a pull-up for the next page rather than a reload from
        // the top.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setRefreshing();
        Backend.await(() -> !pull.isRefreshing());
        b.seed("activity/own_actlist.php", "[{\"title\":\"新生儿护理\"}]");
        pull.setRefreshing();
        Backend.await(() -> !pull.isRefreshing());
        // The retry after the failed pull still asks for page 2. This shows the refused reply did
        // not move the page counter on.
        assertTrue(b.lastParams("activity/own_actlist.php").contains("\"page\":\"2\""));
        // The list's first row is the pull strip; the second page follows the first.
        assertEquals(1 + 3, list.getCount());
        // Position 1 is the first row of page one. Position 3 is the one row of page two: 1 strip
        // row + 2 + 1 = 4 rows in all.
        assertEquals("孕妇瑜伽", ((JsonHelper.JsonNode) list.getItemAtPosition(1)).toString("title", ""));
        assertEquals("新生儿护理", ((JsonHelper.JsonNode) list.getItemAtPosition(3)).toString("title", ""));
    }

    @Test
    public void aLinkCampaignOpensTheLuckyDraw() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000040");
        // The entry is an object naming activity.ActLuckyDraw, which makes this campaign a link
        // rather than a sign-up.
        b.seed("activity/activitydetail.php", "{\"caption\":\"幸运大转盘\",\"entry\":{\"className\":\"activity.ActLuckyDraw\"}}");
        // One draw left, the draw open, and one past winner for the winners list.
        b.seed("service/promotion/luckydrawcountlist.php", "{\"luckynum\":1,\"open\":true,\"luckywinnerlist\":"
                + "[{\"phone\":\"139****5678\",\"prize\":\"奶粉一罐\"}],\"myluckylist\":[]}");
        b.seed("service/promotion/luckydraw.php", "{\"luckydrawid\":11,\"luckynum\":0}");
        ActCampaignDetail detail = detailOf(b, "1");
        // A link campaign hides the sign-up button that plain campaigns show.
        assertFalse(detail.findViewById(R.id.bt_submit).isShown());

        // Tapping the header image is what opens the linked screen.
        detail.findViewById(R.id.iv_header).performClick();
        final ActLuckyDraw draw = luckyDraw(shadowOf(detail).getNextStartedActivity());
        final TextView count = draw.findViewById(R.id.tv_count);
        // luckynum 1 is shown as "剩余1次".
        Backend.await(() -> "剩余1次".equals(count.getText().toString()));
        assertEquals(1, ((ListView) draw.findViewById(R.id.lv_luckmen)).getCount());

        // What the server answers once the draw is used up.
        b.seed("service/promotion/luckydrawcountlist.php", "{\"luckynum\":0,\"open\":true,\"luckywinnerlist\":[],"
                + "\"myluckylist\":[{\"id\":11,\"prize\":\"谢谢参与\",\"createtime\":\"2024-05-01\"}]}");
        draw.findViewById(R.id.tv_start).performClick();
        // Waits until the draw request itself has been recorded before checking what follows from
        // it.
        Backend.await(() -> b.lastParams("service/promotion/luckydraw.php") != null);
        // Once the wheel stops (a six-second spin), the screen reloads the count and the prizes won.
        Backend.await(() -> "剩余0次".equals(count.getText().toString()));
        // Runs the main looper 7 seconds on, past the six-second spin, so the reload that follows
        // the stop has been queued.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        final ListView won = draw.findViewById(R.id.lv_mygift);
        // The reseeded myluckylist holds one entry, and the prizes list must reach two rows.
        Backend.await(() -> won.getCount() == 2);
        assertEquals("剩余0次", count.getText().toString());
        // With no draws left, the start button no longer takes taps.
        assertFalse(draw.findViewById(R.id.tv_start).isClickable());
    }

    @Test
    public void aClosedDrawRefuses() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000040");
        // Three draws are left, but open is false.
        b.seed("service/promotion/luckydrawcountlist.php", "{\"luckynum\":3,\"open\":false,\"luckywinnerlist\":[],\"myluckylist\":[]}");
        final ActLuckyDraw draw = luckyDraw(Screens.className("activity.ActLuckyDraw"));
        // The count is still shown for a closed draw.
        Backend.await(() -> "剩余3次".equals(((TextView) draw.findViewById(R.id.tv_count)).getText().toString()));
        draw.findViewById(R.id.tv_start).performClick();
        // The tap is refused with a toast saying the event has ended.
        assertEquals("活动已经结束啦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapAfterARefusedCountDrawsNothing() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000040");
        // seedRaw takes a whole reply with code, message and result; here the code is non-zero, so
        // the count request is refused.
        b.seedRaw("service/promotion/luckydrawcountlist.php", "{\"code\":5,\"message\":\"活动太火爆，请稍后再试\",\"result\":\"\"}");
        final ActLuckyDraw draw = luckyDraw(Screens.className("activity.ActLuckyDraw"));
        // The refusal's message is shown as a toast.
        Backend.await(() -> "活动太火爆，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        draw.findViewById(R.id.tv_start).performClick();
        // A tap after the refused count sends no draw request at all.
        assertNull(b.lastParams("service/promotion/luckydraw.php"));
    }

    @Test
    public void aRefusedPublicBenefitListClosesItsProgressDialog() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000040");
        b.seedRaw("activity/socfaclist.php", "{\"code\":5,\"message\":\"活动太火爆，请稍后再试\",\"result\":\"\"}");
        Screens.open(PublicBenefitActivity.class, Screens.command("main.socialactivity"));
        Backend.await(() -> "活动太火爆，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused list, whichever dialog is latest, the progress dialog here, is no
        // longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theGiftPackageTreeShakesOnceTheInfoIsFilledIn() throws Exception {
        // The returned backend is not needed, because this flow seeds no replies.
        Backend.signedIn("13800000040");
        GiftPackageActivity gift = Screens.open(GiftPackageActivity.class, Screens.className("activity.GiftPackageActivity"));
        gift.findViewById(R.id.go).performClick();
        // The first go opens a dialog whose own go button opens the info dialog. ok on that dialog
        // completes the info.
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        android.app.Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.ok).performClick();

        // The tree shakes for two seconds, then the gifts show.
        gift.findViewById(R.id.go).performClick();
        // The shake is the AnimationDrawable set as the tree view's background.
        AnimationDrawable shake = (AnimationDrawable) gift.findViewById(R.id.yao_tree).getBackground();
        assertTrue(shake.isRunning());
        // Runs the main looper two seconds on, the length of the shake.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(shake.isRunning());
        // A new dialog, not the info one, must be up and showing once the shake ends.
        assertTrue(ShadowDialog.getLatestDialog() != info && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aShakeLeftWithBackShowsNoGiftsOnTheClosedScreen() throws Exception {
        Backend.signedIn("13800000040");
        // The controller is kept, unlike with Screens.open, so the test can take the screen
        // through its lifecycle to destroy.
        ActivityController<GiftPackageActivity> screen = Robolectric.buildActivity(GiftPackageActivity.class,
                Screens.className("activity.GiftPackageActivity")).setup();
        GiftPackageActivity gift = screen.get();
        gift.findViewById(R.id.go).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        // Back while the tree still shakes closes the screen before the gifts would show.
        gift.findViewById(R.id.go).performClick();
        gift.findViewById(R.id.title_left_btn).performClick();
        // The screen is taken through pause, stop and destroy before the two-second delay runs
        // out.
        screen.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Once the delay has run past a destroyed screen, no dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
