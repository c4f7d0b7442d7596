/*
 * Exercises the module editor, the all-modules list, the baby profile editor, the baby-changes
 * list and the address form under Robolectric. Each test seeds replies on the backend signed in by
 * setUp and opens its screen with Robolectric.buildActivity or Screens.open. It then acts on the
 * views and checks visibility, toasts, started activities and the parameters of the requests sent.
 * The backend field is the shared handle through which every test both seeds replies and reads
 * what was posted.
 */
package com.lorbedex.ddb.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.main.AddAddressActivity;
import com.lorbedex.ddb.restructure.main.AllModularActivity;
import com.lorbedex.ddb.restructure.main.EditModularActivity;
import com.lorbedex.ddb.restructure.main.ModifyActivity;
import com.lorbedex.ddb.restructure.main.MyAddressActivity;
import com.lorbedex.ddb.restructure.main.NoticeActivity;
import com.lorbedex.ddb.restructure.main.StateChangeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The module editor, the baby profile and changes, and the addresses the baby services rest on. */
@RunWith(RobolectricTestRunner.class)
public class BabyServicesRulesTest {

    /**
     * Set afresh in setUp before each test, with a newly signed-in user.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Home.signedIn("17655500051");
    }

    /**
     * The editor's grid fills with the two seeded modules. The edit button shows the edit area and
     * the title's right button, which hides that area again. Tapping the first module must start
     * the screen named by its className, read relative to the app package, which here is
     * NoticeActivity.
     */
    @Test
    public void theModuleEditorListsTheServersModulesAndEachOpensItsScreen() throws Exception {
        backend.seed("user/wb_more_app2.php", "[{\"name\":\"通知\",\"tool_img\":\"n.png\",\"andriod\":{\"className\":\"restructure.main.NoticeActivity\"}},"
                + "{\"name\":\"主题\",\"tool_img\":\"t.png\",\"andriod\":{\"className\":\"restructure.main.ThemeSelectActivity\"}}]");
        EditModularActivity modules = Robolectric.buildActivity(EditModularActivity.class).setup().get();
        GridView all = modules.findViewById(R.id.all_gv);
        Backend.await(() -> all.getAdapter().getCount() == 2);

        modules.findViewById(R.id.edit_bt).performClick();
        assertEquals(View.VISIBLE, modules.findViewById(R.id.edit_ll).getVisibility());
        assertEquals(View.VISIBLE, modules.findViewById(R.id.title_right_btn).getVisibility());
        modules.findViewById(R.id.title_right_btn).performClick();
        assertEquals(View.GONE, modules.findViewById(R.id.edit_ll).getVisibility());

        shadowOf(all).performItemClick(0);
        assertEquals(NoticeActivity.class.getName(), shadowOf(modules).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAllModulesScreenListsTheServersModules() throws Exception {
        backend.seed("user/wb_more_app.php", "[{\"name\":\"通知\",\"tool_img\":\"n.png\"},{\"name\":\"主题\",\"tool_img\":\"t.png\"}]");
        AllModularActivity modules = Screens.open(AllModularActivity.class, Screens.className("restructure.main.AllModularActivity"));
        RecyclerView all = modules.findViewById(R.id.recyclerViewAll);
        Backend.await(() -> all.getAdapter().getItemCount() == 2);
        // The RecyclerView has no children until it is measured and laid out, so it is given a
        // fixed 480×800 size before its first row is read.
        all.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        all.layout(0, 0, 480, 800);
        assertEquals("通知", ((TextView) all.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }

    /**
     * is_update 0 locks the profile: the name field is disabled, and saving sends only the alias
     * and the id, with no baby_name.
     */
    @Test
    public void aLockedBabyProfileSavesOnlyTheNickname() throws Exception {
        backend.seed("user/wb_baby_info.php", "{\"baby_alias\":\"豆豆\",\"baby_name\":\"王小豆\",\"birthday\":\"2024-01-02\","
                + "\"sex\":1,\"weight\":\"3.2\",\"height\":\"50\",\"week\":\"39周\",\"is_update\":0}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ModifyActivity.class).putExtra("id", "b1");
        ModifyActivity profile = Robolectric.buildActivity(ModifyActivity.class, open).setup().get();
        EditText nickname = profile.findViewById(R.id.nickname);
        Backend.await(() -> "豆豆".equals(nickname.getText().toString()));
        // Sex code 1 is shown as the boy label; the tests below show code 2 as the girl label.
        assertEquals("男宝", ((TextView) profile.findViewById(R.id.sex)).getText().toString());
        assertFalse(profile.findViewById(R.id.name).isEnabled());

        nickname.setText("小豆豆");
        profile.findViewById(R.id.ok).performClick();
        Backend.await(profile::isFinishing);
        String saved = backend.lastParams("user/wb_update_babyinfo.php");
        assertTrue(saved, saved.contains("\"baby_alias\":\"小豆豆\"") && saved.contains("\"id\":\"b1\""));
        assertFalse(saved, saved.contains("baby_name"));
    }

    /**
     * is_update 1 enables the name field. An empty name is refused with a toast and the screen
     * stays open. Once the name is filled, the save sends baby_name, sex 2 as a string, and the
     * week value under yun.
     */
    @Test
    public void anEditableBabyProfileNeedsEveryField() throws Exception {
        backend.seed("user/wb_baby_info.php", "{\"baby_alias\":\"豆豆\",\"baby_name\":\"\",\"birthday\":\"2024-01-02\","
                + "\"sex\":2,\"weight\":\"3.2\",\"height\":\"50\",\"week\":\"39周\",\"is_update\":1}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ModifyActivity.class).putExtra("id", "b2");
        ModifyActivity profile = Robolectric.buildActivity(ModifyActivity.class, open).setup().get();
        Backend.await(() -> "女宝".equals(((TextView) profile.findViewById(R.id.sex)).getText().toString()));
        assertTrue(profile.findViewById(R.id.name).isEnabled());
        profile.findViewById(R.id.ok).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());

        ((EditText) profile.findViewById(R.id.name)).setText("王小豆");
        profile.findViewById(R.id.ok).performClick();
        Backend.await(profile::isFinishing);
        String saved = backend.lastParams("user/wb_update_babyinfo.php");
        assertTrue(saved, saved.contains("\"baby_name\":\"王小豆\"") && saved.contains("\"sex\":\"2\"") && saved.contains("\"yun\":\"39周\""));
    }

    /**
     * Tapping the boy option and then closing the sex dialog without confirming must leave both
     * the shown sex and the saved sex at 2.
     */
    @Test
    public void aSexTappedButNotConfirmedIsNotSaved() throws Exception {
        backend.seed("user/wb_baby_info.php", "{\"baby_alias\":\"豆豆\",\"baby_name\":\"王小豆\",\"birthday\":\"2024-01-02\","
                + "\"sex\":2,\"weight\":\"3.2\",\"height\":\"50\",\"week\":\"39周\",\"is_update\":1}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ModifyActivity.class).putExtra("id", "b3");
        ModifyActivity profile = Robolectric.buildActivity(ModifyActivity.class, open).setup().get();
        Backend.await(() -> "女宝".equals(((TextView) profile.findViewById(R.id.sex)).getText().toString()));
        profile.findViewById(R.id.sex_ll).performClick();
        Dialog sexes = Screens.dialogWith(R.id.boy_ll);
        sexes.findViewById(R.id.boy_ll).performClick();
        sexes.findViewById(R.id.close).performClick();
        assertEquals("女宝", ((TextView) profile.findViewById(R.id.sex)).getText().toString());

        profile.findViewById(R.id.ok).performClick();
        Backend.await(profile::isFinishing);
        String saved = backend.lastParams("user/wb_update_babyinfo.php");
        assertTrue(saved, saved.contains("\"id\":\"b3\"") && saved.contains("\"sex\":\"2\""));
    }

    /**
     * Opened at num 5 for baby b1, the first request asks for page 1 and type 1. The title comes
     * from the reply's name rather than from the title extra.
     */
    @Test
    public void theBabysChangesOpenAtItsDayAndStopAtTheFirstDay() throws Exception {
        backend.seed("user/wb_babychange.php", "{\"name\":\"豆豆的变化\",\"change\":[{\"day\":\"第1天\",\"content\":\"睁眼\"},"
                + "{\"day\":\"第2天\",\"content\":\"吃奶\"}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StateChangeActivity.class)
                .putExtra("num", "5").putExtra("id", "b1").putExtra("title", "宝宝变化");
        StateChangeActivity changes = Robolectric.buildActivity(StateChangeActivity.class, open).setup().get();
        ListView list = changes.findViewById(R.id.lv);
        Backend.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("豆豆的变化", ((TextView) changes.findViewById(R.id.title_center_tv)).getText().toString());
        String asked = backend.lastParams("user/wb_babychange.php");
        assertTrue(asked, asked.contains("\"page\":\"1\"") && asked.contains("\"type\":\"1\"") && asked.contains("\"id\":\"b1\""));

        // Pulling the refresh view down by 400 must raise the first-day toast instead of loading
        // more, and the list keeps its two rows.
        HomePageRulesTest.drag(changes.findViewById(R.id.refresh), 0, 400);
        assertEquals("已经到出生第一天了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());
    }

    /**
     * Counts the existing rows and address posts first, so the test holds whatever the address
     * list starts with.
     */
    @Test
    public void anAddedAddressIsCheckedSavedAndListed() throws Exception {
        MyAddressActivity addresses = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        ListView list = addresses.findViewById(R.id.listview);
        // Either the empty view showing or at least one row being present marks the first load as
        // done.
        Backend.await(() -> addresses.findViewById(R.id.no).getVisibility() == View.VISIBLE || list.getAdapter().getCount() > 0);
        int before = list.getAdapter().getCount();
        int sent = backend.posted("wb/index.php/index/photo/address").size();

        addresses.findViewById(R.id.title_right_btn).performClick();
        Intent add = shadowOf(addresses).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        assertEquals("添加收货地址", ((TextView) form.findViewById(R.id.title_center_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.name)).setText("李妈妈");
        ((EditText) form.findViewById(R.id.phone)).setText("1234");
        ((EditText) form.findViewById(R.id.address)).setText("幸福路1号");
        form.findViewById(R.id.title_right_btn).performClick();
        assertFalse(form.isFinishing());   // a wrong phone number is refused before anything is sent
        assertEquals(sent, backend.posted("wb/index.php/index/photo/address").size());

        ((EditText) form.findViewById(R.id.phone)).setText("13912345678");
        // A valid 11-digit number passes the check, and the form saves and closes.
        form.findViewById(R.id.title_right_btn).performClick();
        Backend.await(form::isFinishing);
        // The form's result code and intent are delivered by hand to the list, which must then
        // show one more row and hide its empty view.
        shadowOf(addresses).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Backend.await(() -> list.getAdapter().getCount() == before + 1);
        assertEquals(View.GONE, addresses.findViewById(R.id.no).getVisibility());
    }
}
