/*
 * Robolectric tests for the vaccination screens against seeded backend replies. One long test
 * starts at the hub and covers adding a baby, records and the plan. It then visits the
 * encyclopedia, vaccination sites and a service package, and a vaccine service page built on its
 * own. Two shorter tests open the plan screen directly with the extras shown, recreate it, and
 * check that its nested pages still show data and still react to edit and back. Replies are seeded
 * before the click that loads them, and waits cover the asynchronous loads.
 */
package com.lorbedex.ddb.records;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.vaccine.VaccinationsRevisionNewActivity;
import com.lorbedex.ddb.restructure.vaccine.VaccineJlActivity;
import com.lorbedex.ddb.restructure.vaccine.VaccineMainActivity;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.text;
import static com.lorbedex.ddb.Screens.type;
import static com.lorbedex.ddb.records.Records.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vaccination: the baby, records and plan, a new record, encyclopedia, sites and packages. */
@RunWith(RobolectricTestRunner.class)
public class VaccinationTest {

    /**
     * The hub screen loads this endpoint; reseeding it before a resume changes what the hub shows.
     */
    private static final String HUB = "cb/vaccine/vaccine/index1";
    private BackendStandIn backend;
    /**
     * The application context, used only to write the preference below.
     */
    private Application app;

    @Before
    public void signIn() throws Exception {
        backend = Backend.signedIn("13900000022");
        app = RuntimeEnvironment.getApplication();
        // Written before every test, so each test starts with this preference false.
        SharedPreferenceHelper.saveBoolean(app, "VaccinationsRevisionNewMengBanOy", false);
    }

    @Test
    public void babyRecordsPlanAndServices() throws Exception {
        // With an empty baby array the hub shows its add-baby entry, which is awaited before it is
        // clicked.
        backend.seed(HUB, hub(""));
        // The controller is kept so the hub can be paused and resumed later; setup has already run
        // it through create, start and resume.
        ActivityController<VaccinationsRevisionNewActivity> hubScreen = Robolectric.buildActivity(VaccinationsRevisionNewActivity.class,
                Screens.className("restructure.vaccine.VaccinationsRevisionNewActivity")).setup();
        VaccinationsRevisionNewActivity hub = hubScreen.get();
        Backend.await(() -> hub.findViewById(R.id.add_baby_ll).getVisibility() == View.VISIBLE);

        // A new baby.
        backend.seed("cb/vaccine/vac_baby/add_baby", "\"31\"");
        backend.seed("cb/vaccine/vac_baby/get_edit_baby", "{\"name\":\"王小宝\",\"sex\":\"1\",\"birthday\":\"2024-03-01\",\"weight\":\"3.4\"}");
        hub.findViewById(R.id.add_baby_ll).performClick();
        Activity add = next(hub);
        type(add, R.id.name, "王小宝");
        add.findViewById(R.id.sex).performClick();
        // The sex field opens a dialog where the boy row is picked and confirmed.
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.boy_ll).performClick();
        sex.findViewById(R.id.ok).performClick();
        type(add, R.id.date, "2024-03-01");
        type(add, R.id.weight, "3.4");
        add.findViewById(R.id.title_right_btn).performClick();
        // Saving shows a confirm dialog, and its ok button sends add_baby.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // After a successful save the title button reads 编辑, which marks the save as done.
        Backend.await(() -> text(add, R.id.title_right_btn).equals("编辑"));
        assertTrue(backend.lastParams("cb/vaccine/vac_baby/add_baby").contains("\"name\":\"王小宝\""));

        // Saving opens the baby's allergy history.
        backend.seed("cb/vaccine/vac_allergy/get_allergy", "[{\"id\":5,\"addtime\":\"2024-04-01\",\"content\":\"鸡蛋过敏\"}]");
        // Saving opens the allergy screen, which loads the history seeded just above, so the seed
        // has to come before this screen loads.
        Activity allergies = next(add);
        RecyclerView allergyList = allergies.findViewById(R.id.list_gms);
        Backend.await(() -> allergyList.getAdapter() != null && allergyList.getAdapter().getItemCount() == 1);

