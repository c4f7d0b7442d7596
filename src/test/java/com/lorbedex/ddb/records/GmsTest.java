/*
 * Robolectric tests for the GMs assessment screens: ordering and payment, uploading baby data and
 * videos, viewing the report, rating, the Q&A pages, the older order and history lists, the status
 * form, and restoring the home tabs from saved state. Each test seeds the reply for an API path on
 * a newly signed-in backend, drives the screens with clicks and typing, then asserts on visible
 * text, started intents, or the parameters last sent to a path. The order details screen is
 * rebuilt from the same intent after each reseed of ORDER, because the path only changes what
 * newly created screens fetch. answerVideo and order() give picker results and order replies of a
 * fixed shape.
 */
package com.lorbedex.ddb.records;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActGMSInfoFour;
import com.lorbedex.ddb.activity.ActGMSInfoThree;
import com.lorbedex.ddb.bean.GMSInfo;
import com.lorbedex.ddb.bean.GMSInfoUp;
import com.lorbedex.ddb.restructure.gms.GMSAgreementActivity;
import com.lorbedex.ddb.restructure.gms.GMSOrderActivity;
import com.lorbedex.ddb.restructure.gms.GMSOrderDetailsNewActivity;
import com.lorbedex.ddb.restructure.gms.GMSTestingNewActivity;
import com.lorbedex.ddb.restructure.gms.GmsHomePageActivity;
import com.lorbedex.ddb.restructure.gms.fragment.DyFragment;
import com.lorbedex.ddb.restructure.gms.fragment.PjFragment;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.text;
import static com.lorbedex.ddb.Screens.type;
import static com.lorbedex.ddb.records.Records.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GMs movement assessment: order and pay, baby data and videos, report, rating, Q&A. */
@RunWith(RobolectricTestRunner.class)
public class GmsTest {

