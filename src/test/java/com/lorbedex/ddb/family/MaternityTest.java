/*
 * Exercises the maternity-centre screens against a signed-in backend: the ranking list, the
 * contact page reached from its title, a centre's details and reviews, and writing a review with a
 * rating, text, price and one photo. Responses are seeded per path before the screens open. Each
 * step opens the next screen from the previous one, so the requests checked at the end carry the
 * id taken from the seeded ranking. The second test shows that an empty review is refused on the
 * device and that a server refusal appears as a toast while the screen stays open. picked builds
 * the photo picker's answer.
 */
package com.lorbedex.ddb.family;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.maternity.CustomerServiceActivity;
import com.lorbedex.ddb.restructure.maternity.MaternityDetailsActivity;
import com.lorbedex.ddb.restructure.maternity.MaternityHotelsActivity;
import com.lorbedex.ddb.restructure.maternity.XinDeActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Maternity centres: the ranking, a centre's details, its contact page and writing a review. */
@RunWith(RobolectricTestRunner.class)
public class MaternityTest {

    @After
    public void unseed() throws Exception {
        // Clears the seeded responses after every test.
        Backend.unseedAll();
    }

    /**
     * Details of one centre, with one review whose comment the details list must show first.
     */
    static final String CENTRE = "{\"month_center\":{\"title\":\"爱心月子会所\",\"zh_scores\":\"9\",\"virtual_hj\":\"9.5\","
            + "\"virtual_zz\":\"9\",\"virtual_yzc\":\"8.5\",\"virtual_hl\":\"9\",\"virtual_rjjg\":\"8\",\"label_id\":[\"近医院\"],"
            + "\"zz_scores\":[{\"name\":\"卫生许可\",\"score\":\"10\"}],\"gs_scores\":[\"无投诉\"],"
            + "\"feeling\":[{\"name\":\"王妈妈\",\"comment\":\"服务很好\",\"comment_time\":\"2024-05-01\"}]}}";

    @Test
    public void rankingToDetailsToContactAndReview() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000028");
        // Two centres with ids 5 and 6; only the first has an environment score, virtual_hj.
        Backend.seed(b, "cb/monthCenterIndex", "{\"image_url\":\"http://127.0.0.1/\",\"month_center_js\":\"本地月子中心口碑榜\","
                + "\"month_center\":[{\"id\":5,\"title\":\"爱心月子会所\",\"zh_scores\":\"9\",\"virtual_hj\":\"9.5\"},"
                + "{\"id\":6,\"title\":\"阳光月子中心\",\"zh_scores\":\"8\"}]}");
        Backend.seed(b, "cb/monthCenterXq", CENTRE);
        Backend.seed(b, "cb/monthCenterUs", "{\"phone\":\"4008001234\",\"js\":\"工作日 9:00-18:00\",\"code_name\":\"ddb_kf\"}");

        // The ranking is opened from an intent built from its class name.
        final MaternityHotelsActivity ranking = Screens.open(MaternityHotelsActivity.class,
                Screens.className("restructure.maternity.MaternityHotelsActivity"));
        Backend.await(() -> "本地月子中心口碑榜".equals(Screens.text(ranking, R.id.title)));
        RecyclerView rows = ranking.findViewById(R.id.ranking_rv);
        // Both seeded centres are listed.
        assertEquals(2, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals("爱心月子会所", Screens.text(first.itemView, R.id.name));
        // The environment score virtual_hj 9.5 is shown as 环境9.5分.
        assertEquals("环境9.5分", Screens.text(first.itemView, R.id.hj));

        // The contact page opens from the ranking's title button before any centre is chosen.
        ranking.findViewById(R.id.title_right_btn).performClick();
        final CustomerServiceActivity contact = Screens.next(ranking, CustomerServiceActivity.class);
        Backend.await(() -> "联系电话：4008001234".equals(Screens.text(contact, R.id.phone)));

        first.itemView.performClick();
        final MaternityDetailsActivity details = Screens.next(ranking, MaternityDetailsActivity.class);
        Backend.await(() -> "爱心月子会所".equals(Screens.text(details, R.id.title)));
        // The clicked row's id 5 is sent as the string "5".
        assertTrue(b.lastParams("cb/monthCenterXq").contains("\"month_center_id\":\"5\""));
        RecyclerView reviews = details.findViewById(R.id.xin_rv);
        assertEquals("服务很好", Screens.text(reviews.findViewHolderForAdapterPosition(0).itemView, R.id.maternity_xin_content));

        details.findViewById(R.id.xie_xin).performClick();
        final XinDeActivity write = Screens.next(details, XinDeActivity.class);
        ((RatingBar) write.findViewById(R.id.rb_one)).setRating(4);
        ((EditText) write.findViewById(R.id.content_et)).setText("房间干净，月子餐可口");
        ((EditText) write.findViewById(R.id.money_et)).setText("38000");
        // The grid's first cell opens the photo picker; after one photo is returned, the grid
        // holds two cells.
        GridView photos = write.findViewById(R.id.gridView);
        shadowOf(photos).populateItems();
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        // Takes the picker's intent and answers it with one photo.
        Intent pick = shadowOf(write).getNextStartedActivityForResult().intent;
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, picked(write));
        assertEquals(2, photos.getAdapter().getCount());

        write.findViewById(R.id.title_right_tv).performClick();
        Backend.await(write::isFinishing);
        String posted = b.posted("cb/monthCenterAddFeeling").get(0);
        // A rating of 4 on rb_one is sent as fjhj_scores "4", and the photo goes as an images[]
        // object.
        assertTrue(posted, posted.contains("\"month_center_id\":\"5\"") && posted.contains("\"fjhj_scores\":\"4\"")
                && posted.contains("月子餐可口") && posted.contains("\"money\":\"38000\"") && posted.contains("\"images[]\":{"));
    }

    @Test
    public void aReviewNeedsTextAndShowsTheServersRefusal() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000128");
        // Opened directly with the extra id "5", the same as a centre's details screen would pass.
        final XinDeActivity write = Screens.open(XinDeActivity.class, new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), XinDeActivity.class).putExtra("id", "5"));
        write.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请输入心得内容", ShadowToast.getTextOfLatestToast());

        // seedRaw sets the whole response, so the reply carries code 1 and a message instead of a
        // result.
        Backend.seedRaw(b, "cb/monthCenterAddFeeling", "{\"code\":1,\"message\":\"您还未入住该月子中心\",\"result\":\"\"}");
        ((EditText) write.findViewById(R.id.content_et)).setText("很好");
        write.findViewById(R.id.title_right_tv).performClick();
        // The server's message is shown as the toast.
        Backend.await(() -> "您还未入住该月子中心".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!write.isFinishing());
    }

    /** The picker's answer: one photo file. */
    static Intent picked(Activity a) throws Exception {
        // 2048 zero bytes written to the cache directory.
        File f = new File(a.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(m);
        // Uses the same result key as the picker, so the screen reads this as a normal selection.
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
    }
}
