package com.lorbedex.ddb.family;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.refresh.MyRefreshLayout;
import com.lorbedex.ddb.restructure.diary.BabyDiaryMainPageActivity;
import com.lorbedex.ddb.restructure.diary.BbqrxxActivity;
import com.lorbedex.ddb.restructure.diary.BbxxCsAddActivity;
import com.lorbedex.ddb.restructure.diary.PhotographActivity;
import com.lorbedex.ddb.restructure.diary.QrxxAddActivity;
import com.lorbedex.ddb.restructure.diary.SeeImgActivity;
import com.lorbedex.ddb.restructure.diary.SeeVideoActivity;
import com.lorbedex.ddb.restructure.diary.SmrjAddActivity;
import com.lorbedex.ddb.restructure.diary.XzbbxbhyqActivity;
import com.lorbedex.ddb.restructure.diary.YbbgxAddActivity;
import com.lorbedex.ddb.restructure.diary.YbjcxxAddActivity;
import com.lorbedex.ddb.restructure.diary.fragment.BabyDiarySjjlFragment;
import com.lorbedex.ddb.restructure.diary.fragment.SzjlFragment;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.luck.picture.lib.entity.LocalMedia;

import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The growth diary tab: a diary baby is created, its timeline takes a photo, relatives are invited. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /**
     * Runs after every test so that replies seeded for one account cannot answer requests in the
     * next test.
     */
    @After
    public void unseed() throws Exception {
        Backend.unseedAll();
    }

    /**
     * A single diary baby with bid 31. Tests that need exactly this id and name seed it instead of
     * adding a baby, so the bid stays fixed.
     */
    static final String ONE_BABY = "{\"babies\":[{\"bid\":31,\"status\":2,\"name\":\"乐乐\",\"birthday\":\"2024-05-01\"}]}";

    /** The diary tab of the main screen, shown and loaded. */
    static MainNewActivity diaryTab() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is clicked.
        final MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        main.findViewById(R.id.tab_diary_rl).performClick();
        // Waits until the diary fragment exists and has its bean. Tests that go on to read
        // R.id.name need this loaded state first.
        Backend.await(() -> main.babyDiaryFragment != null && main.babyDiaryFragment.bean != null);
        // The condition is already true here, so any settling this gives comes from Backend.await
        // itself, not from a state check.
        Backend.await(() -> true);
        return main;
    }

    /** Adds a diary baby born days ago, through the stand-in as the app's add screen does. */
    static void addBaby(BackendStandIn b, String name, int sex, int days) throws Exception {
        // Builds the request body by string concatenation. LocalDate prints as an ISO date, so
        // days 400 sends a birthday 400 days before today, which timeline later shows as 400天. The
        // relation is always 妈妈.
        Backend.call(b.getBaseUrl() + "re/api/diary_baby_add", "{\"name\":\"" + name + "\",\"sex\":" + sex + ",\"relation\":\"妈妈\",\"birthday\":\""
                + LocalDate.now().minusDays(days) + "\"}");
    }

    /** The timeline of the first diary baby, 乐乐 born 400 days ago, opened from the diary tab. */
    static BabyDiaryMainPageActivity timeline() throws Exception {
        final MainNewActivity main = diaryTab();
        // Waits for the first baby's name before tapping, because the card opens whichever baby is
        // loaded.
        Backend.await(() -> "乐乐".equals(Screens.text(main, R.id.name)));
        main.findViewById(R.id.baby_show_ll).performClick();
        final BabyDiaryMainPageActivity diary = Screens.next(main, BabyDiaryMainPageActivity.class);
        // Only holds when 乐乐 was added with days 400 through addBaby. ONE_BABY's fixed birthday
        // would show a different count.
        Backend.await(() -> "400天".equals(Screens.text(diary, R.id.day_tv)));
        return diary;
    }

    /** Lets the app read and write external storage, as the media picker needs. */
    static void allowStorage() {
        // Permissions are granted on the application shadow, so they hold for every activity
        // started later in the test, including the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Registers an external storage directory so the storage checks find a mounted volume.
        ShadowEnvironment.addExternalDir("sdcard");
        AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // Sets the manage-external-storage app op for this app's own uid and package. Without it,
        // on platforms that check the op, the runtime grant above would not be enough.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, RuntimeEnvironment.getApplication().getApplicationInfo().uid,
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void aDiaryBabyIsCreatedFromTheDiaryTab() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000027");
        final MainNewActivity main = diaryTab();
        ViewPager pages = main.findViewById(R.id.vp);
        // A fresh account starts with one page. The final wait expects 2 once the new baby has its
        // own page.
        assertEquals(1, pages.getAdapter().getCount());
        main.findViewById(R.id.cjbbrj_ll).performClick();
        XzbbxbhyqActivity kind = Screens.next(main, XzbbxbhyqActivity.class);
        // Tapping next before picking a kind must only show the toast and stay on the screen.
        kind.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请选择宝宝性别或者孕期！", ShadowToast.getTextOfLatestToast());
        ListView kinds = kind.findViewById(R.id.list_tz);
        // populateItems creates the row views, so getChildAt can return them. Without it the
        // ListView has no children under Robolectric.
        shadowOf(kinds).populateItems();
        assertEquals("男孩", Screens.text(kinds.getChildAt(1), R.id.xzbbxbhyq_title));
        // Row 1 is the boy option. Choosing it is what makes the later add request carry "sex":1.
        kinds.performItemClick(kinds.getChildAt(1), 1, 1);
        kind.findViewById(R.id.title_right_tv).performClick();

        BbxxCsAddActivity info = Screens.next(kind, BbxxCsAddActivity.class);
        ((EditText) info.findViewById(R.id.name)).setText("乐乐");
        info.findViewById(R.id.title_right_tv).performClick();
        // No birth date has been picked yet, so the save is refused with this toast.
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.csrq_ll).performClick();
        // Accepts the date picker's preset value, which is enough to pass the birth-date check.
        Family.confirmPicker();
        info.findViewById(R.id.title_right_tv).performClick();

        final YbbgxAddActivity relation = Screens.next(info, YbbgxAddActivity.class);
        relation.findViewById(R.id.ybbgx_ll).performClick();
        // The relation choices appear in a dialog that holds R.id.list_v. Row 1 is expected to
        // read 妈妈.
        ListView who = Family.dialogWith(R.id.list_v).findViewById(R.id.list_v);
        shadowOf(who).populateItems();
        who.performItemClick(who.getChildAt(1), 1, 1);
        assertEquals("妈妈", Screens.text(relation, R.id.ybbgx_tv));
        relation.findViewById(R.id.title_right_tv).performClick();
        // The relation screen finishes only after the add call returns, so lastParams is read only
        // once the request has been made.
        Backend.await(relation::isFinishing);
        String added = b.lastParams("re/api/diary_baby_add");
        assertTrue(added, added.contains("\"name\":\"乐乐\"") && added.contains("\"sex\":1") && added.contains("\"relation\":\"妈妈\""));
        // All three add screens (kind, info, relation) must close once the baby is saved.
        assertTrue(kind.isFinishing() && info.isFinishing());
        Backend.await(() -> pages.getAdapter().getCount() == 2);
        // The diary tab must show the new baby's name once the tab has reloaded.
        Backend.await(() -> "乐乐".equals(Screens.text(main, R.id.name)));
    }

    @Test
    public void aPhotoAndAVideoAreUploadedInChunksToTheTimelineAndViewed() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000127");
        addBaby(b, "乐乐", 1, 400);
        final BabyDiaryMainPageActivity diary = timeline();
        // A newly added baby starts with no photos.
        assertEquals("照片:0", Screens.text(diary, R.id.img_num_tv));

        allowStorage();
        diary.findViewById(R.id.title_right_ll).performClick();
        // Returns two picked files, a 3000-byte image and a 3001-byte video. Their distinct sizes
        // show which upload call belongs to which file.
        Family.returnPicked(diary, media(diary, "baby.jpg", 3000, "image/jpeg"), media(diary, "baby.mp4", 3001, "video/mp4"));
        // Confirms the upload in the dialog that opens after picking.
        Family.dialogWith(R.id.ok).findViewById(R.id.ok).performClick();
        // Both counters must rise to 1 after the upload, so both files reached the timeline.
        Backend.await(() -> "照片:1".equals(Screens.text(diary, R.id.img_num_tv)));
        assertEquals("视频:1", Screens.text(diary, R.id.video_num_tv));
        // The first prechunk call belongs to the image. At 3000 bytes it is announced as one
        // chunk.
        String prechunk = b.posted("re/api/diary_file_prechunk").get(0);
        assertTrue(prechunk, prechunk.contains("\"chunks\":1") && prechunk.contains("\"media\":\"image\"") && prechunk.contains("\"size\":3000"));
        // The last chunk call belongs to the 3001-byte video. Its chunk field is "0", so the whole
        // video went up as its first and only chunk.
        String chunk = b.lastParams("re/api/diary_file_chunk");
        assertTrue(chunk, chunk.contains("\"chunk\":\"0\"") && chunk.contains("\"size\":3001"));

        ListView timeline = diary.findViewById(R.id.list_tz);
        shadowOf(timeline).populateItems();
        // Row 1 of the timeline holds the uploaded media grid, whose cells are the photo first and
        // then the video.
        GridView photos = (GridView) timeline.getChildAt(1).findViewById(R.id.mgv);
        shadowOf(photos).populateItems();
        // Tapping the photo cell opens the image viewer.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Screens.next(diary, SeeImgActivity.class);
        // Tapping the video cell opens the video player instead.
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        Screens.next(diary, SeeVideoActivity.class);

        // The camera screen opens from the diary's middle button; without a camera device it only
        // shows its controls.
        diary.findViewById(R.id.zhong_img_ll).performClick();
        // Only the close control is exercised. The test checks that it finishes the camera screen.
        PhotographActivity camera = Screens.next(diary, PhotographActivity.class);
        camera.findViewById(R.id.close_img).performClick();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void anotherBabyPickedOnTheTimelineLoadsThatBabysDiary() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000327");
        addBaby(b, "乐乐", 1, 400);
        addBaby(b, "安安", 2, 30);
        final BabyDiaryMainPageActivity diary = timeline();

        diary.findViewById(R.id.name_ll).performClick();
        // The baby chooser is a popup window rather than a dialog, so it is found through the
        // application shadow's latest popup.
        GridView babies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv);
        shadowOf(babies).populateItems();
        // Cell 1 is the second baby added, 安安.
        babies.performItemClick(babies.getChildAt(1), 1, 1);
        assertEquals("安安", Screens.text(diary, R.id.name));
        // The name changes at once, but the day count needs the new baby's diary to load. Born 30
        // days ago, that baby shows 30天.
        Backend.await(() -> "30天".equals(Screens.text(diary, R.id.day_tv)));
    }

    @Test
    public void aPickedFileGoneBeforeTheUploadIsLeftOut() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000427");
        addBaby(b, "乐乐", 1, 400);
        final BabyDiaryMainPageActivity diary = timeline();

        allowStorage();
        diary.findViewById(R.id.title_right_ll).performClick();
        LocalMedia gone = media(diary, "gone.jpg", 3000, "image/jpeg");
        // The moved directory is never created, so a path inside it names a file that does not
        // exist when the upload runs.
        File moved = new File(diary.getCacheDir(), "moved");
        gone.setPath(new File(moved, "gone.jpg").getPath());
        Family.returnPicked(diary, gone);
        Family.dialogWith(R.id.ok).findViewById(R.id.ok).performClick();
        // Lets the upload attempt run before checking that nothing was posted.
        Backend.await(() -> true);
        assertTrue(b.posted("re/api/diary_file_prechunk").isEmpty());
    }

    @Test
    public void aRelativeIsInvitedByPhone() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000227");
        // This test seeds its data rather than calling addBaby, so the baby's bid is exactly 31
        // for the check on the save request.
        Backend.seed(b, "re/api/diary_baby_index", ONE_BABY);
        Backend.seed(b, "re/api/baby_diary_relatives", "{\"relatives_list\":[]}");
        final MainNewActivity main = diaryTab();
        main.findViewById(R.id.bbjcgx_ll).performClick();
        final BbqrxxActivity relatives = Screens.next(main, BbqrxxActivity.class);
        relatives.findViewById(R.id.title_right_tv).performClick();
        final QrxxAddActivity add = Screens.next(relatives, QrxxAddActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("奶奶");
        add.findViewById(R.id.title_right_tv).performClick();
        // A name without a phone number is refused with this toast, and the screen stays open.
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.phone)).setText("13900000227");
        // The relatives list is reseeded before the save, so the list reloaded after saving
        // returns the new relative.
        Backend.seed(b, "re/api/baby_diary_relatives", "{\"relatives_list\":[{\"relatives_id\":2,\"relation\":\"奶奶\",\"phone\":\"13900000227\",\"status\":0}]}");
        add.findViewById(R.id.title_right_tv).performClick();
        Backend.await(add::isFinishing);
        String saved = b.lastParams("re/api/baby_diary_saveRelatives");
        // The save request must name the baby's bid from ONE_BABY, the relation typed as the name,
        // and the phone number.
        assertTrue(saved, saved.contains("\"bid\":31") && saved.contains("\"relation\":\"奶奶\"") && saved.contains("13900000227"));
        final ListView list = relatives.findViewById(R.id.list_tz);
        // The list behind the finished add screen must refresh to show the one seeded relative.
        Backend.await(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void aVideoAddedToAPrivateDiaryPlaysFromItsPath() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000527");
        addBaby(b, "乐乐", 1, 400);
        final BabyDiaryMainPageActivity diary = timeline();
        // The is_input_password preference is set before the si_ll tap, so the tap already finds
        // it true.
        SharedPreferenceHelper.saveBoolean(diary, "is_input_password", true);
        diary.findViewById(R.id.si_ll).performClick();
        // The records page is looked up among the diary's fragments after the tap has added it.
        View records = page(diary.getSupportFragmentManager(), BabyDiarySjjlFragment.class).getView();
        records.findViewById(R.id.san_ll).performClick();
        records.findViewById(R.id.title_right_ll).performClick();
        SmrjAddActivity add = Screens.next(diary, SmrjAddActivity.class);

        allowStorage();
        GridView grid = add.findViewById(R.id.gridView);
        shadowOf(grid).populateItems();
        // Cell 0 of the add grid opens the media picker, which is why storage is allowed first.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        LocalMedia video = media(add, "baby.mp4", 3001, "video/mp4");
        // After the picked video returns, the grid is repopulated, so cell 1 now shows the video.
        Family.returnPicked(add, video);
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        SeeVideoActivity player = Screens.next(add, SeeVideoActivity.class);
        // The player's current URL must be the local file path of the picked video, not an
        // uploaded address.
        assertEquals(video.getPath(), ((Jzvd) player.findViewById(R.id.video_player)).jzDataSource.getCurrentUrl());
    }

    @Test
    public void theGrowthRecordsRefreshWhileTheListIsLaidOut() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000627");
        addBaby(b, "乐乐", 1, 400);
        final BabyDiaryMainPageActivity diary = timeline();
        diary.findViewById(R.id.si_ll).performClick();
        BabyDiarySjjlFragment records = page(diary.getSupportFragmentManager(), BabyDiarySjjlFragment.class);
        // The growth list is a child fragment of the records page, so it is found through the
        // records page's child fragment manager.
        View growth = page(records.getChildFragmentManager(), SzjlFragment.class).getView();
        ListView list = growth.findViewById(R.id.list_tz);
        ((MyRefreshLayout) growth.findViewById(R.id.refresh)).startRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh's timer has fired; the list lays out as on any frame.
        Thread.sleep(1000);
        // Lays the list out at a phone-sized frame while the refresh's timer has already fired.
        list.layout(0, 0, 1080, 1920);
        // The refresh must fill the list with 7 rows even though it runs during layout.
        Backend.await(() -> list.getAdapter().getCount() == 7);
    }

    /** The page of type that the fragment manager holds. */
    static <T extends Fragment> T page(FragmentManager fm, Class<T> type) {
        // Returns the first fragment of the requested type, in the fragment manager's order.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // A missing page fails the test with the type's name rather than a null pointer.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void theDiaryBabyStaysWhenTheMainScreenIsRecreated() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000727");
        Backend.seed(b, "re/api/diary_baby_index", ONE_BABY);
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<MainNewActivity> screen = Robolectric.buildActivity(MainNewActivity.class).setup();
        screen.get().findViewById(R.id.tab_diary_rl).performClick();
        Backend.await(() -> "乐乐".equals(Screens.text(screen.get(), R.id.name)));
        // recreate destroys the activity and builds a new one from its saved state. The old
        // instance is not used after this line.
        screen.recreate();
        final MainNewActivity main = screen.get();
        main.findViewById(R.id.tab_diary_rl).performClick();
        Backend.await(() -> main.babyDiaryFragment.bean != null);
        Backend.await(() -> true);
        // The recreated tab must show the baby again after reloading.
        assertEquals("乐乐", Screens.text(main, R.id.name));
    }

    @Test
    public void theDiaryButtonsActOnTheBabyShownWhenTheMainScreenIsRecreated() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000827");
        // Two babies, bids 31 and 32. Showing page 1 selects the second, so the bid the buttons
        // send tells which baby they act on.
        Backend.seed(b, "re/api/diary_baby_index", "{\"babies\":[{\"bid\":31,\"status\":2,\"name\":\"乐乐\",\"birthday\":\"2024-05-01\"},"
                + "{\"bid\":32,\"status\":2,\"name\":\"安安\",\"birthday\":\"2025-01-01\"}]}");
        ActivityController<MainNewActivity> screen = Robolectric.buildActivity(MainNewActivity.class).setup();
        screen.get().findViewById(R.id.tab_diary_rl).performClick();
        Backend.await(() -> screen.get().babyDiaryFragment.bean != null);
        ((ViewPager) screen.get().findViewById(R.id.vp)).setCurrentItem(1, false);
        screen.recreate();
        final MainNewActivity main = screen.get();
        main.findViewById(R.id.tab_diary_rl).performClick();
        Backend.await(() -> main.babyDiaryFragment.bean != null);
        Backend.await(() -> true);
        main.findViewById(R.id.bbjcxx_ll).performClick();
        // The button must open its screen with id 32, the bid of the page shown before recreation.
        // An id of 31 would mean the buttons fell back to the first baby.
        assertEquals(32, Screens.started(main, YbjcxxAddActivity.class).getIntExtra("id", -1));
    }

    /** A picked file of size bytes. */
    static LocalMedia media(Activity a, String name, int size, String type) throws Exception {
        // The file goes into the given activity's cache directory. Writing size zero bytes makes
        // its length exactly the size sent in the upload calls.
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        LocalMedia m = new LocalMedia();
        // Only the path and the picture type are set. Those two fields are what the tests rely on.
        m.setPath(f.getPath());
        m.setPictureType(type);
        return m;
    }
}
