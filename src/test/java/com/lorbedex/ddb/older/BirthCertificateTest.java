/*
 * Tests the older birth-certificate hub and the maternal health file under Robolectric, seeding
 * backend replies by path and driving screens through clicks. The hub helper opens the hub by
 * command, seeds the runner-service flag and the form addresses, and waits until both have loaded,
 * so each hub test starts from a settled screen. scanIdCard answers the ID-card camera with an
 * empty photo file, and the seeded recognition reply decides what the form receives. The form
 * tests go from the hub to the card page, then the check page, then the mother's or father's form,
 * and finally check what was posted to the save endpoint.
 */
package com.lorbedex.ddb.older;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActAgencyBirthCardOne;
import com.lorbedex.ddb.activity.ActAppointmentCertificate;
import com.lorbedex.ddb.activity.ActCheckInfo;
import com.lorbedex.ddb.activity.ActMessagePlusFather;
import com.lorbedex.ddb.activity.ActMessagePlusMother;
import com.lorbedex.ddb.activity.ActNewMessageCard;
import com.lorbedex.ddb.activity.ActMessageEdit;
import com.lorbedex.ddb.activity.ActNewMessageGride;
import com.lorbedex.ddb.activity.ActQuickRun;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.activity.RegisterWebActivity;
import com.lorbedex.ddb.adapter.ActMessageMotherFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older birth-certificate hub (main.birthProve), agency and the maternal health file. */
@RunWith(RobolectricTestRunner.class)
public class BirthCertificateTest {

    /**
     * runnerStatus becomes the status in the checklimit reply. The helper waits for the
     * runner-service label when it is 1 and for the contact-support label otherwise.
     */
    private static ActNewMessageGride hub(BackendStandIn b, int runnerStatus) throws Exception {
        b.seed("facility/checklimit.php", "{\"status\":" + runnerStatus + ",\"isconfirm\":0}");
        // Only the mother's form address is set, under the backend's base URL; the father's and
        // baby's are empty.
        b.seed("birthcardinfo/getallurlinfo.php", "{\"motherurl\":\"" + b.getBaseUrl() + "m.html\",\"fatherurl\":\"\",\"babyurl\":\"\"}");
        final ActNewMessageGride hub = Screens.open(ActNewMessageGride.class, Screens.command("main.birthProve"));
        final String label = runnerStatus == 1 ? "跑腿服务" : "联系客服";
        // The tile's label changing shows that the checklimit reply has been applied.
        Backend.await(() -> label.equals(((TextView) hub.findViewById(R.id.run_fuwu_tv)).getText().toString()));
        // The form pages' addresses come in a reply of their own.
        Backend.await(() -> ReflectionHelpers.getField(hub, "motherHtml") != null);
        return hub;
    }

    @Test
    public void theHubLeadsToTheFormsAndTheRunnerService() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000045");
        ActNewMessageGride hub = hub(b, 1);
        // The mother tile must open the web form at the seeded address with a sid query parameter
        // added.
        hub.findViewById(R.id.iv_message_mohter).performClick();
        Intent mother = shadowOf(hub).getNextStartedActivity();
        assertEquals(RegisterWebActivity.class.getName(), mother.getComponent().getClassName());
        assertTrue(mother.getStringExtra("url").startsWith(b.getBaseUrl() + "m.html?sid="));

