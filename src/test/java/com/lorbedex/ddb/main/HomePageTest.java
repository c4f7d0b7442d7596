/*
 * Walks the home page end to end against seeded responses. The route goes from the main screen to
 * a banner click, then to the article row, the article details screen and the comment dialog. At
 * each step the test checks the started intent and the loaded views. TOP and NEWS are also seeded
 * by HomePageRulesTest in its setUp, so changing them changes those tests as well.
 */
package com.lorbedex.ddb.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.main.NewsDetailsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page shows the seeded banners, tiles and news; a news item opens and takes a comment. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Each entry's "andriod" object names, by className relative to the app package, the screen it
     * opens. There is one nav entry and one yiliao entry, so both grids count 1.
     */
    static final String TOP = "{\"banner_url\":{\"banner_img\":\"b.png\",\"andriod\":{\"className\":\"restructure.main.NoticeActivity\"}},"
            + "\"sbanner_url\":{\"sbanner_img\":\"s.png\",\"andriod\":{\"className\":\"restructure.main.ThemeSelectActivity\"}},"
            + "\"nav_url\":[{\"name\":\"宝宝起名\",\"nav_img\":\"n.png\",\"andriod\":{\"className\":\"restructure.main.AllModularActivity\"}}],"
            + "\"yiliao_url\":[{\"yiliao_img\":\"y.png\",\"andriod\":{\"className\":\"restructure.main.MoreModularActivity\"}}]}";
    /**
     * One article and one advert. The article has is_news 1 and id 7, and its transmitData passes
     * news_id "7". The advert has is_news 0 and only an img. look_num "41" and dz_num "3" are the
     * starting counts that the like test builds on.
     */
    static final String NEWS = "[{\"is_news\":1,\"id\":7,\"title\":\"新生儿护理\",\"bname\":\"编辑部\",\"look_num\":\"41\",\"dz_num\":\"3\","
            + "\"module_url\":{\"andriod\":{\"className\":\"restructure.main.NewsDetailsNewActivity\","
            + "\"transmitData\":[{\"key\":\"news_id\",\"value\":\"7\"}]}}},"
            + "{\"is_news\":0,\"id\":8,\"img\":\"ad.png\",\"look_num\":\"0\",\"dz_num\":\"0\"}]";

    @Test
    public void bannersAndNewsShowAndANewsItemTakesAComment() throws Exception {
        BackendStandIn backend = Home.signedIn("17655500011");
        backend.seed("cb/index/home/topbanner", TOP);
        backend.seed("cb/index/home/news", NEWS);
        backend.seed("wb/index.php/news/news_xq1", "{\"new\":{\"title\":\"新生儿护理\",\"bname\":\"编辑部\","
                + "\"content\":\"" + backend.getBaseUrl() + "article/7\",\"dz_num\":\"3\",\"is_dz_show\":0,\"reply_num\":\"1\"}}");
        backend.seed("wb/index.php/comment/s_comment", "[{\"id\":\"1\",\"name\":\"小米妈妈\",\"content\":\"很有用\","
                + "\"like_num\":\"2\",\"reply_num\":\"0\",\"addtime\":\"2024-05-01\",\"is_dz\":0,\"author_comment\":[]}]");

        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        View page = MainScreenTest.shown(main).getView();
        RecyclerView newsList = page.findViewById(R.id.list_tz);
        // The wait also requires the scroll view to be visible, so the grids below are checked
        // only once the page is shown.
        Backend.await(() -> newsList.getAdapter().getItemCount() == 2 && page.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        assertEquals(1, ((android.widget.GridView) page.findViewById(R.id.grid_view)).getAdapter().getCount());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.grid_view_yl)).getAdapter().getItemCount());

        // The top banner opens the screen its data names.
        page.findViewById(R.id.kk).performClick();
        // The kk view is the top banner, and it opens NoticeActivity as named in TOP's banner_url.
        assertEquals("com.lorbedex.ddb.restructure.main.NoticeActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The news item opens the article with its id.
        main.getWindow().getDecorView().measure(0, 0);
        // Forced measure and layout so that row 0 exists as a view for findViewByPosition.
        newsList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        newsList.layout(0, 0, 480, 2000);
        View row = newsList.getLayoutManager().findViewByPosition(0);
        assertEquals("新生儿护理", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("news_id"));

        NewsDetailsNewActivity details = Robolectric.buildActivity(NewsDetailsNewActivity.class, open).setup().get();
        RecyclerView comments = details.findViewById(R.id.list_pl);
        TextView title = details.findViewById(R.id.title);
        // The title comes from the article response and the comments from a separate one, so the
        // wait covers both.
        Backend.await(() -> comments.getAdapter().getItemCount() == 1 && title.getText().length() > 0);
        assertEquals("新生儿护理", title.getText().toString());
        assertEquals("共1条评论", ((TextView) details.findViewById(R.id.zh_num)).getText().toString());

        details.findViewById(R.id.edit_bt).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.send_tv)).setText("谢谢分享");
        input.findViewById(R.id.send_bt).performClick();
        // The success toast marks the end of the post. The list then grows from 1 to 2, and the
        // label reads "共2条评论".
        Backend.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("共2条评论", ((TextView) details.findViewById(R.id.zh_num)).getText().toString());
        String posted = backend.lastParams("wb/index.php/comment/add_comment");
        // comment_id is the article id "7", and content is the text typed into the dialog.
        assertTrue(posted, posted.contains("\"content\":\"谢谢分享\"") && posted.contains("\"comment_id\":\"7\""));
    }
}
