/*
 * Robolectric tests of home-page and news rules against seeded backend answers. setUp signs a user
 * in and seeds the top banner, the first news page, one article with three likes, and one comment
 * with two replies. Tests then open the main, article, replies, notice or theme screens and act on
 * them with clicks and synthetic drags. Checks cover counts, labels, toasts and the parameters
 * sent. Tests that reseed an endpoint with a failure put an answer back or remove it in a finally
 * block, so later requests in the same test or later tests are not affected.
 */
package com.lorbedex.ddb.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.main.MoreCommentActivity;
import com.lorbedex.ddb.restructure.main.NewsDetailsNewActivity;
import com.lorbedex.ddb.restructure.main.NoticeActivity;
import com.lorbedex.ddb.restructure.main.ThemeSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paging, adverts, likes, refused comments, replies, notices and themes of the home page and its news. */
@RunWith(RobolectricTestRunner.class)
public class HomePageRulesTest {

    /**
     * Kept in a field so each test can reseed endpoints or read the parameters that were last
     * sent.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Home.signedIn("17655500041");
        backend.seed("cb/index/home/topbanner", HomePageTest.TOP);
        backend.seed("cb/index/home/news", HomePageTest.NEWS);
        // The article's content is a URL on the backend's own base ending in article/7; it starts
        // with 3 likes and is_dz_show 0, so the user has not liked it yet.
        backend.seed("wb/index.php/news/news_xq1", "{\"new\":{\"title\":\"新生儿护理\",\"bname\":\"编辑部\","
                + "\"content\":\"" + backend.getBaseUrl() + "article/7\",\"dz_num\":\"3\",\"is_dz_show\":0,\"reply_num\":\"1\"}}");
        // One comment with reply_num "2" and an empty author_comment list; the replies test relies
        // on its id "1".
        backend.seed("wb/index.php/comment/s_comment", "[{\"id\":\"1\",\"name\":\"小米妈妈\",\"content\":\"很有用\","
                + "\"like_num\":\"2\",\"reply_num\":\"2\",\"addtime\":\"2024-05-01\",\"is_dz\":0,\"author_comment\":[]}]");
    }

    /**
     * Waits until the news list holds the two items of the first page, so callers never act on a
     * half-loaded page.
     */
    private static View homePage(MainNewActivity main) throws Exception {
        View page = MainScreenTest.shown(main).getView();
        RecyclerView news = page.findViewById(R.id.list_tz);
        Backend.await(() -> news.getAdapter().getItemCount() == 2);
        return page;
    }