        // The hub reply now lists baby 31 with a due vaccination.
        backend.seed(HUB, hub("{\"id\":31,\"name\":\"王小宝\",\"month\":\"2个月\",\"is_jz\":1,\"jz_day\":\"3\",\"jz_time\":\"2024年05月01日\",\"jz_week\":\"周三\",\"jz_vaccine\":\"乙肝疫苗\"}"));
        // Pausing and resuming runs the hub's resume path again; the wait on the name shows it
        // read the newly seeded reply.
        hubScreen.pause().resume();
        Backend.await(() -> text(hub, R.id.name_tv).equals("王小宝"));
        assertEquals("乙肝疫苗", text(hub, R.id.ym_name));

        // Records: none yet; a record typed in by hand, then listed with its details.
        backend.seed("cb/vaccine/vac_jl/get_vaccine_jl", "{\"birthday\":\"2024-03-01\",\"jillu\":[]}");
        // Two plan months. The second has is_benci 1 and is the one the plan opens at, as checked
        // below.
        backend.seed("cb/vaccine/vaccine/get_vaccine", "[{\"id\":1,\"name\":\"出生当天\",\"jz_time\":\"2024-03-01\",\"jz_week\":\"周五\",\"is_benci\":0,"
                + "\"vaccine\":[{\"id\":11,\"name\":\"乙肝疫苗\",\"z_num\":\"3\",\"d_num\":\"1\",\"nature\":1,\"isSelect\":0}]},"
                + "{\"id\":2,\"name\":\"1月龄\",\"jz_time\":\"2024-04-01\",\"jz_week\":\"周一\",\"is_benci\":1,\"vaccine\":[]}]");
        hub.findViewById(R.id.jl_ll).performClick();
        Activity records = next(hub);
        assertEquals(View.VISIBLE, records.findViewById(R.id.title_right_btn).getVisibility());
        // Seeded before the add button, which opens the new-record form that loads it.
        backend.seed("cb/vaccine/vac_jl/get_add_vaccinejl", "{\"birthday\":\"2024-03-01\",\"vaccine\":[{\"name\":\"乙肝疫苗\",\"z_num\":3,\"nature\":1}]}");
        records.findViewById(R.id.title_right_btn).performClick();
        Activity addRecord = next(records);
        // switch_ll switches the form to a typed name in sr_ed in place of choosing from the list.
        addRecord.findViewById(R.id.switch_ll).performClick();
        type(addRecord, R.id.sr_ed, "卡介苗");
        type(addRecord, R.id.date_tv, "2024-03-02");
        addRecord.findViewById(R.id.title_right_btn).performClick();
        Backend.await(addRecord::isFinishing);
        assertTrue(backend.lastParams("cb/vaccine/vac_jl/add_vaccine_jl").contains("\"name\":\"卡介苗\""));

        // The plan: the vaccinations due, month by month, opened at the current one.
        records.findViewById(R.id.jzjh_bt).performClick();
        ViewPager months = records.findViewById(R.id.jrzs_vp);
        // The page count must match the two seeded months.
        Backend.await(() -> months.getAdapter() != null && months.getAdapter().getCount() == 2);
        assertEquals(1, months.getCurrentItem());

        // The encyclopedia lists articles.
        backend.seed("imm/getarticlelist.php", "[{\"id\":\"8\",\"name\":\"乙肝疫苗\",\"desc\":\"出生24小时内接种第一针\"}]");
        hub.findViewById(R.id.bk_ll).performClick();
        Activity encyclopedia = next(hub);
        ListView articles = encyclopedia.findViewById(R.id.my_list);
        Backend.await(() -> articles.getAdapter().getCount() == 1);

