/*
 * Robolectric tests for maternity education: the module screen with its tiles, articles and live
 * section, daily knowledge, baby recipes and the medicine book search. Each test signs in, seeds
 * canned replies per endpoint path on the returned backend, opens a screen by its menu command,
 * and waits with Backend.await for the replies to fill its lists. Taps are checked through the
 * intents they start: target class, caption and url extras. Paging tests pull from the end and
 * check the page number sent, and a lifecycle test leaves a screen before its reply comes.
 */
package com.lorbedex.ddb.older;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActMedicineBook;
import com.lorbedex.ddb.activity.ActRecipeBaby;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.MaternalEducationActivity;
import com.lorbedex.ddb.activity.NewKnowledgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Maternity education (mother.maternityEdu), daily knowledge, recipes and the medicine book. */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {

    @Test
    public void aModuleTileOpensDailyKnowledgeAndAnArticle() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000038");
        // One article, one module tile leading to daily knowledge, and a live section whose
        // entry_adr names activity.LiveActivity.
        b.seed("motheredu/mothereduaction.php", "{\"bannerList\":[],\"contentList\":[{\"type\":\"0\",\"title\":\"孕期营养\","
                + "\"conType\":\"营养\",\"color\":\"#FF6600\"}],"
                + "\"menuList\":[{\"menuName\":\"每日知识\",\"menuEntry_adr\":{\"className\":\"activity.NewKnowledgeActivity\"}}],"
                + "\"newList\":{\"modelTitle\":\"孕期直播\",\"conList\":[],\"entry_adr\":{\"className\":\"activity.LiveActivity\"}}}");
        // jumpurl is built from the backend's base URL so the started intent's url can be compared
        // exactly.
        b.seed("motheredu/dailyknowledge.php", "[{\"id\":\"3\",\"title\":\"孕期补钙\",\"conType\":\"营养\",\"color\":\"#FF6600\",\"jumpurl\":\"" + b.getBaseUrl() + "k/3.html\"}]");

        final MaternalEducationActivity edu = Screens.open(MaternalEducationActivity.class, Screens.command("mother.maternityEdu"));
        final GridView tiles = edu.findViewById(R.id.mgv);
        // One tile for the one menuList entry.
        Backend.await(() -> tiles.getCount() == 1);
        // The articles, each with its coloured type label.
        Backend.await(() -> "营养".equals(Screens.text(((ListView) edu.findViewById(R.id.mlv)).getChildAt(0), R.id.type)));
        // The tile opens the class named in its menuEntry_adr.
        tiles.performItemClick(null, 0, 0);
        final NewKnowledgeActivity knowledge = Screens.next(edu, NewKnowledgeActivity.class);

        final ListView items = knowledge.findViewById(R.id.ls);
        Backend.await(() -> items.getCount() == 1);
        items.performItemClick(null, 0, 0);
        // A knowledge item opens ActWebView, with its title as caption and its jumpurl as url.
        Intent article = shadowOf(knowledge).getNextStartedActivity();
        assertEquals(ActWebView.class.getName(), article.getComponent().getClassName());
        assertEquals("孕期补钙", article.getStringExtra("caption"));
        assertEquals(b.getBaseUrl() + "k/3.html", article.getStringExtra("url"));

        edu.findViewById(R.id.more).performClick();
        // "activity.LiveActivity" from entry_adr is resolved under the app's package to
        // com.lorbedex.ddb.activity.LiveActivity.
        assertEquals("com.lorbedex.ddb.activity.LiveActivity", shadowOf(edu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedReloadKeepsTheModulesShownBefore() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000038");
        b.seed("motheredu/mothereduaction.php", "{\"menuList\":[{\"menuName\":\"每日知识\",\"menuEntry_adr\":{\"className\":\"activity.NewKnowledgeActivity\"}}],"
                + "\"newList\":{\"modelTitle\":\"孕期直播\",\"conList\":[]}}");
        // The first visit loads one tile.
        final MaternalEducationActivity first = Screens.open(MaternalEducationActivity.class, Screens.command("mother.maternityEdu"));
        Backend.await(() -> ((GridView) first.findViewById(R.id.mgv)).getCount() == 1);

        // Reloads from here on are refused with a non-zero code.
        b.seedRaw("motheredu/mothereduaction.php", "{\"code\":1,\"message\":\"服务器忙\",\"result\":\"\"}");
        Screens.open(MaternalEducationActivity.class, Screens.command("mother.maternityEdu"));
        // The second visit shows the refusal's message as a toast.
        Backend.await(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
        // The failed reply leaves the saved modules, so the next visit still shows them.
        MaternalEducationActivity again = Screens.open(MaternalEducationActivity.class, Screens.command("mother.maternityEdu"));
        // The tile count is read at once with no wait, so the saved modules are on screen as it
        // opens.
        assertEquals(1, ((GridView) again.findViewById(R.id.mgv)).getCount());
    }

    @Test
    public void recipesAreForTheLatestBabyAndOpenTheRecipe() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000038");
        // Two babies are seeded, with ids 7 and 9.
        b.seed("birthcardinfo/getbabyinfo.php", "{\"items\":[{\"id\":\"7\"},{\"id\":\"9\"}]}");
        b.seed("cookbook/getmflist.php", "{\"list\":[{\"ftitle\":\"小米粥\",\"url\":\"" + b.getBaseUrl() + "r/1.html\"}]}");
        final ActRecipeBaby recipes = Screens.open(ActRecipeBaby.class, Screens.command("mother.recipe"));
        final ListView list = ((PullToRefreshListView) recipes.findViewById(R.id.lv_recipe)).getRefreshableView();
        // Two rows: the pull strip plus the one recipe.
        Backend.await(() -> list.getCount() == 2);
        // The recipes are asked for baby 9, the later entry in the items list.
        assertTrue(b.lastParams("cookbook/getmflist.php").contains("\"bid\":\"9\""));

        // Position 1 is the first recipe, since position 0 is the pull strip.
        list.performItemClick(null, 1, 0);
        Intent recipe = shadowOf(recipes).getNextStartedActivity();
        assertEquals("小米粥", recipe.getStringExtra("caption"));
    }

    @Test
    public void aPullUpAddsTheNextPageOfRecipes() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000038");
        b.seed("birthcardinfo/getbabyinfo.php", "{\"items\":[{\"id\":\"9\"}]}");
        b.seed("cookbook/getmflist.php", "{\"list\":[{\"ftitle\":\"小米粥\",\"url\":\"" + b.getBaseUrl() + "r/1.html\"}]}");
        final ActRecipeBaby recipes = Screens.open(ActRecipeBaby.class, Screens.command("mother.recipe"));
        final PullToRefreshListView pull = recipes.findViewById(R.id.lv_recipe);
        final ListView list = pull.getRefreshableView();
        Backend.await(() -> list.getCount() == 2);

        // The reseed is what page two will get.
        b.seed("cookbook/getmflist.php", "{\"list\":[{\"ftitle\":\"鲫鱼汤\",\"url\":\"" + b.getBaseUrl() + "r/2.html\"}]}");
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setRefreshing();
        Backend.await(() -> !pull.isRefreshing());
        // The pull-up asks for page 2.
        assertTrue(b.lastParams("cookbook/getmflist.php").contains("\"page\":\"2\""));
        // The list's first row is the pull strip; the second page follows the first.
        assertEquals(3, list.getCount());
        // Position 1 holds page one's recipe and position 2 holds page two's.
        list.performItemClick(null, 1, 0);
        assertEquals("小米粥", shadowOf(recipes).getNextStartedActivity().getStringExtra("caption"));
        list.performItemClick(null, 2, 0);
        assertEquals("鲫鱼汤", shadowOf(recipes).getNextStartedActivity().getStringExtra("caption"));
    }

    @Test
    public void theMedicineBookNeedsANameToSearch() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000038");
        b.seed("medicalbook/searchlist.php", "[{\"name\":\"对乙酰氨基酚\",\"constituent\":\"对乙酰氨基酚\",\"usage\":\"遵医嘱\",\"remark\":\"孕期慎用\"}]");
        final ActMedicineBook book = Screens.open(ActMedicineBook.class, Screens.command("medicine.book"));
        // An empty search box is refused with an alert asking for a valid medicine name.
        book.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入正确的药品名称", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No search request is sent for the empty name.
        assertNull(b.lastParams("medicalbook/searchlist.php"));

        ((EditText) book.findViewById(R.id.et_search)).setText("对乙酰氨基酚");
        book.findViewById(R.id.btn_search).performClick();
        final ListView found = ((PullToRefreshListView) book.findViewById(R.id.lv)).getRefreshableView();
        // Two rows: the pull strip plus the one result.
        Backend.await(() -> found.getCount() == 2);
    }

    @Test
    public void educationLeftBeforeItsModulesArriveClosesQuietly() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000038");
        b.seed("motheredu/mothereduaction.php", "{\"menuList\":[{\"menuName\":\"每日知识\",\"menuEntry_adr\":{\"className\":\"activity.NewKnowledgeActivity\"}}],"
                + "\"newList\":{\"modelTitle\":\"孕期直播\",\"conList\":[]}}");
        // Only created, started and resumed, so the module request is still pending when Back is
        // pressed.
        ActivityController<MaternalEducationActivity> edu = Robolectric.buildActivity(MaternalEducationActivity.class,
                Screens.command("mother.maternityEdu")).create().start().resume();

        // Back before the modules have come: their reply finds the screen gone.
        edu.get().findViewById(R.id.title_left_btn).performClick();
        edu.pause().stop().destroy();
        // Lets the pending reply arrive at the destroyed screen. The test passes only if nothing
        // fails when it does.
        Backend.settle();
        // The module request was sent before the screen was left.
        assertNotNull(b.lastParams("motheredu/mothereduaction.php"));
    }
}
