/*
 * Exercises the personal centre tab of MainNewActivity and the screens it leads to under
 * Robolectric. Each test signs a phone number in through Backend, clicks views by id, and checks
 * shown text, toasts and the JSON parameters the app last sent to a server path. Screens.next
 * picks up the activity the current one started. Screens.open builds an activity from an explicit
 * intent, often the one a start-for-result call queued, and Family.returnResult then hands the
 * child's result back to its parent. Backend.await waits for asynchronous replies to reach the
 * views, and unseed clears every seeded reply after each test.
 */
package com.lorbedex.ddb.family;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.me.AboutDdbActivity;
import com.lorbedex.ddb.restructure.me.AddHzActivity;
import com.lorbedex.ddb.restructure.me.ChoiceTypeActivity;
import com.lorbedex.ddb.restructure.me.HzListActivity;
import com.lorbedex.ddb.restructure.me.JwbsAddActivity;
import com.lorbedex.ddb.restructure.me.JwbsHzActivity;
import com.lorbedex.ddb.restructure.me.JzsAddActivity;
import com.lorbedex.ddb.restructure.me.JzsListActivity;
import com.lorbedex.ddb.restructure.me.AccountInformationActivity;
import com.lorbedex.ddb.restructure.me.AddBabyActivity;
import com.lorbedex.ddb.restructure.me.AddBabyHeightActivity;
import com.lorbedex.ddb.restructure.me.AddBabyNameActivity;
import com.lorbedex.ddb.restructure.me.AddBabyWeightActivity;
import com.lorbedex.ddb.restructure.me.MyBabyActivity;
import com.lorbedex.ddb.restructure.me.SetUpNameActivity;
import com.lorbedex.ddb.restructure.me.AccountSetUpActivity;
import com.lorbedex.ddb.restructure.me.SetUpAqActivity;
import com.lorbedex.ddb.restructure.me.SetUpPhoneActivity;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Runs after every test so that replies seeded for one path, such as the baby list or the
     * consultation users, cannot be seen by the next test.
     */
    @After
    public void unseed() throws Exception {
        Backend.unseedAll();
    }

    /**
     * A personal index reply whose values match the profile the tests expect: a coupon num of 3,
     * and the name and phone of the signed-in mother. PhotographyTest seeds it too before opening
     * the tab.
     */
    static final String ME = "{\"user\":{\"name\":\"小雨妈妈\",\"phone\":\"13800000030\",\"relationship\":\"2\",\"signature\":\"宝宝快长大\"},"
            + "\"coupon\":{\"num\":\"3\"},\"advertise\":[],\"vaccine_order_no\":\"\"}";

    /**
     * Checks the profile summary, then follows settings through to changing the phone number,
     * which moves the account and signs the user out.
     */
    @Test
    public void meTabShowsTheProfileAndLeadsToSettings() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000030");
        final MainNewActivity main = Family.meTab(b);
        // The coupon count from the reply is shown with a unit suffix, so num "3" reads "3张".
        assertEquals("3张", Screens.text(main, R.id.num));
        assertEquals("宝妈", Screens.text(main, R.id.sex));
        main.findViewById(R.id.personal_center_info).performClick();
        AccountSetUpActivity settings = Screens.next(main, AccountSetUpActivity.class);

        settings.findViewById(R.id.about_ddb).performClick();
        AboutDdbActivity about = Screens.next(settings, AboutDdbActivity.class);
        about.findViewById(R.id.yszc_ll).performClick();
        // The privacy row starts a page whose intent carries its title in the "caption" extra.
        assertEquals("隐私政策", shadowOf(about).getNextStartedActivity().getStringExtra("caption"));

        settings.findViewById(R.id.aq_ll).performClick();
        SetUpAqActivity security = Screens.next(settings, SetUpAqActivity.class);
        security.findViewById(R.id.phone_ll).performClick();
        final SetUpPhoneActivity phone = Screens.next(security, SetUpPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.phone)).setText("13900000030");
        phone.findViewById(R.id.get_code).performClick();
        // The code request runs asynchronously, so the test waits until the backend has a code for
        // the new number; reading it at once would give null.
        Backend.await(() -> b.smsCode("13900000030") != null);
        ((EditText) phone.findViewById(R.id.code)).setText(b.smsCode("13900000030"));
        // The title bar's right text acts as the submit button on these screens.
        phone.findViewById(R.id.title_right_tv).performClick();
        Backend.await(phone::isFinishing);
        // A correct code moves the account, so the old number no longer has a user and the new one
        // does.
        assertNull(b.user("13800000030"));
        assertTrue(b.user("13900000030") != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        // The default "x" shows that sid was written as an empty string rather than left missing,
        // which is what signing out leaves behind.
        assertEquals("", SharedPreferenceHelper.getString(phone, "sid", "x"));
    }

    /**
     * Logging out is checked twice: cancelled first, then confirmed through the same dialog.
     */
    @Test
    public void logOutNeedsConfirmationAndLeadsToLogin() throws Exception {
        Backend.signedIn("13800000130");
        AccountSetUpActivity settings = Screens.open(AccountSetUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountSetUpActivity.class));
        settings.findViewById(R.id.tc_ll).performClick();
        // Closing the dialog must leave settings open; the next assertion fails if one tap alone
        // signed the user out.
        Family.dialogWith(R.id.close).findViewById(R.id.close).performClick();
        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.tc_ll).performClick();
        Family.dialogWith(R.id.ok).findViewById(R.id.ok).performClick();
        // This is asserted without waiting, so confirming finishes settings at once.
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferenceHelper.getString(settings, "sid", "x"));
    }

    /**
     * A code that does not match must leave the phone unchanged and the screen open.
     */
    @Test
    public void aWrongCodeDoesNotChangeThePhone() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000230");
        final SetUpPhoneActivity phone = Screens.open(SetUpPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetUpPhoneActivity.class));
        ((EditText) phone.findViewById(R.id.phone)).setText("13900000230");
        phone.findViewById(R.id.get_code).performClick();
        Backend.await(() -> b.smsCode("13900000230") != null);
        ((EditText) phone.findViewById(R.id.code)).setText("000000".equals(b.smsCode("13900000230")) ? "111111" : "000000");
        phone.findViewById(R.id.title_right_tv).performClick();
        // Waits for the server's refusal to appear as a toast before checking that nothing
        // changed.
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());
        assertNull(b.user("13900000230"));
    }

    /**
     * Changes sex and name on the profile screen and checks both what is sent and what is shown
     * again.
     */
    @Test
    public void profileChangesAreSavedAndShown() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000330");
        final MainNewActivity main = Family.meTab(b);
        main.findViewById(R.id.personal_ll).performClick();
        final AccountInformationActivity profile = Screens.next(main, AccountInformationActivity.class);
        assertEquals("小雨妈妈", Screens.text(profile, R.id.name));
        assertEquals("宝妈", Screens.text(profile, R.id.sfbq_tv));

        profile.findViewById(R.id.sex_ll).performClick();
        // Choosing nv_ll sends sex "1" and shows "女"; the consultation user form sends sex 2 for
        // the same choice.
        Family.dialogWith(R.id.nv_ll).findViewById(R.id.nv_ll).performClick();
        Backend.await(() -> "女".equals(Screens.text(profile, R.id.sex_tv)));
        assertTrue(b.lastParams("cb/personal/personal/add_user").contains("\"sex\":\"1\""));

        profile.findViewById(R.id.name_ll).performClick();
        final SetUpNameActivity name = Screens.next(profile, SetUpNameActivity.class);
        ((EditText) name.findViewById(R.id.et_name)).setText("");
        name.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_name)).setText("小雨");
        name.findViewById(R.id.title_right_tv).performClick();
        Backend.await(name::isFinishing);
        assertTrue(b.lastParams("cb/personal/personal/add_user").contains("\"name\":\"小雨\""));
        // The profile shows the new name only after onResume runs again, so it is called directly,
        // as if coming back from the name screen.
        ReflectionHelpers.callInstanceMethod(profile, "onResume");
        assertEquals("小雨", Screens.text(profile, R.id.name));
    }

    /**
     * A baby is saved only once name, sex, dates, weight and height are all set, and validation
     * reports the first missing field.
     */
    @Test
    public void aBabyIsAddedOnlyWithAllItsData() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000430");
        // An empty list makes the screen show its no-data view, which the test waits for.
        Backend.seed(b, "cb/personal/Baby/BabyIndex", "[]");
        final MainNewActivity main = Family.meTab(b);
        main.findViewById(R.id.baby_ll).performClick();
        final MyBabyActivity babies = Screens.next(main, MyBabyActivity.class);
        Backend.await(() -> babies.findViewById(R.id.no_ll).getVisibility() == View.VISIBLE);

        babies.findViewById(R.id.title_right_tv).performClick();
        // The add screen is started for a result, so its intent is peeked from that queue, keeping
        // the link that Family.returnResult needs.
        final AddBabyActivity add = Screens.open(AddBabyActivity.class, shadowOf(babies).peekNextStartedActivityForResult().intent);
        add.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请填写姓名！", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.name_ll).performClick();
        AddBabyNameActivity name = Screens.open(AddBabyNameActivity.class, shadowOf(add).peekNextStartedActivityForResult().intent);
        ((EditText) name.findViewById(R.id.name_et)).setText("乐乐");
        name.findViewById(R.id.title_right_tv).performClick();
        // The name comes back only as an activity result, so it must be returned before the add
        // screen can show it.
        Family.returnResult(add, name);
        assertEquals("乐乐", Screens.text(add, R.id.name));
        add.findViewById(R.id.sex_ll).performClick();
        Family.dialogWith(R.id.nan_ll).findViewById(R.id.nan_ll).performClick();
        add.findViewById(R.id.date_ll).performClick();
        // The pickers are confirmed at their defaults; the untouched week picker is what later
        // yields gestation "24周0天".
        Family.confirmPicker();
        add.findViewById(R.id.week_ll).performClick();
        Family.confirmPicker();
        add.findViewById(R.id.title_right_tv).performClick();
        // With name, sex, birthday and week set, weight is the next field checked.
        assertEquals("请填写体重信息！", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tz_ll).performClick();
        AddBabyWeightActivity weight = Screens.open(AddBabyWeightActivity.class, shadowOf(add).peekNextStartedActivityForResult().intent);
        ((EditText) weight.findViewById(R.id.weight_et)).setText("3.4");
        weight.findViewById(R.id.title_right_tv).performClick();
        Family.returnResult(add, weight);
        add.findViewById(R.id.sc_ll).performClick();
        AddBabyHeightActivity height = Screens.open(AddBabyHeightActivity.class, shadowOf(add).peekNextStartedActivityForResult().intent);
        ((EditText) height.findViewById(R.id.height_tv)).setText("50");
        height.findViewById(R.id.title_right_tv).performClick();
        Family.returnResult(add, height);

        // Reseeded before saving, so the list that reloads after the add screen returns holds
        // exactly one baby.
        Backend.seed(b, "cb/personal/Baby/BabyIndex", "[{\"baby_id\":\"9\",\"name\":\"乐乐\",\"birthday\":\"2024-05-01\"}]");
        add.findViewById(R.id.title_right_tv).performClick();
        Backend.await(add::isFinishing);
        String saved = b.lastParams("cb/personal/Baby/AddBaby");
        // Weight and height are matched without a closing quote, so the check passes whatever
        // digits follow "3.4" and "50".
        assertTrue(saved, saved.contains("\"name\":\"乐乐\"") && saved.contains("\"sex\":\"1\"") && saved.contains("\"weight\":\"3.4")
                && saved.contains("\"height\":\"50") && saved.contains("\"gestation\":\"24周0天\""));
        // Returning the add screen's result to the list screen makes it reload from the reseeded
        // list.
        Family.returnResult(babies, add);
        Backend.await(() -> ((ListView) babies.findViewById(R.id.lv)).getAdapter().getCount() == 1);
    }

    /**
     * Adds a consultation user, then records one past illness and one relative's illness against
     * that user's id.
     */
    @Test
    public void consultationUsersAreAddedWithTheirHistories() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000530");
        b.setAesKey("re/api/idoctor_baby", "YOUR_AES_KEY_16B");
        // No users yet, so the list screen shows its empty view.
        Backend.seed(b, "re/api/idoctor_baby", "{\"file_url\":\"http://127.0.0.1/\",\"babys\":[]}");
        final MainNewActivity main = Family.meTab(b);
        main.findViewById(R.id.al_ll).performClick();
        // The get call removes the queued for-result intent, unlike the peek used in the baby
        // test.
        final HzListActivity users = Screens.open(HzListActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        Backend.await(() -> users.findViewById(R.id.no_ll).getVisibility() == View.VISIBLE);

        users.findViewById(R.id.title_right_tv).performClick();
        ChoiceTypeActivity who = Screens.next(users, ChoiceTypeActivity.class);
        who.findViewById(R.id.title_right_tv).performClick();
        // An identity must be chosen before going on.
        assertEquals("请选择身份！", ShadowToast.getTextOfLatestToast());
        // This identity is sent as type 2 when the user is saved.
        who.findViewById(R.id.et_ll).performClick();
        who.findViewById(R.id.title_right_tv).performClick();
        final AddHzActivity add = Screens.next(who, AddHzActivity.class);
        add.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请填写姓名！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name)).setText("乐乐");
        add.findViewById(R.id.sex_ll).performClick();
        Family.dialogWith(R.id.nv_ll).findViewById(R.id.nv_ll).performClick();
        add.findViewById(R.id.date_ll).performClick();
        Family.confirmPicker();
        add.findViewById(R.id.week_ll).performClick();
        Family.confirmPicker();
        // Reseeded so the list refreshed on onResume has one user with id 21; the history posts
        // later carry that id.
        Backend.seed(b, "re/api/idoctor_baby", "{\"file_url\":\"http://127.0.0.1/\",\"babys\":[{\"id\":21,\"name\":\"乐乐\"}]}");
        add.findViewById(R.id.title_right_tv).performClick();
        Backend.await(add::isFinishing);
        String saved = b.lastParams("re/api/idoctor_baby_store");
        // Type 2 comes from the et_ll identity and sex 2 from nv_ll; both are sent as numbers
        // here, not strings.
        assertTrue(saved, saved.contains("\"name\":\"乐乐\"") && saved.contains("\"type\":2") && saved.contains("\"sex\":2"));
        // Called directly to make the list reload, as on returning from the add screen.
        ReflectionHelpers.callInstanceMethod(users, "onResume");
        final ListView list = users.findViewById(R.id.lv);
        Backend.await(() -> list.getAdapter().getCount() == 1);

        // The saved user's past illnesses and family history.
        b.setAesKey("re/api/idoctor_baby_show", "YOUR_AES_KEY_HERE");
        // The details reply lets the reopened AddHzActivity fill in the user's name, which the
        // test waits for.
        Backend.seed(b, "re/api/idoctor_baby_show", "{\"file_url\":\"http://127.0.0.1/\",\"baby\":{\"name\":\"乐乐\",\"sex\":2,\"birthday\":\"2024-05-01\",\"gestation\":\"39周0天\",\"type\":2}}");
        // An empty history list makes the illnesses screen show its placeholder text.
        Backend.seed(b, "re/api/idoctor_disease_history", "{\"file_url\":\"http://127.0.0.1/\",\"historys\":[]}");
        // Robolectric creates no row views without this call, and getChildAt(0) would be null.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        final AddHzActivity user = Screens.next(users, AddHzActivity.class);
        Backend.await(() -> "乐乐".equals(((EditText) user.findViewById(R.id.name)).getText().toString()));
        user.findViewById(R.id.jwbs_ll).performClick();
        final JwbsHzActivity illnesses = Screens.next(user, JwbsHzActivity.class);
        Backend.await(() -> illnesses.findViewById(R.id.no_ll).getVisibility() == View.VISIBLE);
        assertEquals("暂无既往病史", Screens.text(illnesses, R.id.zw_tv));
        illnesses.findViewById(R.id.title_right_tv).performClick();
        final JwbsAddActivity illness = Screens.next(illnesses, JwbsAddActivity.class);
        ((EditText) illness.findViewById(R.id.name)).setText("肺炎");
        illness.findViewById(R.id.title_right_tv).performClick();
        // A name alone is not enough; the illness time must be picked too.
        assertEquals("请选择时间！", ShadowToast.getTextOfLatestToast());
        illness.findViewById(R.id.time_ll).performClick();
        Family.confirmPicker();
        illness.findViewById(R.id.title_right_tv).performClick();
        Backend.await(illness::isFinishing);
        String history = b.lastParams("re/api/idoctor_disease_history_store");
        // cate 1 marks a past illness, and babyid 21 is the user opened from the list.
        assertTrue(history, history.contains("\"babyid\":21") && history.contains("\"cate\":1") && history.contains("肺炎"));

        b.setAesKey("re/api/idoctor_disease_relation_option", "YOUR_AES_KEY");
        // One relation option, 母亲 with id 3, is offered to the relative form.
        Backend.seed(b, "re/api/idoctor_disease_relation_option", "{\"relations\":[{\"id\":3,\"name\":\"母亲\"}]}");
        Backend.seed(b, "re/api/idoctor_disease_relation", "{\"relations\":[]}");
        user.findViewById(R.id.jzs_ll).performClick();
        final JzsListActivity family = Screens.next(user, JzsListActivity.class);
        family.findViewById(R.id.title_right_tv).performClick();
        final JzsAddActivity relative = Screens.next(family, JzsAddActivity.class);
        // Waits until the form's private list field holds the relation options, read by
        // reflection, because the chooser can offer nothing before then.
        Backend.await(() -> !((java.util.List<?>) ReflectionHelpers.getField(relative, "list")).isEmpty());
        relative.findViewById(R.id.time_ll).performClick();
        // Despite its id, time_ll opens the relation chooser here, as the next assertion on
        // time_tv shows.
        ListView relations = Family.dialogWith(R.id.lv).findViewById(R.id.lv);
        shadowOf(relations).populateItems();
        View mother = relations.getChildAt(0);
        // The row is tapped with a down and an up touch event on its view rather than with
        // performItemClick; the next line shows this selects 母亲.
        mother.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        mother.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("母亲", Screens.text(relative, R.id.time_tv));
        ((EditText) relative.findViewById(R.id.name)).setText("高血压");
        relative.findViewById(R.id.title_right_tv).performClick();
        Backend.await(relative::isFinishing);
        String relation = b.lastParams("re/api/idoctor_disease_relation_store");
        // Relation 3 is the id of 母亲 in the seeded options.
        assertTrue(relation, relation.contains("\"relation\":3") && relation.contains("高血压") && relation.contains("\"babyid\":21"));
    }
}
