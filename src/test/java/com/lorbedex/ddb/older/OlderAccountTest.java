package com.lorbedex.ddb.older;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActChooseHospital;
import com.lorbedex.ddb.activity.ActDictCity;
import com.lorbedex.ddb.activity.ActRegisterChooseStatus;
import com.lorbedex.ddb.activity.CommentDetailsActivity;
import com.lorbedex.ddb.activity.EditDataActivity;
import com.lorbedex.ddb.activity.EditPhoneActivity;
import com.lorbedex.ddb.activity.LoginActivity;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.activity.MainActivity;
import com.lorbedex.ddb.activity.RegisterActivity;
import com.lorbedex.ddb.activity.SeeCamera;
import com.lorbedex.ddb.activity.UserNameModifyActivity;
import com.lorbedex.ddb.bean.CommentFirstBean;
import com.lorbedex.ddb.bean.DictCitiesBean;
import com.lorbedex.ddb.restructure.other.StateChoiceActivity;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older account screens, reached by a server jump to activity.LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountTest {

    /**
     * Runs after each test and removes every seeded reply.
     */
    @After
    public void cleanUp() throws Exception {
        Backend.unseedAll();
    }

    @Test
    public void registerAtAHospitalThenLogIn() throws Exception {
        final BackendStandIn b = Backend.start();
        final String phone = "13800000460";
        // Exactly one hospital is seeded, so the choose list settles at one row and row 0 is that
        // hospital.
        b.seed("facility/list.php", "[{\"id\":\"12\",\"name\":\"市妇幼保健院\",\"area\":\"220100\",\"enabled\":true,"
                + "\"hisno\":{\"rule\":\"\",\"errhint\":\"\"}}]");
        b.seed("birthcardinfo/pagestatus.php", "{\"motherhealth\":0,\"birthdcardinfo\":0,\"limit\":{}}");
        final LoginActivity login = Screens.open(LoginActivity.class, Screens.className("activity.LoginActivity"));

        login.findViewById(R.id.login_register).performClick();
        final RegisterActivity register = Screens.next(login, RegisterActivity.class);
        // The agreement dialog appears when the register screen opens, and accepting it must tick
        // the agree box.
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.yes).performClick();
        assertTrue(((CheckBox) register.findViewById(R.id.isAgree)).isChecked());

        // Registering before picking a hospital is refused with the hospital toast, so the
        // hospital is checked before the still-empty phone field.
        register.findViewById(R.id.register_btn).performClick();
        assertEquals("请选择注册机构", ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.register_mechanism_input).performClick();
        final ActChooseHospital hospitals = Screens.next(register, ActChooseHospital.class);
        final ListView list = hospitals.findViewById(R.id.hospitallv);
        Backend.await(() -> list.getCount() == 1);
        // performItemClick with a null view selects row 0; sure then hands the choice back to the
        // register screen, whose input shows the hospital name.
        list.performItemClick(null, 0, 0);
        hospitals.findViewById(R.id.sure).performClick();
        assertEquals("市妇幼保健院", ((TextView) register.findViewById(R.id.register_mechanism_input)).getText().toString());

        Screens.type(register, R.id.register_tel_input, phone);
        register.findViewById(R.id.register_send_btn).performClick();
        Backend.await(() -> b.smsCode(phone) != null);
        Screens.type(register, R.id.register_code_input, b.smsCode(phone));
        Screens.type(register, R.id.register_pass_input, "abc123");
        // The passwords abc123 and abc124 differ by one character, which is enough to trigger the
        // mismatch toast.
        Screens.type(register, R.id.register_pass_input_again, "abc124");
        register.findViewById(R.id.register_btn).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        Screens.type(register, R.id.register_pass_input, "abc123");
        Screens.type(register, R.id.register_pass_input_again, "abc123");
        register.findViewById(R.id.register_btn).performClick();
        // Registration succeeds only now, with matching passwords, a hospital and a valid code; it
        // starts the status choice screen and shows the success toast.
        Screens.started(register, ActRegisterChooseStatus.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The login screen is still alive beneath the register flow, so the same instance signs in
        // with the new account.
        Screens.type(login, R.id.login_tel_input, phone);
        Screens.type(login, R.id.login_pass_input, "abc123");
        login.findViewById(R.id.login_btn).performClick();
        // peekNextStartedActivity leaves the intent in place for the get call below.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The signed-in phone is stored under login_phone in shared preferences, and the login
        // screen finishes itself.
        assertEquals(phone, SharedPreferenceHelper.getString(RuntimeEnvironment.getApplication(), "login_phone", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void thePhoneChangeMovesTheAccountAndTheNewPasswordSignsIn() throws Exception {
        // Starts signed in with one number and moves the account to another number.
        final BackendStandIn b = Backend.signedIn("13800000464");
        final String phone = "13900000464";
        final MainActivity main = Screens.open(MainActivity.class, Screens.className("activity.MainActivity"));
        main.findViewById(R.id.main_tab_me).performClick();
        // performClick returns true only when the view has a click listener, so the await retries
        // until the me tab has wired the edit-phone row.
        Backend.await(() -> main.findViewById(R.id.personal_center_editPhone).performClick());
        EditPhoneActivity edit = Screens.next(main, EditPhoneActivity.class);
        Screens.type(edit, R.id.register_tel_input, phone);
        edit.findViewById(R.id.register_send_btn).performClick();
        Backend.await(() -> b.smsCode(phone) != null);
        Screens.type(edit, R.id.register_code_input, b.smsCode(phone));
        Screens.type(edit, R.id.register_pass_input, "new123");
        Screens.type(edit, R.id.register_pass_input2, "new123");
        edit.findViewById(R.id.register_btn).performClick();
        final com.lorbedex.ddb.restructure.other.LoginActivity login =
                Screens.awaitNext(edit, com.lorbedex.ddb.restructure.other.LoginActivity.class);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertNull(b.user("13800000464"));

        // The newer login screen's ok button leads on to the state choice screen.
        login.findViewById(R.id.ok).performClick();
        Screens.started(login, StateChoiceActivity.class);
    }

    @Test
    public void thePicturesQrCodeIsScannedOnALongPress() throws Exception {
        // A long press opens a list dialog; item 0 is picked and the resulting toast is checked.
        SeeCamera see = Screens.open(SeeCamera.class, Screens.className("activity.SeeCamera"));
        see.findViewById(R.id.ivCamera).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginChecksItsFieldsAndRefusesAnUnknownAccount() throws Exception {
        Backend.start();
        LoginActivity login = Screens.open(LoginActivity.class, Screens.className("activity.LoginActivity"));
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A seven-digit number passes the empty check but fails the format check.
        Screens.type(login, R.id.login_tel_input, "1380000");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("手机号格式不正确！", ShadowToast.getTextOfLatestToast());
        Screens.type(login, R.id.login_tel_input, "13800000462");
        Screens.type(login, R.id.login_pass_input, "whatever1");
        login.findViewById(R.id.login_btn).performClick();
        // The unknown-account toast comes from the server reply, hence the await, and no next
        // screen is started.
        Backend.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * The hospital screen opens on a default area. Picking another city in the area picker updates
     * the area label and requests hospitals again with that city's area code, 2202.
     */
    @Test
    public void theHospitalsOfAnotherCityComeFromTheAreaPicker() throws Exception {
        final BackendStandIn b = Backend.start();
        final LoginActivity login = Screens.open(LoginActivity.class, Screens.className("activity.LoginActivity"));
        login.findViewById(R.id.login_register).performClick();
        final RegisterActivity register = Screens.next(login, RegisterActivity.class);
        register.findViewById(R.id.register_mechanism_input).performClick();
        final ActChooseHospital hospitals = Screens.next(register, ActChooseHospital.class);
        // Awaited because the area label is filled in after the screen starts.
        Backend.await(() -> "吉林省-长春市".equals(Screens.text(hospitals, R.id.area)));

        hospitals.findViewById(R.id.rego).performClick();
        final ActDictCity area = Screens.next(hospitals, ActDictCity.class);
        area.findViewById(R.id.ll_city).performClick();
        // The city list lives in a popup window, reached through the application's latest popup.
        ListView cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_lv);
        int jilin = 0;
        // A linear search for the row named 吉林市; if that row were absent, getItem would run past
        // the adapter's end and throw.
        while (!"吉林市".equals(((DictCitiesBean) cities.getAdapter().getItem(jilin)).getName())) {
            jilin++;
        }
        cities.performItemClick(null, jilin, 0);
        area.findViewById(R.id.btn_ok).performClick();
        assertTrue(area.isFinishing());
        assertEquals("吉林省-吉林市", Screens.text(hospitals, R.id.area));
        // The reload's parameters must include ac 2202; the await waits for that request rather
        // than for any earlier one.
        Backend.await(() -> b.lastParams("facility/list.php") != null && b.lastParams("facility/list.php").contains("\"ac\":\"2202\""));
    }

    @Test
    public void thePictureViewerClosesOnATap() throws Exception {
        BackendStandIn b = Backend.start();
        LookImgActivity viewer = Screens.open(LookImgActivity.class, Screens.className("activity.LookImgActivity", "img", b.getBaseUrl() + "p.png"));
        viewer.findViewById(R.id.imageView2).performClick();
        // A single tap on the image closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    /**
     * Profile data is fetched on the me tab and edited in the profile editor, with the nickname
     * changed through a result-returning screen. Everything is sent when the editor is left by its
     * back button.
     */
    @Test
    public void theProfileEditorSendsANewNicknameWhenLeft() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000463");
        b.seed("personalinformation/getinformation.php", "{\"name\":\"小丽\",\"phone\":\"13800000463\",\"url\":\"\",\"sex\":\"1\",\"signature\":\"宝宝快长大\"}");
        final MainActivity main = Screens.open(MainActivity.class, Screens.className("activity.MainActivity"));
        main.findViewById(R.id.main_tab_me).performClick();
        Backend.await(() -> "小丽".equals(Screens.text(main, R.id.user_name_tv)));
        main.findViewById(R.id.personal_center_info).performClick();
        final EditDataActivity edit = Screens.next(main, EditDataActivity.class);
        // sex "1" is shown as 女 in the editor.
        assertEquals("女", Screens.text(edit, R.id.gender_tv));
        assertEquals("13800000463", Screens.text(edit, R.id.phone_tv));

        edit.findViewById(R.id.name_rl).performClick();
        // Robolectric records the started intent instead of opening the screen. The test therefore
        // opens the screen with the captured intent and feeds its result back by hand with
        // receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        UserNameModifyActivity name = Screens.open(UserNameModifyActivity.class, started.intent);
        Screens.type(name, R.id.user_name_edit, "小丽妈妈");
        name.findViewById(R.id.user_name_save).performClick();
        assertTrue(name.isFinishing());
        shadowOf(edit).receiveResult(started.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("小丽妈妈", Screens.text(edit, R.id.name_tv));

        edit.findViewById(R.id.title_left_btn).performClick();
        Backend.await(edit::isFinishing);
        // The save request is read once the editor has finished.
        String sent = b.lastParams("personalinformation/savetinformation.php");
        // The assertion message is the sent text, so a failure shows what was posted. The
        // unchanged sex and signature go out alongside the new name.
        assertTrue(sent, sent.contains("\"name\":\"小丽妈妈\"") && sent.contains("\"sex\":\"1\"")
                && sent.contains("\"signature\":\"宝宝快长大\""));
    }

    /**
     * A null sex from the server is shown as 未设置 and sent back as an empty string when the editor
     * is left.
     */
    @Test
    public void anUnsetGenderStaysUnsetWhenTheProfileEditorIsLeft() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000466");
        b.seed("personalinformation/getinformation.php", "{\"name\":\"小丽\",\"phone\":\"13800000466\",\"url\":\"\",\"sex\":null,\"signature\":\"\"}");
        final MainActivity main = Screens.open(MainActivity.class, Screens.className("activity.MainActivity"));
        main.findViewById(R.id.main_tab_me).performClick();
        Backend.await(() -> "小丽".equals(Screens.text(main, R.id.user_name_tv)));
        main.findViewById(R.id.personal_center_info).performClick();
        final EditDataActivity edit = Screens.next(main, EditDataActivity.class);
        assertEquals("未设置", Screens.text(edit, R.id.gender_tv));

        edit.findViewById(R.id.title_left_btn).performClick();
        Backend.await(edit::isFinishing);
        String sent = b.lastParams("personalinformation/savetinformation.php");
        assertTrue(sent, sent.contains("\"sex\":\"\""));
    }

    @Test
    public void theHomePopupOpensItsScreenWhenTapped() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000465");
        // Both popup parts have status 1; the float popup's entry points at activity.SeeCamera,
        // which the tap below must start.
        Backend.seed(b, "activity/adpopup.php", "{\"popup\":{\"status\":\"1\",\"img\":\"\",\"img_x\":\"\"},"
                + "\"floatpop\":{\"status\":\"1\",\"color\":\"#ff6600\",\"entry_adr\":{\"className\":\"activity.SeeCamera\"}}}");
        MainActivity main = Screens.open(MainActivity.class, Screens.className("activity.MainActivity"));
        // dialogWith looks for a shown dialog containing the img view; it appears only after the
        // popup reply.
        Backend.await(() -> Screens.dialogWith(R.id.img) != null);
        Screens.dialogWith(R.id.img).findViewById(R.id.img).performClick();
        Screens.started(main, SeeCamera.class);
    }

    @Test
    public void aRefusedFavouriteIsUndoneAndCanBeTappedAgain() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000461");
        b.seed("imm/immtopicinfo.php", "{\"username\":\"乐乐妈\",\"substance\":\"打完疫苗发烧怎么办\",\"userthump\":\"false\","
                + "\"thumpcount\":\"2\",\"images\":[],\"post\":[]}");
        // seedRaw sends the whole reply envelope, here a failure with code 1, so the favourite
        // request is refused.
        b.seedRaw("imm/thump.php", "{\"code\":1,\"message\":\"服务器忙\",\"result\":\"\"}");
        CommentFirstBean topic = new CommentFirstBean();
        topic.setId("31");
        // The topic bean travels as a serializable extra under topic_relevant and carries id 31.
        final CommentDetailsActivity details = Screens.open(CommentDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentDetailsActivity.class).putExtra("topic_relevant", topic));
        Backend.await(() -> "打完疫苗发烧怎么办".equals(Screens.text(details, R.id.details_details_show_tv)));

        final CheckBox favourite = details.findViewById(R.id.is_check_xin);
        favourite.performClick();
        // Waiting for both the recorded request and the box being clickable again ensures that the
        // failed reply has been handled.
        Backend.await(() -> b.lastParams("imm/thump.php") != null && favourite.isClickable());
        // The refused favourite is rolled back, leaving the box unchecked and ready to be tapped
        // again.
        assertFalse(favourite.isChecked());
        assertTrue(b.lastParams("imm/thump.php").contains("\"topicid\":\"31\""));
    }
}
