package com.lorbedex.ddb.older;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Gallery;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActVaccin;
import com.lorbedex.ddb.activity.ActVaccinationAddress;
import com.lorbedex.ddb.activity.BabyMessageModifyRevisionActivity;
import com.lorbedex.ddb.activity.InformationRevisionActivity;
import com.lorbedex.ddb.activity.InoculationAddressChoiceActivity;
import com.lorbedex.ddb.activity.InoculationAddressChoiceRevisionActivity;
import com.lorbedex.ddb.activity.KnowledgeRevisionActivity;
import com.lorbedex.ddb.activity.TopicActivity;
import com.lorbedex.ddb.activity.TopicDetailsActivity;
import com.lorbedex.ddb.activity.VaccineDetailActivity;
import com.lorbedex.ddb.activity.VaccinationsRevisionActivity;
import com.lorbedex.ddb.bean.VaccinationsBabyRevisionBean;
import com.lorbedex.ddb.util.AssetsDatabaseManager;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older vaccination screens, opened by the main.imm menu command. */
@RunWith(RobolectricTestRunner.class)
public class OlderVaccinationTest {

    /**
     * For one baby with a next shot at 4 months, the summary shows the name, station, days left
     * and one upcoming vaccine. The information screen receives the baby bean and asks for vaccine
     * months with babyid 21.
     */
    @Test
    public void theBabysNextShotAndItsVaccineInformation() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000044");
        b.seed("imm/vaccineindex.php", "[{\"babyid\":\"21\",\"babyname\":\"乐乐\",\"birthday\":\"2024-01-01\",\"monthday\":\"4月\","
                + "\"appointmenttime\":\"2024-06-03\",\"week\":\"1\",\"planday\":\"12\",\"notice\":\"接种前洗澡\",\"noticea\":\"带好接种本\","
                + "\"station\":{\"name\":\"社区卫生服务中心\",\"address\":\"和平路2号\"},\"imm\":[{\"immname\":\"百白破第二针\"}]}]");
        b.seed("imm/vaccinelist_month.php", "[{\"month\":\"出生\",\"list\":[{\"imm_id\":\"1\",\"name\":\"乙肝疫苗\",\"num\":\"1\",\"no\":\"1\",\"vactype\":\"1\",\"vactime\":\"2024-01-01\"}]},"
                + "{\"month\":\"1月龄\",\"list\":[{\"imm_id\":\"2\",\"name\":\"乙肝疫苗\",\"num\":\"2\",\"no\":\"2\",\"vactype\":\"1\",\"vactime\":\"\"}]}]");
        final VaccinationsRevisionActivity imm = Screens.open(VaccinationsRevisionActivity.class, Screens.command("main.imm"));
        Backend.await(() -> "乐乐".equals(Screens.text(imm, R.id.name)));
        assertEquals("社区卫生服务中心", Screens.text(imm, R.id.vaccinations_station_name));
        // planday is shown as the days-left number.
        assertEquals("12", Screens.text(imm, R.id.day_num));
        // Only the start of the label is checked, since the rest follows the appointment date.
        assertTrue(Screens.text(imm, R.id.next).startsWith("距离下次接种（2024年06月03日"));
        // The imm array has one entry, so it gives one upcoming row.
        assertEquals(1, ((ListView) imm.findViewById(R.id.next_imm_lv)).getCount());

