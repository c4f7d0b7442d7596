/*
 * Robolectric tests for the mothers' circle forum: listing circles, opening one, reading a topic
 * with its replies, posting and replying, and creating a circle. Each test signs in, seeds canned
 * replies per endpoint path on the returned backend, and then opens the first screen through
 * Screens.open or builds it with an intent carrying the extra that the screen before would pass.
 * Screens.next follows a tap into the screen it started. The tests then wait with Backend.await
 * for replies and check view text, toasts and the params or bodies the backend recorded. Paging
 * tests reseed a path between pulls so each request gets its own answer.
 */
package com.lorbedex.ddb.older;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActCircleAddPost;
import com.lorbedex.ddb.activity.ActCircleDetail;
import com.lorbedex.ddb.activity.ActCircleItems;
import com.lorbedex.ddb.activity.ActCircleOfMothers;
import com.lorbedex.ddb.activity.ActCreateCircle;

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

/** The mothers' circle forum, opened by the System.CircleOfMothers menu command. */
@RunWith(RobolectricTestRunner.class)
public class CircleOfMothersTest {

    @Test
    public void circleToPostToReply() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000033");
        // One circle of the user's own and two recommended ones.
        b.seed("circle/mycircle.php", "{\"mycircle\":[{\"circle_id\":\"7\",\"name\":\"孕期交流\",\"topic_count\":\"3\"}],"
                + "\"recommend\":[{\"circle_id\":\"8\",\"name\":\"辣妈圈\"},{\"circle_id\":\"9\",\"name\":\"育儿\"}]}");
        // The circle info has one topic group holding two posts, with no pinned posts.
        b.seed("circle/circleinfo.php", "{\"circle\":{\"name\":\"孕期交流\",\"fans_count\":\"120\",\"topic_count\":\"3\"},"
                + "\"stick\":[],\"topic\":[{\"name\":\"最新\",\"list\":[{\"id\":\"31\",\"title\":\"孕吐怎么办\",\"createtime\":\"2024-05-01 08:00:00\",\"topic_images\":[]},"
                + "{\"id\":\"32\",\"title\":\"第二帖\",\"createtime\":\"2024-05-02 08:00:00\",\"topic_images\":[]}]}]}");
        // Every topic request gets this topic, id 31, with no replies.
        b.seed("circle/topicinfo.php", "{\"topic\":{\"id\":\"31\",\"title\":\"孕吐怎么办\",\"content\":\"每天早上都吐\",\"topic_images\":[]},"
                + "\"thumbup\":false,\"collect\":false,\"post\":[]}");

        final ActCircleOfMothers circles = Screens.open(ActCircleOfMothers.class, Screens.command("System.CircleOfMothers"));
        // "(1)" counts the one circle in mycircle.
        Backend.await(() -> "(1)".equals(((TextView) circles.findViewById(R.id.my_circle_count)).getText().toString()));
        // "(2)" counts the two entries in recommend.
        assertEquals("(2)", ((TextView) circles.findViewById(R.id.interesting_circle_count)).getText().toString());

        ListView mine = circles.findViewById(R.id.my_circle_lv);
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        final ActCircleDetail detail = Screens.next(circles, ActCircleDetail.class);
        Backend.await(() -> "孕期交流".equals(((TextView) detail.findViewById(R.id.title_center_tv)).getText().toString()));
        // The circle id sent comes from the tapped row, the seeded circle 7.
        assertTrue(b.lastParams("circle/circleinfo.php").contains("\"circleid\":\"7\""));

        ListView posts = ((PullToRefreshListView) detail.findViewById(R.id.lv_content)).getRefreshableView();
        // The tap is at position 2 of the refreshable view, and it opens a topic.
        posts.performItemClick(null, 2, 0);
        final ActCircleItems item = Screens.next(detail, ActCircleItems.class);
        Backend.await(() -> "每天早上都吐".equals(((TextView) item.findViewById(R.id.tv_content)).getText().toString()));

