package com.lorbedex.ddb.older;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActMotherEditArticle;
import com.lorbedex.ddb.activity.ActMotherExperAskDetailOne;
import com.lorbedex.ddb.activity.ActMotherExperAskDetailTwo;
import com.lorbedex.ddb.activity.ActMotherExperMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mother-experience Q&A, opened by a server jump to activity.ActMotherExperMain. */
@RunWith(RobolectricTestRunner.class)
public class MotherExperienceTest {

    /**
     * One question, shared by the first two tests. Its question_id of 51 is what a reply must send
     * back.
     */
    private static final String QUESTION = "[{\"question_id\":\"51\",\"content\":\"宝宝夜里总醒怎么办\",\"asktime\":\"2024-05-01\","
            + "\"number\":\"1\",\"user\":\"乐乐妈\",\"age\":\"8个月\"}]";

    @Test
    public void readAQuestionAndAnswerIt() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000034");
        b.seed("motherexperience/questionlist.php", QUESTION);
        b.seed("motherexperience/questiondetail.php", "{\"question_id\":\"51\",\"content\":\"宝宝夜里总醒怎么办\",\"user\":\"乐乐妈\","
                + "\"age\":\"8个月\",\"number\":\"1\",\"images\":[]}");
        b.seed("motherexperience/replylist.php", "[{\"reply_id\":\"9\",\"content\":\"睡前别喂太饱\",\"user\":\"豆豆妈\",\"number\":\"2\"}]");