        // With runner status 1 this tile opens the runner service, whose certificate entry leads
        // on to the agency screen.
        hub.findViewById(R.id.iv_message_went).performClick();
        ActQuickRun run = Screens.next(hub, ActQuickRun.class);
        run.findViewById(R.id.quick_run_prove).performClick();
        Screens.next(run, ActAgencyBirthCardOne.class);
    }

    @Test
    public void withoutTheRunnerServiceTheTileCallsSupport() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000045");
        ActNewMessageGride hub = hub(b, 0);
        // With status 0 the same tile opens the support page instead, with type 3.
        hub.findViewById(R.id.iv_message_went).performClick();
        Intent support = shadowOf(hub).getNextStartedActivity();
        assertEquals(MyLxkfActivity.class.getName(), support.getComponent().getClassName());
        assertEquals("3", support.getStringExtra("type"));
    }

    @Test
    public void dealingGoesWhereTheCaseStandsAndIgnoresADoubleTap() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000045");
        // A done status with isconfirm 1 and isappointment 0 is expected to send dealing to the
        // appointment screen.
        b.seed("birthcardinfo/getinfoall.php", "{\"status\":{\"done\":1}}");
        b.seed("agent/getclassify.php", "{\"status\":1,\"isconfirm\":1,\"isappointment\":0}");
        final ActNewMessageGride hub = hub(b, 1);
        // Waits just over a second after the hub opens; the two taps that follow must start
        // exactly one screen.
        Thread.sleep(1100);
        hub.findViewById(R.id.iv_message_deal).performClick();
        hub.findViewById(R.id.iv_message_deal).performClick();
        // After the first started activity is taken and the classify request is seen, no second
        // activity may be queued.
        Backend.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(ActAppointmentCertificate.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        Backend.await(() -> b.lastParams("agent/getclassify.php") != null);
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void theMaternalHealthFileOpensItsForm() throws Exception {
        Backend.signedIn("13800000045");
        // Opened by the maternityarchives command; its form button must start the edit screen.
        ActMessageMotherFile file = Screens.open(ActMessageMotherFile.class, Screens.command("main.maternityarchives"));
        file.findViewById(R.id.message_mother_file).performClick();
        assertEquals(ActMessageEdit.class.getName(), shadowOf(file).getNextStartedActivity().getComponent().getClassName());
    }

    /** What the ID-card recognition finds on a mother's card, as its page shows it. */
    private static final String MOTHERS_CARD = "<div id=\"ocrresult\">姓名: 李丽 性别: 女 民族: 汉 出生: 1990年3月15日 "
            + "住址: 吉林省长春市朝阳区人民大街1号 公民身份号码: 22010419900315106X 签发机关: 长春市公安局朝阳分局</div>";

    /** Answers the ID-card camera that activity opened with a photo, which goes to the recognition. */
    private static void scanIdCard(Activity activity) throws Exception {
        // The scan button starts an activity for a result. An empty file named card.jpg is written
        // to the cache directory and handed back as the photo, so the seeded recognition reply
        // alone decides the fields.
        activity.findViewById(R.id.bt_scan_idcard).performClick();
        File idCard = new File(activity.getCacheDir(), "card.jpg");
        new FileOutputStream(idCard).close();
        // Answers the intent the scan started with RESULT_OK and the file's path in the path
        // extra.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("path", idCard.getPath()));
    }

    @Test
    public void aScannedIdCardFillsTheMaternalHealthFile() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000045");
        // seedRaw returns the recognition page as HTML; the form is expected to read the name and
        // ID number from its ocrresult block.
        b.seedRaw("UploadImage.action", MOTHERS_CARD);
        ActMessageMotherFile file = Screens.open(ActMessageMotherFile.class, Screens.command("main.maternityarchives"));
        file.findViewById(R.id.message_mother_file).performClick();
        final ActMessageEdit form = Screens.next(file, ActMessageEdit.class);
        scanIdCard(form);
        // Both the name field and the ID-number field must be filled from the recognition reply.
        Backend.await(() -> "李丽".equals(Screens.text(form, R.id.et_1_name)));
        assertEquals("22010419900315106X", Screens.text(form, R.id.et_8_paper_number));
    }

    /** The mother's saved form (birthcardinfo/getbirthcardinfo2.php) as a user left it, without her ID number. */
    private static final String MOTHER = "{\"readonly\":\"false\",\"andriod_idscan\":\"true\",\"f_phone\":\"13800000452\","
            + "\"m_name\":\"李丽\",\"m_cardno\":null,\"m_birthday\":null,\"m_carehandno\":null,"
            + "\"m_phone\":\"13800000451\",\"m_country\":\"中国\",\"m_ctype\":\"大陆居民二代身份证\","
            + "\"m_nation\":\"汉族\",\"m_home\":\"吉林省长春市朝阳区\",\"m_homeaddr\":\"人民大街1号\",\"homecode\":\"吉林省长春市朝阳区\","
            + "\"homeaddr\":\"人民大街1号\",\"currenttime\":\"2015-06\",\"m_recreation\":\"吉林省长春市朝阳区\",\"m_recreationaddr\":\"人民大街1号\","
            + "\"m_carehandcode\":\"吉林省长春市\",\"m_carehandcreate\":\"2024-01-05\",\"isbuildcarehand\":\"true\",\"countrycode\":\"142\","
            + "\"nationcode\":\"1\",\"m_homecode\":\"220104\",\"homecodes\":\"220104\",\"recreationcode\":\"220104\",\"cid\":\"7\","
            + "\"carehandcode\":\"2201\",\"ctypecode\":\"0\"}";

    @Test
    public void aScannedIdCardFillsTheMothersForm() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000045");
        // Not done, with only the mother's section listed, so the check page shows a single card.
        b.seed("birthcardinfo/getinfoall.php", "{\"status\":{\"done\":0,\"hint\":\"请核对\"},\"items\":{\"母亲信息\":{\"icon\":\"\",\"items\":{}}}}");
        b.seed("agent/getclassify.php", "{\"status\":1}");
        // The saved mother's form, with no ID number, is what her form loads first.
        b.seed("birthcardinfo/getbirthcardinfo2.php", MOTHER);
        b.seedRaw("UploadImage.action", MOTHERS_CARD);
        ActNewMessageGride hub = hub(b, 1);
        hub.findViewById(R.id.iv_message_deal).performClick();
        ActNewMessageCard card = Screens.awaitNext(hub, ActNewMessageCard.class);
        card.findViewById(R.id.card_check).performClick();
        final ActCheckInfo check = Screens.next(card, ActCheckInfo.class);
        final LinearLayout cards = check.findViewById(R.id.ll_main);
        Backend.await(() -> cards.getChildCount() == 1);
        cards.getChildAt(0).findViewById(R.id.bt_modify).performClick();
        final ActMessagePlusMother mother = Screens.next(check, ActMessagePlusMother.class);
        // The saved form has loaded once the name shows, and only then is the card scanned.
        Backend.await(() -> "李丽".equals(Screens.text(mother, R.id.et_1_name)));
        scanIdCard(mother);
        // The scan must fill the ID number, and the address-detail field must hold the card's
        // whole address line.
        Backend.await(() -> "22010419900315106X".equals(Screens.text(mother, R.id.et_5_paper_number)));
        assertEquals("吉林省长春市朝阳区人民大街1号", Screens.text(mother, R.id.et_9_address_detail));
    }

    /** The father's saved form (birthcardinfo/getbirthcardinfo3.php), a Han father with his ID number still to come. */
    private static final String FATHER = "{\"fatherinfo\":{\"readonly\":\"false\",\"andriod_idscan\":\"true\",\"m_phone\":\"13800000451\","
            + "\"f_name\":\"马强\",\"f_phone\":\"13800000452\",\"f_country\":\"中国\",\"f_ctype\":\"大陆居民二代身份证\",\"f_cardno\":\"\","
            + "\"f_birthday\":\"\",\"f_nation\":\"汉族\",\"f_home\":\"吉林省长春市朝阳区\",\"f_homeaddr\":\"人民大街1号\",\"countrycode\":\"142\","
            + "\"ctypecode\":\"0\",\"homecode\":\"220104\",\"babyhomecode\":\"\",\"babyhome\":\"\",\"babyhomeaddr\":\"\",\"nationcode\":\"1\",\"hometypecode\":\"0\"}}";

    @Test
    public void aScannedFathersCardSendsTheNationItNames() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000045");
        // Two sections, mother then father, so the father's card is the second child of the list.
        b.seed("birthcardinfo/getinfoall.php", "{\"status\":{\"done\":0,\"hint\":\"请核对\"},\"items\":{\"母亲信息\":{\"icon\":\"\",\"items\":{}},\"父亲信息\":{\"icon\":\"\",\"items\":{}}}}");
        b.seed("agent/getclassify.php", "{\"status\":1}");
        b.seed("birthcardinfo/getbirthcardinfo3.php", FATHER);
        // The card names a different nation from the saved form's Han; the save must post this
        // nation's code, 3, rather than the saved nationcode 1.
        b.seedRaw("UploadImage.action", "<div id=\"ocrresult\">姓名: 马强 性别: 男 民族: 回 出生: 1990年3月15日 "
                + "住址: 吉林省长春市朝阳区人民大街1号 公民身份号码: 220104199003151019 签发机关: 长春市公安局朝阳分局</div>");
        ActNewMessageGride hub = hub(b, 1);
        hub.findViewById(R.id.iv_message_deal).performClick();
        ActNewMessageCard card = Screens.awaitNext(hub, ActNewMessageCard.class);
        card.findViewById(R.id.card_check).performClick();
        final ActCheckInfo check = Screens.next(card, ActCheckInfo.class);
        final LinearLayout cards = check.findViewById(R.id.ll_main);
        Backend.await(() -> cards.getChildCount() == 2);
        cards.getChildAt(1).findViewById(R.id.bt_modify).performClick();
        final ActMessagePlusFather father = Screens.next(check, ActMessagePlusFather.class);
        Backend.await(() -> "马强".equals(Screens.text(father, R.id.et_1_name)));
        scanIdCard(father);
        Backend.await(() -> "220104199003151019".equals(Screens.text(father, R.id.et_5_paper_number)));
        // Next step saves the form, and the father's screen finishes once the save is done.
        father.findViewById(R.id.bt_next_step).performClick();
        Backend.await(father::isFinishing);
        assertEquals("3", Backend.lastPosted(b, "birthcardinfo/savebirthcardinfo3.php", "f_nation"));
    }

    @Test
    public void theMotherFormTakesOnlyAWomansIdNumberAndSendsTheForm() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000045");
        b.seed("birthcardinfo/getinfoall.php", "{\"status\":{\"done\":0,\"hint\":\"请核对\"},\"items\":{\"母亲信息\":{\"icon\":\"\",\"items\":{}}}}");
        b.seed("agent/getclassify.php", "{\"status\":1}");
        b.seed("birthcardinfo/getbirthcardinfo2.php", MOTHER);
        ActNewMessageGride hub = hub(b, 1);
        hub.findViewById(R.id.iv_message_deal).performClick();
        ActNewMessageCard card = Screens.awaitNext(hub, ActNewMessageCard.class);
        card.findViewById(R.id.card_check).performClick();
        final ActCheckInfo check = Screens.next(card, ActCheckInfo.class);
        final LinearLayout cards = check.findViewById(R.id.ll_main);
        Backend.await(() -> cards.getChildCount() == 1);
        assertEquals("母亲信息", Screens.text(cards.getChildAt(0), R.id.tv_title));
        cards.getChildAt(0).findViewById(R.id.bt_modify).performClick();
        final ActMessagePlusMother mother = Screens.next(check, ActMessagePlusMother.class);
        Backend.await(() -> "李丽".equals(Screens.text(mother, R.id.et_1_name)));
        // The ID-card scan reaches the recognition below the base URL, which finds nothing here.
        mother.findViewById(R.id.bt_scan_idcard).performClick();
        File idCard = new File(mother.getCacheDir(), "card.jpg");
        new FileOutputStream(idCard).close();
        shadowOf(mother).receiveResult(shadowOf(mother).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("path", idCard.getPath()));
        Backend.await(() -> "未能获取到身份证信息，请重新扫描".equals(ShadowToast.getTextOfLatestToast()));
        // The upload must be tagged with the idcard action.
        assertTrue(b.lastParams("UploadImage.action").contains("\"action\":\"idcard\""));

        // Fills the number that is later posted as m_carehandno.
        Screens.type(mother, R.id.et_17_number, "2201042024001");
        Screens.type(mother, R.id.et_5_paper_number, "220104199003151019"); // valid, but a man's
        // The mother's form refuses this number with a re-entry toast, and nothing is posted, as
        // the single save counted below shows.
        mother.findViewById(R.id.bt_next_step).performClick();
        assertEquals("证件编号输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A lower-case x check digit is accepted. It is posted upper-cased, as m_cardno shows
        // below, and its birth-date digits fill the birth field in year-month-day form.
        Screens.type(mother, R.id.et_5_paper_number, "22010419900315106x");
        mother.findViewById(R.id.bt_next_step).performClick();
        assertEquals("1990-03-15", Screens.text(mother, R.id.et_6_birth));
        Backend.await(mother::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one save is posted: the accepted attempt.
        assertEquals(1, b.posted("birthcardinfo/savebirthcardinfo2.php").size());
        assertEquals("22010419900315106X", Backend.lastPosted(b, "birthcardinfo/savebirthcardinfo2.php", "m_cardno"));
        assertEquals("1990-03-15", Backend.lastPosted(b, "birthcardinfo/savebirthcardinfo2.php", "m_birthday"));
        // Region fields are posted as codes rather than names: m_home carries the saved
        // m_homecode, and carehandcode carries the saved carehandcode.
        assertEquals("220104", Backend.lastPosted(b, "birthcardinfo/savebirthcardinfo2.php", "m_home"));
        assertEquals("2201", Backend.lastPosted(b, "birthcardinfo/savebirthcardinfo2.php", "carehandcode"));
        assertEquals("2201042024001", Backend.lastPosted(b, "birthcardinfo/savebirthcardinfo2.php", "m_carehandno"));
    }
}
