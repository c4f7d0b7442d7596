package com.lorbedex.ddb.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.other.ForgetActivity;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.restructure.other.RegisterActivity;
import com.lorbedex.ddb.restructure.other.StateChoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.type;
import static com.lorbedex.ddb.account.LoginTest.requestCode;
import static com.lorbedex.ddb.account.LoginTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Signing up and resetting the password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Set anew by setUp, so phones used here are unknown until a test registers them.
     */
    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = Backend.start();
    }

    @Test
    public void registeredUserLogsInWithThatPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = Screens.next(login, RegisterActivity.class);
        // The code is requested before fill, since fill types the phone again with the same value.
        fill(register, "17612340101", "secret1", "secret1", code(register, "17612340101"));
        // Ticking the agreement row is needed before the screen sends the sign-up.
        register.findViewById(R.id.xy_ll).performClick();
        Dialog done = submit(register);
        assertTrue(((TextView) done.findViewById(R.id.ok)).getText().length() > 0);
        done.findViewById(R.id.ok).performClick();
        // Confirming the success dialog closes the sign-up screen.
        assertTrue(register.isFinishing());

        Intent next = signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "17612340101", "secret1");
        // The new account has no status, so its first sign-in leads to StateChoiceActivity.
        assertEquals(StateChoiceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signUpNeedsEqualPasswordsTheAgreementAndTheRightCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The agreement text carries its two links.
        assertTrue(((TextView) register.findViewById(R.id.xy_tv)).getText().toString().contains("《隐私政策》"));
        String code = code(register, "17612340102");
        fill(register, "17612340102", "secret1", "secret2", code);
        // Unequal passwords are refused by the screen itself, so submit returns null without a
        // request.
        assertNull(submit(register));
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        fill(register, "17612340102", "secret1", "secret1", code);
        assertNull(submit(register));
        // With equal passwords the next local check is the unticked agreement.
        assertEquals("请详细阅读用户协议与隐私政策后注册！", ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.xy_ll).performClick();
        // Now only the code is wrong, so the server refuses and answers with a dialog.
        fill(register, "17612340102", "secret1", "secret1", code.equals("000000") ? "111111" : "000000");
        Dialog refused = submit(register);
        // performClick returns true only when a click listener handled it.
        assertTrue(refused.findViewById(R.id.again).performClick());
        assertFalse(refused.isShowing());
        assertNull(standIn.user("17612340102"));

        // A registered phone gets no sign-up code.
        Accounts.register(standIn, "17612340103", "secret1");
        type(register, R.id.phone, "17612340103");
        // Reset so the await below can only end on the reply to this code request.
        ShadowToast.reset();
        register.findViewById(R.id.get_code).performClick();
        Backend.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        Accounts.register(standIn, "17612340104", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget).performClick();
        ForgetActivity forget = Screens.next(login, ForgetActivity.class);
        fill(forget, "17612340104", "secret2", "secret2", code(forget, "17612340104"));
        Dialog done = submit(forget);
        done.findViewById(R.id.ok).performClick();
        assertTrue(forget.isFinishing());

        // The reset password works on a fresh login screen.
        assertEquals(StateChoiceActivity.class.getName(), signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                "17612340104", "secret2").getComponent().getClassName());
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(old, R.id.phone, "17612340104");
        type(old, R.id.pass_word, "secret1");
        old.findViewById(R.id.ok).performClick();
        // The old password is refused once reset.
        Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks the screen for an SMS code for phone and returns the code the server sent. */
    private String code(Activity screen, String phone) throws Exception {
        type(screen, R.id.phone, phone);
        requestCode(screen.findViewById(android.R.id.content));
        return standIn.smsCode(phone);
    }

    private static void fill(Activity screen, String phone, String pw, String pwAgain, String code) {
        type(screen, R.id.phone, phone);
        type(screen, R.id.pass_word, pw);
        type(screen, R.id.pass_word_again, pwAgain);
        type(screen, R.id.login_code, code);
    }

    /** Taps ok; returns the dialog the server's answer opens, or null when the screen refused first. */
    private static Dialog submit(Activity screen) throws Exception {
        // The current dialog is kept so the wait below ends only on a newer one, not on one left
        // from an earlier submit.
        Dialog before = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        screen.findViewById(R.id.ok).performClick();
        // The screen's local checks toast right on the click; a toast here means no request was
        // sent.
        if (ShadowToast.getTextOfLatestToast() != null) return null;
        // Only dialogs from the server's answer carry an ok view, both on success and on refusal.
        Backend.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        return ShadowDialog.getLatestDialog();
    }
}