        // On a topic screen the title's right button opens the reply editor.
        item.findViewById(R.id.title_right_btn).performClick();
        ActCircleAddPost reply = Screens.next(item, ActCircleAddPost.class);
        ((EditText) reply.findViewById(R.id.circle_add_posts_content)).setText("喝点姜水");
        reply.findViewById(R.id.title_right_btn).performClick();
        Backend.await(reply::isFinishing);
        String posted = Backend.lastPosted(b, "circle/createpost.php");
        // topic_id 31 is taken from the topic the screen loaded, and the body also carries the
        // typed reply text.
        assertTrue(posted, posted.contains("\"topic_id\":\"31\"") && posted.contains("喝点姜水"));
    }

    @Test
    public void aReplyWithoutAnswersIsShownWithItsFloor() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000033");
        // One reply with no answers under it.
        b.seed("circle/topicinfo.php", "{\"topic\":{\"id\":\"31\",\"title\":\"孕吐怎么办\",\"content\":\"每天早上都吐\",\"topic_images\":[]},"
                + "\"thumbup\":false,\"collect\":false,\"post\":[{\"id\":\"41\",\"name\":\"小芳\",\"content\":\"喝点姜水\",\"createtime\":\"2024-05-01 09:00:00\"}]}");
        // The intent carries the "id" extra that the topic screen reads, here topic 31.
        Intent fromDetail = new Intent(RuntimeEnvironment.getApplication(), ActCircleItems.class).putExtra("id", "31");
        final ActCircleItems item = Robolectric.buildActivity(ActCircleItems.class, fromDetail).setup().get();

        // The reply has no answers under it: its floor is laid out with an empty answer list.
        final ViewGroup page = item.findViewById(R.id.ll_inScroll);
        // The page's second child is the replies list. Waiting for one row there means the reply
        // has been laid out.
        Backend.await(() -> page.getChildCount() == 2 && ((ListView) page.getChildAt(1)).getChildCount() == 1);
        View floor = ((ListView) page.getChildAt(1)).getChildAt(0);
        // The first reply gets "沙发" as its floor label.
        assertEquals("沙发", Screens.text(floor, R.id.tv_floor));
        assertEquals("喝点姜水", Screens.text(floor, R.id.tv_content));
    }

    @Test
    public void aPullUpAddsTheNextPageOfReplies() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000033");
        // The topic part is shared, and each seed appends its own reply array.
        String topic = "{\"topic\":{\"id\":\"31\",\"title\":\"孕吐怎么办\",\"content\":\"每天早上都吐\",\"topic_images\":[]},"
                + "\"thumbup\":false,\"collect\":false,\"post\":";
        b.seed("circle/topicinfo.php", topic + "[{\"id\":\"41\",\"content\":\"喝点姜水\"}]}");
        Intent fromDetail = new Intent(RuntimeEnvironment.getApplication(), ActCircleItems.class).putExtra("id", "31");
        final ActCircleItems item = Robolectric.buildActivity(ActCircleItems.class, fromDetail).setup().get();
        final ViewGroup page = item.findViewById(R.id.ll_inScroll);
        Backend.await(() -> page.getChildCount() == 2 && ((ListView) page.getChildAt(1)).getChildCount() == 1);

        // A refused page ends the pull; the next pull-up brings the second page under the first.
        final PullToRefreshScrollView pull = item.findViewById(R.id.pullScrollView);
        // The next page request is refused.
        b.seedRaw("circle/topicinfo.php", "{\"code\":1,\"message\":\"服务器忙\",\"result\":\"\"}");
        // Pulling from the end asks for the next page of replies rather than reloading the topic.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setRefreshing();
        Backend.await(() -> !pull.isRefreshing());
        b.seed("circle/topicinfo.php", topic + "[{\"id\":\"42\",\"content\":\"少吃多餐\"}]}");
        pull.setRefreshing();
        Backend.await(() -> !pull.isRefreshing());
        // The retry still asks for page 2, so the refused reply did not move the page counter on.
        assertTrue(b.lastParams("circle/topicinfo.php").contains("\"page\":\"2\""));
        final ListView replies = (ListView) page.getChildAt(1);
        // Two rows: the reply from page one, then the reply from page two.
        Backend.await(() -> replies.getChildCount() == 2);
        assertEquals("喝点姜水", Screens.text(replies.getChildAt(0), R.id.tv_content));
        // The second reply gets "板凳" as its floor label.
        assertEquals("板凳", Screens.text(replies.getChildAt(1), R.id.tv_floor));
        assertEquals("少吃多餐", Screens.text(replies.getChildAt(1), R.id.tv_content));
    }

    @Test
    public void aNewPostNeedsTitleAndContentAndGoesToItsCircle() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000033");
        // Opens the circle screen directly with circleid 7, as the circle list would.
        Intent fromDetail = new Intent(RuntimeEnvironment.getApplication(), ActCircleDetail.class).putExtra("circleid", "7");
        ActCircleDetail detail = Robolectric.buildActivity(ActCircleDetail.class, fromDetail).setup().get();
        detail.findViewById(R.id.title_right_btn).performClick();
        ActCircleAddPost post = Screens.next(detail, ActCircleAddPost.class);
        // Counts the posts already recorded, so the check below measures only this screen's post.
        int before = b.posted("circle/createtopic.php").size();

        ((EditText) post.findViewById(R.id.circle_add_posts_content)).setText("求推荐待产包");
        post.findViewById(R.id.title_right_btn).performClick();
        // Content alone is refused with a toast asking for both title and content.
        assertEquals("请您将帖子标题和内容填写完整后重试!", ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.circle_add_posts_title)).setText("待产包");
        post.findViewById(R.id.title_right_btn).performClick();
        Backend.await(post::isFinishing);
        // Exactly one topic is sent, after the second submit.
        assertEquals(before + 1, b.posted("circle/createtopic.php").size());
        String sent = Backend.lastPosted(b, "circle/createtopic.php");
        // The topic goes to circle 7, taken from the circleid extra of the screen that opened the
        // editor.
        assertTrue(sent, sent.contains("\"circle_id\":\"7\"") && sent.contains("待产包"));
    }

    @Test
    public void aServerRefusalShowsItsMessage() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000033");
        // A non-zero code refuses the circle list.
        b.seedRaw("circle/mycircle.php", "{\"code\":1,\"message\":\"圈子维护中\",\"result\":\"\"}");
        Screens.open(ActCircleOfMothers.class, Screens.command("System.CircleOfMothers"));
        Backend.await(() -> "圈子维护中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewCircleNeedsAClassAndAnIcon() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000033");
        // Two classes are seeded: id 0 first, then id 3.
        b.seed("circle/circletypelist.php", "[{\"id\":\"0\",\"name\":\"全部\"},{\"id\":\"3\",\"name\":\"孕期\"}]");
        ActCircleOfMothers circles = Screens.open(ActCircleOfMothers.class, Screens.command("System.CircleOfMothers"));
        circles.findViewById(R.id.title_right_btn).performClick();
        final ActCreateCircle create = Screens.next(circles, ActCreateCircle.class);

        create.findViewById(R.id.title_right_btn).performClick();
        // Submitting with nothing filled in asks first for a class.
        assertEquals("请选择圈子分类", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.create_circle_choose_classify_linear).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView classes = ShadowDialog.getLatestDialog().findViewById(R.id.create_circle_choose_classify_dialog_lv);
        classes.performItemClick(null, 0, 0);
        // Position 0 in the dialog yields the second seeded class, so the dialog's first row is
        // not the id 0 entry.
        assertEquals("孕期", ((TextView) create.findViewById(R.id.create_circle_choose_classify_tv)).getText().toString());

        ((EditText) create.findViewById(R.id.create_circle_name_edit)).setText("二胎妈妈");
        ((EditText) create.findViewById(R.id.create_circle_content_edit)).setText("二胎经验交流");
        create.findViewById(R.id.title_right_btn).performClick();
        // With class, name and description set but no icon, the submit is refused with a toast.
        assertEquals("圈子要有一个图标，亲！", ShadowToast.getTextOfLatestToast());
        // No create request is sent while the icon is missing.
        assertTrue(b.posted("circle/createcircle.php").isEmpty());
    }

    @Test
    public void aPostLeftBeforeItArrivesClosesQuietly() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000033");
        b.seed("circle/topicinfo.php", "{\"topic\":{\"id\":\"31\",\"title\":\"孕吐怎么办\",\"content\":\"每天早上都吐\",\"topic_images\":[]},"
                + "\"thumbup\":false,\"collect\":false,\"post\":[]}");
        Intent fromDetail = new Intent(RuntimeEnvironment.getApplication(), ActCircleItems.class).putExtra("id", "31");
        // The screen is only created, started and resumed, so the topic request is still pending
        // when Back is pressed.
        ActivityController<ActCircleItems> item = Robolectric.buildActivity(ActCircleItems.class, fromDetail).create().start().resume();

        // Back before the post has come: its reply finds the screen gone.
        item.get().findViewById(R.id.title_left_btn).performClick();
        item.pause().stop().destroy();
        // Lets the pending reply arrive at the destroyed screen. The test passes only if nothing
        // fails when it does.
        Backend.settle();
        // The request went out with topicid 31 before the screen was left.
        assertTrue(b.lastParams("circle/topicinfo.php").contains("\"topicid\":\"31\""));
    }
}