        // Finding a site by a keyword, then its details.
        backend.seed("cb/vaccine/vac_address/get_vaccine_address", "[{\"address_id\":\"12\",\"name\":\"朝阳区接种门诊\",\"address\":\"朝阳路1号\",\"phone\":\"0431-1234567\"}]");
        backend.seed("cb/vaccine/vac_address/get_vaccine_address_xq", "{\"name\":\"朝阳区接种门诊\",\"address\":\"朝阳路1号\",\"phone\":\"0431-1234567\"}");
        hub.findViewById(R.id.jzd_ll).performClick();
        Activity sites = next(hub);
        // The keyword typed here has to appear in the site search request, which is checked below.
        type(sites, R.id.xjnr, "朝阳");
        sites.findViewById(R.id.ok).performClick();
        ListView siteList = sites.findViewById(R.id.jzz_lv);
        Backend.await(() -> siteList.getAdapter().getCount() == 1);
        assertTrue(backend.lastParams("cb/vaccine/vac_address/get_vaccine_address").contains("朝阳"));
        shadowOf(siteList).performItemClick(0);
        Activity site = next(sites);
        // The details screen loads the site's phone from get_vaccine_address_xq.
        Backend.await(() -> text(site, R.id.phone).equals("0431-1234567"));

        // A service package: paying through Alipay leaves it unbought while Alipay answers unpaid.
        backend.seed("cb/doctor_user/taocan/get_taocan2", "{\"is_order\":1,\"order_no\":\"\",\"taocai\":[{\"id\":\"3\",\"name\":\"疫苗服务 基础套餐\",\"money\":\"99.00\",\"y_money\":\"199.00\",\"yh_money\":\"0\",\"is_order\":1,\"is_yh\":0,\"phone\":\"400-000-0000\",\"content\":[]}]}");
        hub.findViewById(R.id.fw_ll).performClick();
        Activity packages = next(hub);
        // The pay button is looked up after the reply loads, so the test waits until it exists.
        Backend.await(() -> packages.findViewById(R.id.pay) != null);
        ViewPager guide = packages.findViewById(R.id.guide_vp);
        // The guide pager jumps to item 5 without animation, and the main looper is run so the
        // start button's page is in place before the click.
        guide.setCurrentItem(5, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        packages.findViewById(R.id.guide_ib_start).performClick();
        assertEquals(View.GONE, packages.findViewById(R.id.vaccin_jurisdiction_rl).getVisibility());
        packages.findViewById(R.id.pay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.zfb_ll).performClick();
        pay.findViewById(R.id.pay_ok).performClick();
        // Waits until the order request is recorded before running the main looper and checking
        // the screen.
        Backend.await(() -> backend.lastParams("cb/doctor_user/taocan/add_order") != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!packages.isFinishing());
        // No screen is started after paying, and the package screen stays open.
        assertEquals(null, shadowOf(packages).getNextStartedActivity());

        // The vaccine service page a doctor's page leads to, with its video and packages.
        backend.seed("cb/doctor_user/taocan/get_taocan1", "{\"images\":[],\"taocan_image\":[],\"is_order\":1,\"order_no\":\"\",\"phone\":\"400-000-0000\","
                + "\"video\":{\"type\":2,\"url\":\"" + backend.getBaseUrl() + "v.mp4\",\"banner\":\"\"},"
                + "\"taocai\":[{\"id\":\"4\",\"name\":\"疫苗陪护套餐\",\"y_money\":\"59.00\",\"yh_money\":\"0\",\"is_order\":1}]}");
        // Built with no intent extras; the list must still fill from the get_taocan1 reply.
        VaccineMainActivity service = Robolectric.buildActivity(VaccineMainActivity.class).setup().get();
        RecyclerView meals = service.findViewById(R.id.list_xz);
        Backend.await(() -> meals.getAdapter().getItemCount() == 1);
    }