        imm.findViewById(R.id.information).performClick();
        final InformationRevisionActivity info = Screens.next(imm, InformationRevisionActivity.class);
        // The baby bean is passed as a serializable extra named babyMessage.
        assertEquals("21", ((VaccinationsBabyRevisionBean) info.getIntent().getSerializableExtra("babyMessage")).getBabyid());
        final RecyclerView months = info.findViewById(R.id.list);
        // Two month groups are seeded, so two rows are expected.
        Backend.await(() -> months.getAdapter().getItemCount() == 2);
        assertTrue(b.lastParams("imm/vaccinelist_month.php").contains("\"babyid\":\"21\""));
    }

    /**
     * A paid vaccine card for one baby: confirming the done dialog saves the card's vaccine id 3,
     * with community id 5 as the station.
     */
    @Test
    public void aShotIsEnteredFromTheBabysVaccineCard() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000044");
        b.seed("service/entry/entrylimit.php", "{\"limit\":{\"open\":\"true\"}}");
        b.seed("newimm/get_baby_vaccine.php", "[{\"id\":\"25\",\"baby_id\":\"25\",\"name\":\"乐乐\",\"usedcount\":\"9\","
                + "\"community\":{\"dname\":\"社区卫生服务中心\",\"community_id\":\"5\"},\"imm\":[{\"id\":\"3\",\"name\":\"乙肝疫苗\"}]}]");
        ActVaccin vaccin = Screens.open(ActVaccin.class, Screens.className("activity.ActVaccin"));
        // usedcount 9 becomes the user-count label, which proves the card reply is bound.
        Backend.await(() -> "9人正在使用".equals(Screens.text(vaccin, R.id.tvUserCount)));
        vaccin.findViewById(R.id.tvDone).performClick();
        // The confirm dialog's sure button sends the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Backend.await(() -> b.lastParams("newimm/save_vaccine.php") != null);
        String sent = b.lastParams("newimm/save_vaccine.php");
        assertTrue(sent, sent.contains("\"immid\":\"3\"") && sent.contains("\"vacstationid\":\"5\""));
    }

    /**
     * Checks where a route to the station starts. With no location fix the route has no start
     * point, and with a fix it starts from that fix. Neither a later opening nor the older picker
     * starts from an earlier fix.
     */
    @Test
    public void aRouteToTheVaccinationStationStartsFromTheScreensOwnFix() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000044");
        b.seed("service/entry/entrylimit.php", "{\"limit\":{\"open\":\"true\"}}");
        b.seed("newimm/get_baby_vaccine.php", "[{\"id\":\"25\",\"baby_id\":\"25\",\"name\":\"乐乐\",\"usedcount\":\"9\","
                + "\"community\":{\"dname\":\"社区卫生服务中心\",\"community_id\":\"5\",\"point\":\"39.92,116.41\"},\"imm\":[]}]");
        // The station screen's event entry, which registers when its class loads (the older start
        // loads it through SystemSettings).
        assertNotNull(ActVaccinationAddress.actaddress);
        // Installs a package under this name in the shadow package manager, so the device appears
        // to have it.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        ActVaccin vaccin = Screens.open(ActVaccin.class, Screens.className("activity.ActVaccin"));
        Backend.await(() -> "9人正在使用".equals(Screens.text(vaccin, R.id.tvUserCount)));
        try {
            // No fix yet: the route leaves its start to the map app, which starts where the user is.
            vaccin.findViewById(R.id.llSelectAddr).performClick();
            ActVaccinationAddress station = Screens.next(vaccin, ActVaccinationAddress.class);
            // routeFrom returns the intent's data string; the absence of slat means the route has
            // no start point.
            assertFalse(routeFrom(station).contains("slat="));

            AMapLocation here = new AMapLocation("lbs");
            here.setLatitude(39.9);
            here.setLongitude(116.4);
            AMapLocationClient.setStandInLocation(here);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The start point appears as slat and slon in the route data, with exactly the values
            // of the fix.
            assertTrue(routeFrom(station).contains("slat=39.9&slon=116.4&"));

            // A later opening without a fix of its own does not start from the earlier fix.
            AMapLocationClient.setStandInLocation(null);
            // Finishing the first station screen and opening a new one checks that the fix is not
            // kept between openings.
            station.finish();
            vaccin.findViewById(R.id.llSelectAddr).performClick();
            assertFalse(routeFrom(Screens.next(vaccin, ActVaccinationAddress.class)).contains("slat="));

            // The older station picker gets no fix at all.
            b.seed("imm/getstationinfo.php", "{\"name\":\"社区卫生服务中心\",\"address\":\"和平路2号\",\"point\":\"39.92,116.41\"}");
            b.seed("imm/vaccineinfo.php", "{\"imminfo\":{\"name\":\"乙肝疫苗\"},\"vacinfo\":{\"isstate\":\"1\",\"vactime\":\"2024-01-01\"}}");
            VaccineDetailActivity detail = Screens.open(VaccineDetailActivity.class, Screens.className("activity.VaccineDetailActivity", "bid", "25"));
            Backend.await(() -> "乙肝疫苗".equals(Screens.text(detail, R.id.vaccine_detail_name)));
            detail.findViewById(R.id.vaccine_detail_edit_addr).performClick();
            InoculationAddressChoiceActivity choice = Screens.next(detail, InoculationAddressChoiceActivity.class);
            // The picker shows the station name once getstationinfo has been handled, so the
            // marker exists by then.
            Backend.await(() -> "社区卫生服务中心".equals(Screens.text(choice, R.id.inoculation_message__tv)));
            assertFalse(routeFrom(choice).contains("slat="));
        } finally {
            AMapLocationClient.setStandInLocation(null);
        }
    }

    /** Taps the station's marker and returns the route the AMap app is asked for. */
    private static String routeFrom(Activity station) {
        // clickMarker reports whether the click was handled, and the assert requires that it was;
        // if the map had no marker, get(0) would throw. The click's started intent carries the
        // route in its data.
        AMap map = ((MapView) station.findViewById(R.id.order_track_map)).getMap();
        assertTrue(map.clickMarker(map.getMapScreenMarkers().get(0)));
        return shadowOf(station).getNextStartedActivity().getDataString();
    }

    /**
     * A baby with no appointment and an empty planday shows 暂无 and a day count of 0. A successful
     * but empty vaccine-month reply then leaves the information list empty.
     */
    @Test
    public void aBabyWithNoAppointmentShowsNone() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000044");
        b.seed("imm/vaccineindex.php", "[{\"babyid\":\"22\",\"babyname\":\"安安\",\"monthday\":\"1月\",\"appointmenttime\":\"\","
                + "\"week\":\"0\",\"planday\":\"\",\"notice\":\"\",\"noticea\":\"\",\"station\":{\"name\":\"\"},\"imm\":[]}]");
        final VaccinationsRevisionActivity imm = Screens.open(VaccinationsRevisionActivity.class, Screens.command("main.imm"));
        Backend.await(() -> "安安".equals(Screens.text(imm, R.id.name)));
        assertEquals("暂无", Screens.text(imm, R.id.next));
        // An empty planday is shown as 0.
        assertEquals("0", Screens.text(imm, R.id.day_num));

        // No vaccine months for the baby either: the information screen shows an empty list.
        b.seedRaw("imm/vaccinelist_month.php", "{\"code\":0,\"message\":\"\",\"result\":\"\"}");
        imm.findViewById(R.id.information).performClick();
        final InformationRevisionActivity info = Screens.next(imm, InformationRevisionActivity.class);
        Backend.await(() -> b.lastParams("imm/vaccinelist_month.php") != null);
        // Waiting until the latest dialog is no longer showing means the reply has been handled
        // before the rows are counted.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) info.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    /**
     * An empty baby list still builds the article gallery. Articles open, while the station row
     * starts nothing when there is no baby.
     */
    @Test
    public void withNoBabyTheVaccineArticlesStillOpen() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000144");
        b.seed("imm/vaccineindex.php", "[]");
        final VaccinationsRevisionActivity imm = Screens.open(VaccinationsRevisionActivity.class, Screens.command("main.imm"));
        Backend.await(() -> ((Gallery) imm.findViewById(R.id.vaccinations_gallery)).getAdapter() != null);

        imm.findViewById(R.id.knowledge).performClick();
        Screens.next(imm, KnowledgeRevisionActivity.class);
        imm.findViewById(R.id.vaccinations_station_ll).performClick();
        // No activity is started, checked right after the click.
        assertNull(shadowOf(imm).getNextStartedActivity());
    }

    /**
     * One seeded topic appears as the second of two adapter rows, so position 1 is the topic. Its
     * detail screen posts a reply carrying topicid 31 as a string, although the list reply gave it
     * as a number.
     */
    @Test
    public void aReplyToAVaccineTopicIsSaved() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000044");
        b.seed("imm/immtopic.php", "[{\"topicid\":31,\"username\":\"乐乐妈\",\"substance\":\"打完疫苗发烧怎么办\"}]");
        b.seed("imm/immtopicinfo.php", "{\"username\":\"乐乐妈\",\"substance\":\"打完疫苗发烧怎么办\",\"images\":[],\"post\":[]}");
        final TopicActivity topics = Screens.open(TopicActivity.class, Screens.className("activity.TopicActivity"));
        final ListView list = ((PullToRefreshListView) topics.findViewById(R.id.topic_listView)).getRefreshableView();
        Backend.await(() -> list.getAdapter().getCount() == 2);
        // getView builds the row straight from the adapter, so clicking it does not depend on the
        // list having created child views.
        list.getAdapter().getView(1, null, list).performClick();
        final TopicDetailsActivity topic = Screens.next(topics, TopicDetailsActivity.class);
        Backend.await(() -> "打完疫苗发烧怎么办".equals(Screens.text(topic, R.id.details_details_show_tv)));

        Screens.type(topic, R.id.topic_et, "多喝水，物理降温");
        topic.findViewById(R.id.send_tv).performClick();
        // Awaits the request that contains the typed text, not just any savepost request.
        Backend.await(() -> b.lastParams("imm/savepost.php") != null && b.lastParams("imm/savepost.php").contains("物理降温"));
        assertTrue(b.lastParams("imm/savepost.php").contains("\"topicid\":\"31\""));
    }

    /**
     * The station list for a district fails with code 1, and the district row tapped afterwards
     * must not be stored as the baby's station.
     */
    @Test
    public void aDistrictTappedAfterTheStationListFailedIsNotSavedAsAStation() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000044");
        b.seed("imm/vaccineindex.php", "[{\"babyid\":\"23\",\"babyname\":\"朵朵\",\"birthday\":\"2024-01-01\",\"monthday\":\"4月\","
                + "\"appointmenttime\":\"\",\"week\":\"0\",\"planday\":\"\",\"notice\":\"\",\"noticea\":\"\","
                + "\"station\":{\"name\":\"社区卫生服务中心\",\"address\":\"和平路2号\"},\"imm\":[]}]");
        b.seedRaw("cities/immstationlist.php", "{\"code\":1,\"message\":\"服务器忙\",\"result\":\"\"}");
        final VaccinationsRevisionActivity imm = Screens.open(VaccinationsRevisionActivity.class, Screens.command("main.imm"));
        Backend.await(() -> "朵朵".equals(Screens.text(imm, R.id.name)));
        imm.findViewById(R.id.vaccinations_station_ll).performClick();
        BabyMessageModifyRevisionActivity baby = Screens.next(imm, BabyMessageModifyRevisionActivity.class);
        baby.findViewById(R.id.vaccinate_address).performClick();
        InoculationAddressChoiceRevisionActivity choice = Screens.next(baby, InoculationAddressChoiceRevisionActivity.class);
        choice.findViewById(R.id.address_ll).performClick();
        // One list in the picker dialog serves for province, city and district, and each tap on
        // row 0 goes one level deeper.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView rows = picker.findViewById(R.id.add_pop_lv);
        rows.performItemClick(null, 0, 0);    // 北京市
        rows.performItemClick(null, 0, 0);    // 北京市
        rows.performItemClick(null, 0, 0);    // 东城区: its stations are asked for and fail
        // This toast marks the failed station request.
        Backend.await(() -> "网络数据异常，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        rows.performItemClick(null, 0, 0);    // the district row, still listed
        // The saved-station key is the babyid followed by add_code, here 23add_code; it stays
        // empty and no save request is sent.
        assertEquals("", SharedPreferenceHelper.getString(choice, "23add_code", ""));
        assertNull(b.lastParams("imm/savevacstationid.php"));
    }

    /**
     * The region picker reads its rows from the ddb.db database. When a later read fails, a toast
     * shows and the rows already listed stay tappable.
     */
    @Test
    public void aFailedRegionReadKeepsTheListedRegionsTappable() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000044");
        b.seed("imm/vaccineindex.php", "[{\"babyid\":\"24\",\"babyname\":\"果果\",\"birthday\":\"2024-01-01\",\"monthday\":\"4月\","
                + "\"appointmenttime\":\"\",\"week\":\"0\",\"planday\":\"\",\"notice\":\"\",\"noticea\":\"\","
                + "\"station\":{\"name\":\"\",\"address\":\"\"},\"imm\":[]}]");
        final VaccinationsRevisionActivity imm = Screens.open(VaccinationsRevisionActivity.class, Screens.command("main.imm"));
        Backend.await(() -> "果果".equals(Screens.text(imm, R.id.name)));
        imm.findViewById(R.id.vaccinations_station_ll).performClick();
        BabyMessageModifyRevisionActivity baby = Screens.next(imm, BabyMessageModifyRevisionActivity.class);
        baby.findViewById(R.id.address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView rows = picker.findViewById(R.id.add_pop_lv);
        // The province count is kept so the list can be shown to be unchanged after the failed
        // read.
        int provinces = rows.getCount();
        assertTrue(provinces > 0);

        // The regions database can no longer be opened: the next read gets no cursor.
        AssetsDatabaseManager regions = AssetsDatabaseManager.getManager();
        // Closing the open handle and putting a directory in place of the file makes the next open
        // fail; the context field is private, hence ReflectionHelpers.
        regions.closeDatabase("ddb.db");
        File db = ((android.content.Context) ReflectionHelpers.getField(regions, "context")).getDatabasePath("ddb.db");
        // delete and mkdir must both succeed, or the failure case is never reached.
        assertTrue(db.delete() && db.mkdir());
        try {
            // Tapping the province header triggers a fresh read, which fails.
            picker.findViewById(R.id.sheng_ll).performClick();
            assertEquals("读取数据异常", ShadowToast.getTextOfLatestToast());
            assertEquals(provinces, rows.getAdapter().getCount());
            rows.performItemClick(null, 0, 0);    // 北京市, still listed
            // The province label is looked up from the dialog's decor view; 北京市 is the first row.
            assertEquals("北京市", Screens.text(picker.getWindow().getDecorView(), R.id.sheng));
        } finally {
            // Removes the directory; an empty directory is deleted the same way as a file.
            db.delete();
        }
    }
}