        final ActMotherExperMain main = Screens.open(ActMotherExperMain.class, Screens.className("activity.ActMotherExperMain"));
        final ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv)).getRefreshableView();
        // Child 0 of the refreshable list is the pull-to-refresh header, so more than one child
        // means the first question row exists at index 1.
        Backend.await(() -> list.getChildCount() > 1);
        assertEquals("宝宝夜里总醒怎么办", ((TextView) list.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());

        // Tapping the row body opens the detail screen. The ask button on the same row opens the
        // reply screen instead, as the next test shows.
        list.getChildAt(1).performClick();
        final ActMotherExperAskDetailOne detail = Screens.next(main, ActMotherExperAskDetailOne.class);
        final TextView content = detail.findViewById(R.id.tvContent);
        // The detail fills its text and its reply list from two separate requests, so the wait
        // checks both. The one seeded reply gives a count of 1.
        Backend.await(() -> ((ListView) detail.findViewById(R.id.lv)).getCount() == 1 && content.length() > 0);
        assertEquals("宝宝夜里总醒怎么办", content.getText().toString());

        ((EditText) detail.findViewById(R.id.etComment)).setText("白天多晒太阳");
        detail.findViewById(R.id.tvSend).performClick();
        // The success alert can appear only after the request returns, so the wait checks both
        // that an alert exists and that it carries the success text.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "回答成功！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        String sent = b.lastParams("motherexperience/savereply.php");
        // The saved reply must tie the answer text to question 51. The body is passed as the
        // assertion message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("\"question_id\":\"51\"") && sent.contains("白天多晒太阳"));
    }

    @Test
    public void aReplyIsSentWhole() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000034");
        b.seed("motherexperience/questionlist.php", QUESTION);
        b.seed("motherexperience/questiondetail.php", "{\"question_id\":\"51\",\"content\":\"宝宝夜里总醒怎么办\",\"user\":\"乐乐妈\","
                + "\"age\":\"8个月\",\"number\":\"1\",\"images\":[]}");

        final ActMotherExperMain main = Screens.open(ActMotherExperMain.class, Screens.className("activity.ActMotherExperMain"));
        final ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv)).getRefreshableView();
        Backend.await(() -> list.getChildCount() > 1);
        list.getChildAt(1).findViewById(R.id.tvAsk).performClick();
        final ActMotherExperAskDetailTwo reply = Screens.next(main, ActMotherExperAskDetailTwo.class);
        ((EditText) reply.findViewById(R.id.etContent)).setText("白天多晒太阳 & 睡前洗澡 #1");
        // The answer text holds an ampersand, a hash and spaces, which would change if the text
        // were split or escaped on its way to the server.
        reply.findViewById(R.id.tvSend).performClick();
        Backend.await(() -> b.lastParams("motherexperience/savereply.php") != null);
        // Parsing the body and comparing the content field exactly proves the text arrived whole,
        // which a substring check could not.
        assertEquals("白天多晒太阳 & 睡前洗澡 #1", JsonParser.parseString(b.lastParams("motherexperience/savereply.php"))
                .getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void askingNeedsTextAndReturnsToTheList() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000034");
        b.seed("motherexperience/questionlist.php", "[]");
        ActMotherExperMain main = Screens.open(ActMotherExperMain.class, Screens.className("activity.ActMotherExperMain"));
        // An empty question list shows the no-questions view, so the wait confirms the list has
        // loaded before any taps.
        Backend.await(() -> main.findViewById(R.id.tvNo).isShown());

        main.findViewById(R.id.ivMyAsk).performClick();
        // The my-ask button reveals the ask-mother button, which only then is shown and can be
        // tapped.
        assertTrue(main.findViewById(R.id.ivAskMother).isShown());
        main.findViewById(R.id.ivAskMother).performClick();
        ActMotherEditArticle ask = Screens.next(main, ActMotherEditArticle.class);

        // Sending with no text is refused on the spot with an alert, and its positive button
        // closes it before the next try.
        ask.findViewById(R.id.tvSend).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入您的提问内容！", shadowOf(refused).getMessage().toString());
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        ((EditText) ask.findViewById(R.id.etContent)).setText("几个月可以加辅食");
        ask.findViewById(R.id.tvSend).performClick();
        // ProgressDialog is a subclass of AlertDialog, so while the question is being sent the
        // latest alert may be the progress one. The wait skips both that alert and the earlier
        // refusal to reach the result alert.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != refused
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提交成功！", shadowOf(done).getMessage().toString());
        assertTrue(b.lastParams("motherexperience/savequestion.php").contains("几个月可以加辅食"));
        // Confirming the result starts the question list again and finishes the ask screen.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(() -> shadowOf(ask).peekNextStartedActivity() != null);
        assertEquals(ActMotherExperMain.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ask.isFinishing());
    }

    @Test
    public void aRefusedQuestionShowsTheServersMessage() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000034");
        // seedRaw sets the whole reply envelope, so a nonzero code can be served with a message.
        // The ask screen is expected to show that message rather than its own text.
        b.seedRaw("motherexperience/savequestion.php", "{\"code\":5,\"message\":\"内容含有敏感词\",\"result\":\"\"}");
        // The ask screen is opened directly with a plain intent, since sending a question needs no
        // list.
        ActMotherEditArticle ask = Screens.open(ActMotherEditArticle.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActMotherEditArticle.class));
        ((EditText) ask.findViewById(R.id.etContent)).setText("某某药");
        ask.findViewById(R.id.tvSend).performClick();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "内容含有敏感词".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void pullingUpAddsTheNextPageOfSearchResults() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000034");
        // Ten search rows with ids 60 to 69 make a full page, so pulling up asks for another.
        StringBuilder page = new StringBuilder("[");
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"question_id\":\"").append(60 + i)
                    .append("\",\"content\":\"宝宝睡眠").append(i).append("\",\"user\":\"乐乐妈\",\"images\":[]}");
        }
        // The same body is served for every page request, so the second page adds ten more rows.
        b.seed("motherexperience/searchlist.php", page.append("]").toString());

        final ActMotherExperMain main = Screens.open(ActMotherExperMain.class, Screens.className("activity.ActMotherExperMain"));
        main.findViewById(R.id.rlSearch).performClick();
        com.lorbedex.ddb.activity.ActMotherExperSearch search = Screens.next(main, com.lorbedex.ddb.activity.ActMotherExperSearch.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("睡眠");
        search.findViewById(R.id.ivSearch).performClick();
        com.lorbedex.ddb.activity.ActMotherLabelsResult results = Screens.next(search, com.lorbedex.ddb.activity.ActMotherLabelsResult.class);
        PullToRefreshListView pull = null;
        for (android.support.v4.app.Fragment f : results.getSupportFragmentManager().getFragments()) {
            // The first result fragment found is used, and the null check keeps any later one from
            // replacing it.
            if (f instanceof com.lorbedex.ddb.fragment.MotherLabelsResultFragment && pull == null) pull = f.getView().findViewById(R.id.lv);
        }
        final PullToRefreshListView lv = pull;
        Backend.await(() -> lv.getRefreshableView().getAdapter() != null && lv.getRefreshableView().getCount() >= 10);
        // This count includes the list's header rows, so the final check adds 10 to it instead of
        // expecting 20.
        final int first = lv.getRefreshableView().getCount();
        // The list on screen is told of the new rows.
        final boolean[] told = {false};
        ((android.widget.HeaderViewListAdapter) lv.getRefreshableView().getAdapter()).getWrappedAdapter()
                .registerDataSetObserver(new android.database.DataSetObserver() {
                    @Override
                    public void onChanged() {
                        told[0] = true;
                    }
                });

        // setRefreshing starts a load just as a pull would, and the observer's flag shows that the
        // new rows were added.
        lv.setRefreshing();
        Backend.await(() -> told[0]);
        // The request for the extra rows names page 2.
        assertTrue(b.lastParams("motherexperience/searchlist.php").contains("\"page\":\"2\""));
        assertEquals(first + 10, lv.getRefreshableView().getCount());
    }
}