    /**
     * The order details path. It is reseeded through order() for each stage, and every details
     * screen reads it.
     */
    private static final String ORDER = "cb/gms/order_two/OrderXq";
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        // A new backend per test, so seeds and recorded parameters do not leak between tests.
        backend = Backend.signedIn("13900000025");
        Records.allowPhotos();
    }

    @Test
    public void orderUploadReportAndRating() throws Exception {
        backend.seed("cb/gms/gms_two/gms", "{\"banner\":[],\"case\":[],\"video\":\"\",\"video_banner\":\"\","
                + "\"assess\":[{\"name\":\"李女士\",\"comment\":\"评估很专业\",\"star\":5,\"comment_time\":\"2024-02-01\"}],"
                + "\"point\":[{\"question\":\"GMs评估适合多大的宝宝？\",\"answer\":\"出生后至5月龄\"}]}");
        Activity home = Records.jump("restructure.gms.GmsHomePageActivity");
        Backend.await(() -> backend.lastParams("cb/gms/gms_two/gms") != null);

        // Ordering: Alipay answers unpaid, so the order details show it waiting for payment.
        backend.seed("cb/gms/order_two/PayShow", "{\"gms_info\":{\"gms_id\":\"6\",\"name\":\"GMs全身运动评估\",\"money\":\"299\",\"unit\":\"次\",\"image_two\":\"\"}}");
        backend.seed("cb/gms/order_two/PayOrder", "{\"order_id\":\"G100\",\"alipay\":\"app_id=test&biz_content=G100\"}");
        // order(0, 0) is order_type 0 with no report, the state the unpaid details screen is
        // expected to show.
        backend.seed(ORDER, order(0, 0));
        home.findViewById(R.id.ok).performClick();
        Activity checkout = next(home);
        Backend.await(() -> text(checkout, R.id.price).equals("299"));
        checkout.findViewById(R.id.pay_ll).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.zfb_ll).performClick();
        pay.findViewById(R.id.pay).performClick();
        // Payment finishes after the click returns, so the test waits until checkout has started
        // its next activity before inspecting it.
        Backend.await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        assertTrue(backend.lastParams("cb/gms/order_two/PayOrder").contains("\"gms_id\":\"6\""));
        Activity unpaid = next(checkout);
        assertEquals(GMSOrderDetailsNewActivity.class, unpaid.getClass());
        Backend.await(() -> text(unpaid, R.id.type_pay).equals("待支付"));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.qzf_tv).getVisibility());
        // While unpaid, the pay button qzf_tv shows and the upload button txzl_tv is hidden.
        assertEquals(View.GONE, unpaid.findViewById(R.id.txzl_tv).getVisibility());

        // Paid (set by this test): the baby's data and two videos are uploaded for the experts.
        backend.seed(ORDER, order(1, 0));
        backend.seed("cb/gms/order_info_two/ReadBaby", "{}");
        // A new details screen built from the unpaid screen's intent fetches ORDER again and picks
        // up order_type 1. The old instance keeps what it already loaded.
        Activity paid = Robolectric.buildActivity(GMSOrderDetailsNewActivity.class, unpaid.getIntent()).setup().get();
        Backend.await(() -> paid.findViewById(R.id.txzl_tv).getVisibility() == View.VISIBLE);
        paid.findViewById(R.id.txzl_tv).performClick();
        Activity upload = next(paid);
        type(upload, R.id.baby_name_et, "王小宝");
        upload.findViewById(R.id.boy_tv).performClick();
        type(upload, R.id.birthday_tv, "2024-03-01");
        type(upload, R.id.week_et, "39");
        upload.findViewById(R.id.bing_no_tv).performClick();
        upload.findViewById(R.id.video_one_tv).performClick();
        // Must follow the click right away, because answerVideo takes the next activity started
        // for a result.
        answerVideo(upload, "lying.mp4");
        upload.findViewById(R.id.video_two_tv).performClick();
        answerVideo(upload, "moving.mp4");
        upload.findViewById(R.id.ok).performClick();
        Records.awaitTicking(upload::isFinishing);
        String sent = backend.lastParams("cb/gms/order_info_two/AddOrderInfo");
        // The sent parameters must carry both video file names, one from each picker result.
        assertTrue(sent.contains("\"baby_name\":\"王小宝\"") && sent.contains("lying.mp4") && sent.contains("moving.mp4"));

        // Assessed: the report, then a rating.
        backend.seed(ORDER, order(2, 1));
        backend.seed("cb/gms/order_two/LookReport", "{\"report\":\"发育正常\",\"doctor\":\"张医生\"}");
        Activity assessed = Robolectric.buildActivity(GMSOrderDetailsNewActivity.class, unpaid.getIntent()).setup().get();
        Backend.await(() -> assessed.findViewById(R.id.ckbg_tv).getVisibility() == View.VISIBLE);
        assessed.findViewById(R.id.ckbg_tv).performClick();
        Activity report = next(assessed);
        // The report screen's request proves it opened. The test then returns to the details
        // screen to start a rating.
        Backend.await(() -> backend.lastParams("cb/gms/order_two/LookReport") != null);
        assessed.findViewById(R.id.qpl_ll).performClick();
        Activity rating = next(assessed);
        type(rating, R.id.jwbs_et, "医生解读很细致");
        rating.findViewById(R.id.title_right_tv).performClick();
        Backend.await(rating::isFinishing);
        assertTrue(backend.lastParams("cb/gms/Comment/CommentAdd").contains("医生解读很细致"));

        // The introduction page and its questions and answers.
        backend.seed("cb/gms/gms/gms1", "{\"gms_id\":\"6\",\"money\":\"299\",\"unit\":\"次\",\"js\":\"全身运动评估，早发现早干预\",\"js_is_color\":\"早发现\",\"unit_is_color\":\"次\",\"phone\":\"400-000-0000\",\"wx\":\"gms-kefu\",\"wx_ewm\":\"\",\"gms_censor_title\":\"评估内容\",\"head_video\":\"\",\"circuit_video\":\"\","
                + "\"danger_js\":[],\"gms_censor_content\":[],\"point\":[{\"question\":\"需要准备什么？\",\"answer\":\"宝宝清醒时的视频\"}]}");
        backend.seed("cb/gms/point/points", "{\"point\":[{\"question\":\"需要准备什么？\",\"answer\":\"宝宝清醒时的视频\"},{\"question\":\"多久出报告？\",\"answer\":\"一周内\"}]}");
        Activity intro = Robolectric.buildActivity(GMSTestingNewActivity.class).setup().get();
        Backend.await(() -> text(intro, R.id.price_tv).contains("299"));
        intro.findViewById(R.id.show_more).performClick();
        Activity answers = next(intro);
        RecyclerView questions = answers.findViewById(R.id.list_explain);
        // The answers list shows the two questions from the points path, not the single one inside
        // gms1.
        Backend.await(() -> questions.getAdapter().getItemCount() == 2);

        // The older order list: a paid order still waiting for its data opens the upload agreement.
        backend.seed("cb/gms/order/get_order", "{\"order\":[{\"order_no\":\"G7\",\"money\":\"299\",\"img\":\"\",\"order_type\":1,\"report\":0}]}");
        Activity orders = Robolectric.buildActivity(GMSOrderActivity.class).setup().get();
        RecyclerView orderList = orders.findViewById(R.id.list_order);
        // The adapter is checked for null first, because the list may not have one until the reply
        // is handled.
        Backend.await(() -> orderList.getAdapter() != null && orderList.getAdapter().getItemCount() == 1);
        // Without measure and layout the RecyclerView has no view holders to click.
        orderList.measure(0, 0);
        orderList.layout(0, 0, 1080, 1920);
        orderList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // order_type 1 with report 0 is the paid order still waiting for data, and opening it
        // leads to GMSAgreementActivity.
        assertEquals(GMSAgreementActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theQuestionsAndRatingsStayWhenTheHomePageComesBackAfterTheAppWasClosed() throws Exception {
        backend.seed("cb/gms/gms_two/gms", "{\"banner\":[],\"case\":[],\"video\":\"\",\"video_banner\":\"\","
                + "\"assess\":[{\"name\":\"李女士\",\"comment\":\"评估很专业\",\"star\":5,\"comment_time\":\"2024-02-01\"}],"
                + "\"point\":[{\"question\":\"GMs评估适合多大的宝宝？\",\"answer\":\"出生后至5月龄\"}]}");
        ActivityController<GmsHomePageActivity> first = Robolectric.buildActivity(GmsHomePageActivity.class,
                Screens.className("restructure.gms.GmsHomePageActivity")).setup();
        ViewPager tabs = first.get().findViewById(R.id.viewpager);
        Backend.await(() -> tabs.getAdapter() != null);
        // Switching to tab 2 before saving makes the saved state cover pages beyond the first one.
        tabs.setCurrentItem(2, false);
        Bundle state = new Bundle();
        first.saveInstanceState(state);
        // A new process: nothing of the old screen is kept but its saved state.
        GmsHomePageActivity again = Robolectric.buildActivity(GmsHomePageActivity.class, first.getIntent()).setup(state).get();
        ViewPager tabsAgain = again.findViewById(R.id.viewpager);
        Backend.await(() -> tabsAgain.getAdapter() != null);
        Backend.await(() -> true);
        // Counts the matching fragments. If either one is not restored, the final assertion fails
        // instead of the loop passing with nothing to check.
        int shown = 0;
        for (Fragment page : again.getSupportFragmentManager().getFragments()) {
            if (page instanceof DyFragment || page instanceof PjFragment) {
                RecyclerView list = page.getView().findViewById(R.id.list_tz);
                // The home seed has one rating and one question, so each restored list must hold
                // exactly one row.
                assertEquals(page.getClass().getSimpleName(), 1, list.getAdapter().getItemCount());
                shown++;
            }
        }
        assertEquals(2, shown);
    }

    @Test
    public void anUploadedRecordOpensItsOwnDetails() throws Exception {
        backend.seed("gms/feedbacklist.php", "[{\"id\":\"7\",\"baby\":\"王小宝\",\"createtime\":\"2024-03-01\"}]");
        Activity history = Records.jump("activity.ActGMSHistory");
        ListView records = history.findViewById(R.id.gms_result_list);
        // Waits until the single seeded record fills the list.
        Backend.await(() -> records.getCount() == 1);
        // A null view with position 0 is enough for performItemClick to call the list's item click
        // listener.
        records.performItemClick(null, 0, 0);
        next(history);
        Backend.await(() -> backend.lastParams("gms/diagnosisdetail.php") != null);
        // The record's id "7" must reach the detail request.
        assertTrue(backend.lastParams("gms/diagnosisdetail.php"), backend.lastParams("gms/diagnosisdetail.php").contains("\"id\":\"7\""));
    }

    @Test
    public void cancellingTheStatusDialogKeepsTheChosenStatesAndTheirDetails() throws Exception {
        GMSInfo.StateBean jaundice = new GMSInfo.StateBean();
        jaundice.setState_id("3");
        jaundice.setState_name("黄疸");
        GMSInfo info = new GMSInfo();
        // The prior state list holds one status, id 3, named 黄疸.
        info.setState(new ArrayList<>(Collections.singletonList(jaundice)));
        Activity form = Robolectric.buildActivity(ActGMSInfoThree.class, new Intent().putExtra("gmsInfo", new GMSInfoUp())
                .putExtra("getInfo", info).putExtra("orderId", "G9")).setup().get();
        form.findViewById(R.id.llStatus).performClick();
        Dialog states = ShadowDialog.getLatestDialog();
        ((ListView) states.findViewById(R.id.choice_dialog_list)).setItemChecked(0, true);
        states.findViewById(R.id.choice_dialog_confirm).performClick();
        ((ViewGroup) form.findViewById(R.id.llMain)).getChildAt(0).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "3").putExtra("desc", "皮肤发黄").putExtra("pic1", "").putExtra("pic2", ""));
        // The user opens the status dialog again and cancels it.
        form.findViewById(R.id.llStatus).performClick();
        // Cancelling this second opening must leave the earlier choice and its details as they
        // were.
        ShadowDialog.getLatestDialog().findViewById(R.id.choice_dialog_cancel).performClick();
        assertEquals("黄疸", text(form, R.id.tvStatus));

        // Fills the remaining fields before tvNext, so the test can check the sent state list.
        type(form, R.id.tvBirth, "2024-03-01");
        type(form, R.id.tvSex, "男");
        type(form, R.id.tvMilk, "未断奶");
        type(form, R.id.etA, "9");
        type(form, R.id.etZhiXi, "0");
        type(form, R.id.tvWeiYang, "母乳");
        type(form, R.id.etWeiDay, "30");
        type(form, R.id.etWei, "维生素D");
        form.findViewById(R.id.tvNext).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ActGMSInfoFour.class.getName(), next.getComponent().getClassName());
        // The intent to ActGMSInfoFour carries the form as a serialized GMSInfoUp. Its state list
        // must still hold status 3 with the description from the result.
        List<GMSInfoUp.StateExction> sent = ((GMSInfoUp) next.getSerializableExtra("gmsInfo")).getState();
        assertEquals(1, sent.size());
        assertEquals("3", sent.get(0).getId());
        assertEquals("皮肤发黄", sent.get(0).getDesc());
    }

    /**
     * Answers the next activity started for a result with a 2048-byte zero-filled file named name
     * in the app cache, wrapped as one LocalMedia of type video/mp4 under
     * PictureConfig.EXTRA_RESULT_SELECTION. The main looper is then idled so work posted while
     * handling the result runs before the test goes on.
     */
    private static void answerVideo(Activity activity, String name) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(video.getAbsolutePath(), 0, "video/mp4"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Builds the ORDER reply with the given order_type and report. For example, order(1, 0) gives
     * {"orderXq":{..., "order_type":1,"report":0}} for order G100 at 299.
     */
    private static String order(int type, int report) {
        return "{\"orderXq\":{\"order_no\":\"G100\",\"name\":\"GMs全身运动评估\",\"money\":\"299\",\"image\":\"\",\"describe\":\"\",\"order_type\":" + type + ",\"report\":" + report + "}}";
    }
}