    private static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.list_tz);
        // Measuring 480 wide and up to 4000 tall and then laying out makes the layout manager bind
        // rows; findViewByPosition returns null for any position not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A finger drag on the refresh layout from fromY to toY. */
    static void drag(View refresh, float fromY, float toY) {
        // Sends down, a move a tenth of the way, a move to the end, and up, 10 ms apart. For
        // example, drag(refresh, 400, 0) moves through y = 400, 360, 0, 0.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) / 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullingUpAddsTheNextNewsPageAndPullingDownStartsAgain() throws Exception {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        View page = homePage(main);
        RecyclerView news = page.findViewById(R.id.list_tz);
        ScrollView scroll = page.findViewById(R.id.scrollview);
        // The large offset is clamped to the bottom of the scroll view, which the pull-up needs in
        // order to count as load-more.
        scroll.scrollTo(0, 100000);

        drag(page.findViewById(R.id.refresh), 400, 0);
        Backend.await(() -> news.getAdapter().getItemCount() == 4);
        assertTrue(backend.lastParams("cb/index/home/news").contains("\"page\":\"2\""));

        scroll.scrollTo(0, 0);
        drag(page.findViewById(R.id.refresh), 0, 400);
        Backend.await(() -> backend.lastParams("cb/index/home/news").contains("\"page\":\"1\""));
        Backend.await(() -> news.getAdapter().getItemCount() == 2);
    }

    @Test
    public void anAdvertRowShowsOnlyItsPicture() throws Exception {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        View ad = row(homePage(main), 1);
        assertEquals(View.GONE, ad.findViewById(R.id.wz_ll).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.gg_img).getVisibility());
    }

    @Test
    public void aLikeCountsOnTheArticleAndOnItsHomeRow() throws Exception {
        // The controller is kept so the home screen can be paused while the article is open and
        // resumed afterwards, as on a real return.
        ActivityController<MainNewActivity> home = Robolectric.buildActivity(MainNewActivity.class).setup();
        View page = homePage(home.get());
        row(page, 0).performClick();
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        home.pause();

        NewsDetailsNewActivity details = Robolectric.buildActivity(NewsDetailsNewActivity.class, open).setup().get();
        TextView likes = details.findViewById(R.id.dz_num);
        // Likes start at the seeded 3; one click must raise them to 4, show a toast and post a
        // like naming article 7.
        Backend.await(() -> "3".equals(likes.getText().toString()));
        details.findViewById(R.id.dz_ll).performClick();
        Backend.await(() -> "4".equals(likes.getText().toString()));
        assertEquals("点赞", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.lastParams("wb/index.php/newsdz/add_dznews").contains("\"rear_id\":\"7\""));

        home.resume();
        // After resume, the home row must show the new like count 4 next to its count of 42.
        assertEquals("4", ((TextView) row(page, 0).findViewById(R.id.dz_num)).getText().toString());
        assertEquals("42", ((TextView) row(page, 0).findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void aRefusedCommentShowsTheServersMessageAndAddsNothing() throws Exception {
        // The add-comment endpoint answers with code 1 and an error message, so the post is
        // refused.
        backend.seedRaw("wb/index.php/comment/add_comment", "{\"code\":1,\"message\":\"评论过于频繁\",\"result\":null}");
        try {
            refusedComment();
        } finally {
            // Reseeds a success answer for add-comment whatever the test's outcome.
            backend.seed("wb/index.php/comment/add_comment", "{\"id\":\"9\",\"comment_id\":\"7\",\"parent_id\":\"0\",\"y_id\":\"0\"}");
        }
    }

    private void refusedComment() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsNewActivity.class).putExtra("news_id", "7");
        NewsDetailsNewActivity details = Robolectric.buildActivity(NewsDetailsNewActivity.class, open).setup().get();
        RecyclerView comments = details.findViewById(R.id.list_pl);
        // Waits for both the single seeded comment and its "共1条评论" total before posting.
        Backend.await(() -> comments.getAdapter().getItemCount() == 1
                && "共1条评论".equals(((TextView) details.findViewById(R.id.zh_num)).getText().toString()));
        details.findViewById(R.id.edit_bt).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.send_tv)).setText("再发一条");
        input.findViewById(R.id.send_bt).performClick();
        Backend.await(() -> "评论过于频繁".equals(ShadowToast.getTextOfLatestToast()));
        // A refused post must leave one comment and the unchanged total.
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals("共1条评论", ((TextView) details.findViewById(R.id.zh_num)).getText().toString());
    }

    @Test
    public void aCommentsRepliesOpenOnTheirOwnScreenAndTakeAReply() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsNewActivity.class).putExtra("news_id", "7");
        NewsDetailsNewActivity details = Robolectric.buildActivity(NewsDetailsNewActivity.class, open).setup().get();
        RecyclerView comments = details.findViewById(R.id.list_pl);
        Backend.await(() -> comments.getAdapter().getItemCount() == 1);
        comments.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        comments.layout(0, 0, 480, 2000);
        // The comment row has a replies block, because reply_num is 2; its label click must open
        // the replies screen for comment id "1".
        View comment = comments.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, comment.findViewById(R.id.hf_ll).getVisibility());
        TextView replies = comment.findViewById(R.id.z_hf_num);
        assertEquals("2回复", replies.getText().toString());
        replies.performClick();
        Intent more = shadowOf(details).getNextStartedActivity();
        assertEquals(MoreCommentActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("comment_id"));

        // The replies screen gets the parent comment with two replies, one of them marked
        // is_attacher.
        backend.seed("wb/index.php/comment/more_comment", "{\"comment\":{\"id\":\"1\",\"name\":\"小米妈妈\",\"content\":\"很有用\","
                + "\"like_num\":\"2\",\"reply_num\":\"2\",\"is_dz\":0},\"more_comment\":["
                + "{\"id\":\"11\",\"name\":\"豆豆妈\",\"content\":\"同感\",\"like_num\":\"0\",\"is_reply\":1},"
                + "{\"id\":\"12\",\"name\":\"编辑部\",\"content\":\"谢谢\",\"like_num\":\"0\",\"is_reply\":1,\"is_attacher\":1}]}");
        MoreCommentActivity screen = Robolectric.buildActivity(MoreCommentActivity.class, more).setup().get();
        RecyclerView list = screen.findViewById(R.id.list_pl);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("共2条回复", ((TextView) screen.findViewById(R.id.title_center_tv)).getText().toString());
        assertEquals("很有用", ((TextView) screen.findViewById(R.id.context_head)).getText().toString());

        screen.findViewById(R.id.edit_bt).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.send_tv)).setText("我也是");
        input.findViewById(R.id.send_bt).performClick();
        // Sending a reply adds a third row, sets the count to 3, and posts it with parent_id 1.
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("3", ((TextView) screen.findViewById(R.id.pl_tv)).getText().toString());
        String posted = backend.lastParams("wb/index.php/comment/add_comment");
        assertTrue(posted, posted.contains("\"parent_id\":\"1\"") && posted.contains("\"content\":\"我也是\""));
    }

    @Test
    public void aFailedRepliesPageIsAskedForAgainAndAFailedLikeIsUndone() throws Exception {
        // reply_num is 4 while a page holds two replies, so a second page exists to load.
        String replies = "{\"comment\":{\"id\":\"1\",\"content\":\"很有用\",\"like_num\":\"2\",\"reply_num\":\"4\",\"is_dz\":0},"
                + "\"more_comment\":[{\"id\":\"11\",\"content\":\"同感\",\"like_num\":\"0\"},{\"id\":\"12\",\"content\":\"谢谢\",\"like_num\":\"0\"}]}";
        backend.seed("wb/index.php/comment/more_comment", replies);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MoreCommentActivity.class).putExtra("comment_id", "1");
        MoreCommentActivity screen = Robolectric.buildActivity(MoreCommentActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.list_pl);
        ViewGroup refresh = screen.findViewById(R.id.refresh);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        try {
            backend.seedRaw("wb/index.php/comment/more_comment", "{\"code\":1,\"message\":\"网络繁忙\",\"result\":null}");
            // The refresh layout's first child is the scrolling content; it is pushed to the
            // bottom before each pull-up so that the drag loads more.
            refresh.getChildAt(0).scrollTo(0, 100000);
            drag(refresh, 400, 0);
            Backend.await(() -> "网络繁忙".equals(ShadowToast.getTextOfLatestToast()));
            // After the failed page-2 request, the good answer is restored, and the next pull-up
            // must ask for page 2 again and reach four rows.
            backend.seed("wb/index.php/comment/more_comment", replies);
            refresh.getChildAt(0).scrollTo(0, 100000);
            drag(refresh, 400, 0);
            Backend.await(() -> list.getAdapter().getItemCount() == 4);
            assertTrue(backend.lastParams("wb/index.php/comment/more_comment").contains("\"page\":\"2\""));

            backend.seedRaw("wb/index.php/commentdz/add_dzcomment", "{\"code\":1,\"message\":\"点赞失败\",\"result\":null}");
            TextView likes = screen.findViewById(R.id.dz_num_head);
            ((View) screen.findViewById(R.id.dz_tv_o).getParent()).performClick();
            // A like raises the count from 2 to 3 at once; the failed request must then take it
            // back to 2.
            assertEquals("3", likes.getText().toString());
            Backend.await(() -> "2".equals(likes.getText().toString()));
        } finally {
            // Both endpoints are unseeded whether the test passes or fails.
            backend.unseed("wb/index.php/comment/more_comment");
            backend.unseed("wb/index.php/commentdz/add_dzcomment");
        }
    }

    @Test
    public void noticesListOrSayThereAreNone() throws Exception {
        backend.seed("user/wb_notice.php", "[{\"title\":\"系统维护\",\"createtime\":\"2024-05-01\",\"content\":\"今晚维护\"}]");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView list = notices.findViewById(R.id.lv);
        Backend.await(() -> list.getAdapter().getCount() == 1);
        // One notice fills the list and hides the "no" view.
        assertEquals(View.GONE, notices.findViewById(R.id.no).getVisibility());

        backend.seed("user/wb_notice.php", "[]");
        // A fresh screen is built for the empty answer, which must show the "no" view and hide the
        // list.
        NoticeActivity none = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        Backend.await(() -> none.findViewById(R.id.no).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.lv).getVisibility());
    }

    @Test
    public void choosingADefaultThemeSavesItAndCloses() throws Exception {
        backend.seed("user/wb_background_default.php", "[{\"id\":3,\"headimg\":\"t3.png\",\"type\":1},{\"id\":5,\"headimg\":\"t5.png\",\"type\":0}]");
        ThemeSelectActivity themes = Robolectric.buildActivity(ThemeSelectActivity.class).setup().get();
        ListView list = themes.findViewById(R.id.list_view);
        Backend.await(() -> list.getAdapter().getCount() == 2);
        // Position 1 is the second seeded theme, id 5; choosing it closes the screen and saves id
        // "5".
        shadowOf(list).performItemClick(1);
        Backend.await(themes::isFinishing);
        assertTrue(backend.lastParams("user/wb_background_cashe.php").contains("\"id\":\"5\""));
    }
}
