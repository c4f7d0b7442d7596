package com.lorbedex.ddb.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.other.IdentityActivity;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.restructure.other.StateChoiceActivity;
import com.lorbedex.ddb.restructure.other.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.type;
import static com.lorbedex.ddb.account.LoginTest.requestCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new user chooses the status (pregnant or born) and who they are; the next sign-in keeps it. */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    /**
     * Set anew by setUp, so each phone here starts with no user.
     */
    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = Backend.start();
    }

    @Test
    public void pregnantStatusIsSavedAndTheNextSignInGoesToTheMainScreen() throws Exception {
        // Building the screen from the login's own intent gives it whatever extras the login
        // passed along.
        StateChoiceActivity state = Robolectric.buildActivity(StateChoiceActivity.class, codeLogin("17612340201")).setup().get();
        // The due-date row opens a date picker; pickDate confirms it at today.
        state.findViewById(R.id.mm_time_ll).performClick();
        pickDate();
        String dueDate = ((TextView) state.findViewById(R.id.mm_time)).getText().toString();
        // The label is yyyy年MM月dd日, two digits for month and day.
        assertTrue(dueDate.matches("\\d{4}年\\d{2}月\\d{2}日"));
        // The title's right button moves on once the status is complete.
        state.findViewById(R.id.title_right_btn).performClick();

        IdentityActivity identity = Robolectric.buildActivity(IdentityActivity.class, shadowOf(state).getNextStartedActivity()).setup().get();
        // Choosing mom here is stored on the server as relationship 2.
        identity.findViewById(R.id.mom_tv).performClick();
        identity.findViewById(R.id.ok).performClick();
        Backend.await(() -> shadowOf(identity).peekNextStartedActivity() != null);
        // After the identity is saved the main screen opens, and the status screen was finished
        // along the way.
        assertEquals(MainNewActivity.class.getName(), shadowOf(identity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(state.isFinishing());

        JsonObject user = JsonParser.parseString(standIn.user("17612340201")).getAsJsonObject();
        assertEquals("0", user.get("is_born").getAsString());
        // The server keeps the date as yyyy-MM-dd, so yyyy年MM月dd日 maps by swapping the first two
        // characters for dashes and dropping 日.
        assertEquals(dueDate.replace("年", "-").replace("月", "-").replace("日", ""), user.get("predelivery").getAsString());
        assertEquals("2", user.get("relationship").getAsString());
        // The saved status now sends a code login of this phone straight to the main screen.
        assertEquals(MainNewActivity.class.getName(), codeLogin("17612340201").getComponent().getClassName());
    }

    @Test
    public void bornStatusNeedsBirthdayAndSexAndIdentityNeedsAChoice() throws Exception {
        StateChoiceActivity state = Robolectric.buildActivity(StateChoiceActivity.class, codeLogin("17612340202")).setup().get();
        // Pregnant is the default status, so the first refusal asks for the due date.
        state.findViewById(R.id.title_right_btn).performClick();
        assertEquals("请选择预产期", ShadowToast.getTextOfLatestToast());

        // Switching to born hides the due-date row and makes birthday and sex the required fields.
        state.findViewById(R.id.bb_ll).performClick();
        assertEquals(View.GONE, state.findViewById(R.id.mm_time_ll).getVisibility());
        state.findViewById(R.id.title_right_btn).performClick();
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        state.findViewById(R.id.bb_time_ll).performClick();
        pickDate();
        state.findViewById(R.id.title_right_btn).performClick();
        assertEquals("请选择宝宝性别", ShadowToast.getTextOfLatestToast());
        // All three refusals were local; no screen was started.
        assertNull(shadowOf(state).getNextStartedActivity());

        state.findViewById(R.id.bb_sex_ll).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.girl_ll).performClick();
        // Choosing girl and confirming shows 女宝 and, below, carries sex "2" in the bean.
        sex.findViewById(R.id.ok).performClick();
        assertEquals("女宝", ((TextView) state.findViewById(R.id.bb_sex)).getText().toString());

        // Reopened, the other row tapped, then closed without ok: the label and the value stay 女宝.
        state.findViewById(R.id.bb_sex_ll).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.boy_ll).performClick();
        again.findViewById(R.id.close).performClick();
        // Idling runs the dialog's dismissal before the label is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("女宝", ((TextView) state.findViewById(R.id.bb_sex)).getText().toString());
        state.findViewById(R.id.title_right_btn).performClick();
        Intent next = shadowOf(state).getNextStartedActivity();
        // The status travels to the identity screen as a serializable bean extra.
        UserInfoBean bean = (UserInfoBean) next.getSerializableExtra("bean");
        assertEquals("1", bean.getIs_born());
        assertEquals("2", bean.getSex());

        IdentityActivity identity = Robolectric.buildActivity(IdentityActivity.class, next).setup().get();
        // With no identity picked the screen refuses to save.
        identity.findViewById(R.id.ok).performClick();
        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast());
        // Choosing dad is stored as relationship 1.
        identity.findViewById(R.id.dad_tv).performClick();
        identity.findViewById(R.id.ok).performClick();
        Backend.await(() -> shadowOf(identity).peekNextStartedActivity() != null);
        JsonObject user = JsonParser.parseString(standIn.user("17612340202")).getAsJsonObject();
        assertEquals("1", user.get("is_born").getAsString());
        assertEquals("2", user.get("sex").getAsString());
        assertEquals("1", user.get("relationship").getAsString());
    }

    /** Signs phone in with an SMS code through the login screen; returns the screen it opens. */
    private Intent codeLogin(String phone) throws Exception {
        // Used for fresh phones as well as known ones; a code sign-in works for both, unlike a
        // password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.switch_tv).performClick();
        type(login, R.id.phone, phone);
        requestCode(login.findViewById(android.R.id.content));
        type(login, R.id.login_code, standIn.smsCode(phone));
        login.findViewById(R.id.ok).performClick();
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Confirms the date picker that is showing (it opens at today). */
    private static void pickDate() {
        // Finds the confirm button by its text in the latest dialog's window; get(0) throws if no
        // date picker is showing.
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
