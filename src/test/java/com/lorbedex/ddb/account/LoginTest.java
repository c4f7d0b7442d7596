package com.lorbedex.ddb.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.restructure.other.StateChoiceActivity;
import com.lorbedex.ddb.scy.User;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in with a password, an SMS code or WeChat (with phone binding). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set anew by setUp, so each test sees only the users and codes it created.
     */
    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = Backend.start();
        // Clears the installed flag and the outcome that a test set, so a test that sets nothing
        // sees WeChat as missing; it is reset after each test as well.
        WXAPIFactory.reset();
    }

    @After
    public void tearDown() {
        WXAPIFactory.reset();
    }

    @Test
    public void passwordLoginKeepsTheSessionAndOpensTheMainScreen() throws Exception {
        String oldSid = Accounts.register(standIn, "17612340001", "secret1");
        // Saving a status for the account is what sends this sign-in to the main screen; accounts
        // without one land on StateChoiceActivity in the other tests.
        Backend.saveStatus(oldSid, "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = signIn(login, "17612340001", "secret1");

        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
        String sid = SharedPreferenceHelper.getString(login, "sid", "");
        assertFalse(sid.isEmpty());
        // A login issues a new session, so the stored sid differs from the one sign-up returned.
        assertNotEquals(oldSid, sid);
        assertTrue(User.getUser().isLogin(login));
        assertEquals("17612340001", User.getUser().getUserInfo(login).getPhone());
        // The stored sid is one the server accepts.
        assertEquals("0", Backend.saveStatus(sid, "1"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Accounts.register(standIn, "17612340002", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, "17612340002");
        type(login, R.id.pass_word, "wrong");
        login.findViewById(R.id.ok).performClick();
        // The toast text comes from the server's reply, so it is awaited rather than read right
        // after the click.
        Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login stores no sid; the empty default stays.
        assertEquals("", SharedPreferenceHelper.getString(login, "sid", ""));
    }

    @Test
    public void codeLoginOfANewPhoneAsksForTheStatusAndAWrongCodeIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // switch_tv flips the screen to code login, which reads login_code instead of pass_word.
        login.findViewById(R.id.switch_tv).performClick();
        type(login, R.id.phone, "17612340003");
        requestCode(login.findViewById(android.R.id.content));
        // Types a code that is sure to be wrong: "000000", or "111111" when the real code happens
        // to be "000000".
        type(login, R.id.login_code, "000000".equals(standIn.smsCode("17612340003")) ? "111111" : "000000");
        login.findViewById(R.id.ok).performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The same screen then retries with the real code, so a refusal leaves it usable.
        type(login, R.id.login_code, standIn.smsCode("17612340003"));
        login.findViewById(R.id.ok).performClick();
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // A phone seen for the first time has no status yet, so the app asks for one.
        assertEquals(StateChoiceActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPreferenceHelper.getString(login, "sid", "").isEmpty());
    }

    @Test
    public void weChatLoginSaysWhenWeChatIsMissing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wx_login).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatLoginBindsAPhoneOnceAndThenSignsInDirectly() throws Exception {
        WXAPIFactory.setAppInstalled(true);
        // The double reports WeChat as installed and answers the next request with success and
        // this openid.
        WXAPIFactory.setOutcome(BaseResp.ErrCode.ERR_OK, "wx-openid-1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChat(login);
        // An openid bound to no phone makes the app open the binding dialog once the server has
        // answered.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog binding = ShadowDialog.getLatestDialog();
        ((EditText) binding.findViewById(R.id.phone)).setText("17612340004");
        // getRootView gives the dialog's window root, so requestCode finds the get_code button
        // inside the dialog and not on the screen behind it.
        requestCode(binding.findViewById(R.id.get_code).getRootView());
        ((EditText) binding.findViewById(R.id.login_code)).setText(standIn.smsCode("17612340004"));
        binding.findViewById(R.id.ok).performClick();
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(StateChoiceActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(binding.isShowing());
        assertEquals("17612340004", User.getUser().getUserInfo(login).getPhone());

        // The bound WeChat account now signs in without the dialog.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The openid is now bound, so the server signs it in and no dialog opens.
        weChat(again);
        Backend.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(StateChoiceActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the WeChat button and hands WeChat's answer to the app's WXEntryActivity. */
    private static void weChat(LoginActivity login) {
        login.findViewById(R.id.wx_login).performClick();
        // The WeChat double answers by starting WXEntryActivity with the response in the intent;
        // building that activity is what delivers it to the app.
        Intent answer = shadowOf(login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    /** Taps "get code" in root and waits until the app says the SMS code was sent. */
    static void requestCode(android.view.View root) throws Exception {
        // Clearing old toasts keeps a previous "sent" message from ending the wait before this
        // request is answered.
        ShadowToast.reset();
        root.findViewById(R.id.get_code).performClick();
        Backend.await(() -> "短信已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Types the credentials, taps ok and returns the intent of the screen the app opens; a refused
     * login never starts one, so the wait does not end.
     */
    static Intent signIn(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.phone, phone);
        type(login, R.id.pass_word, password);
        login.findViewById(R.id.ok).performClick();
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