    /**
     * Recreates the plan screen after it loads and checks that the first month's page still shows
     * the seeded vaccine.
     */
    @Test
    public void thePlanStaysWhenItsScreenIsRecreated() throws Exception {
        backend.seed("cb/vaccine/vac_jl/get_vaccine_jl", "{\"birthday\":\"2024-03-01\",\"jillu\":[]}");
        backend.seed("cb/vaccine/vaccine/get_vaccine", "[{\"id\":1,\"name\":\"出生当天\",\"jz_time\":\"2024-03-01\",\"jz_week\":\"周五\",\"is_benci\":0,"
                + "\"vaccine\":[{\"id\":11,\"name\":\"乙肝疫苗\",\"z_num\":\"3\",\"d_num\":\"1\",\"nature\":1,\"isSelect\":0}]},"
                + "{\"id\":2,\"name\":\"1月龄\",\"jz_time\":\"2024-04-01\",\"jz_week\":\"周一\",\"is_benci\":1,\"vaccine\":[]}]");
        // The plan, with the extras the hub's plan button gives.
        ActivityController<VaccineJlActivity> plan = Robolectric.buildActivity(VaccineJlActivity.class,
                new Intent().putExtra("from", 1).putExtra("babyId", 31)).setup();
        // Waits for the month pager's adapter, the sign that the plan data has arrived, before
        // recreating.
        Backend.await(() -> ((ViewPager) plan.get().findViewById(R.id.jrzs_vp)).getAdapter() != null);
        plan.recreate();
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>. Position
        // 1 of the outer pager holds the plan, and position 0 of its inner pager is the first
        // month.
        Fragment months = plan.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        View first = months.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.jrzs_vp + ":0").getView();
        // The first month lists the one vaccine seeded for it.
        assertEquals("乙肝疫苗", text(first, R.id.tj_name));
    }

    /**
     * After recreation, edit mode is turned on for the first month's page, and back must close
     * edit mode without finishing the screen.
     */
    @Test
    public void backLeavesEditModeOnThePlanPageShownAfterItsScreenIsRecreated() throws Exception {
        backend.seed("cb/vaccine/vac_jl/get_vaccine_jl", "{\"birthday\":\"2024-03-01\",\"jillu\":[]}");
        backend.seed("cb/vaccine/vaccine/get_vaccine", "[{\"id\":1,\"name\":\"出生当天\",\"jz_time\":\"2024-03-01\",\"jz_week\":\"周五\",\"is_benci\":0,"
                + "\"vaccine\":[{\"id\":11,\"name\":\"乙肝疫苗\",\"z_num\":\"3\",\"d_num\":\"1\",\"nature\":1,\"isSelect\":0}]},"
                + "{\"id\":2,\"name\":\"1月龄\",\"jz_time\":\"2024-04-01\",\"jz_week\":\"周一\",\"is_benci\":1,\"vaccine\":[]}]");
        ActivityController<VaccineJlActivity> plan = Robolectric.buildActivity(VaccineJlActivity.class,
                new Intent().putExtra("from", 1).putExtra("babyId", 31)).setup();
        Backend.await(() -> ((ViewPager) plan.get().findViewById(R.id.jrzs_vp)).getAdapter() != null);
        plan.recreate();
        VaccineJlActivity screen = plan.get();
        ViewPager months = screen.findViewById(R.id.jrzs_vp);
        Backend.await(() -> months.getAdapter() != null);
        // Shows the first month page, whose edit button is clicked below.
        months.setCurrentItem(0, false);
        Fragment jh = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        View first = jh.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.jrzs_vp + ":0").getView();
        first.findViewById(R.id.edit_img).performClick();
        // Edit mode is on while the save button is visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.save_bt).getVisibility());
        // Back has to close edit mode, leaving the screen open and the save button hidden.
        screen.onBackPressed();
        assertTrue(!screen.isFinishing());
        assertEquals(View.GONE, first.findViewById(R.id.save_bt).getVisibility());
    }

    /**
     * Builds the hub reply with the given baby JSON placed inside the vaccine_baby array; an empty
     * string gives an empty array.
     */
    private static String hub(String baby) {
        return "{\"banner\":{\"tool_img\":\"\"},\"is_taocan_order\":0,\"vaccine_address\":\"朝阳区接种门诊\",\"vaccine_baby\":[" + baby + "]}";
    }
}
