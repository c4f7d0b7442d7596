/*
 * A single Robolectric test walks four naming screens in one pass: the hub's history list, the
 * alternatives kept aside, the good-name case videos and the older home's favourite names. All
 * replies are seeded first for a fresh user. Each screen is then awaited after the tap that opens
 * it, and each list is awaited until it reaches its seeded count before a row is tapped. The hub
 * stays alive throughout, so its case module can still be tapped after the history and
 * alternatives screens.
 */
package com.lorbedex.ddb.naming;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActNameHistory;
import com.lorbedex.ddb.activity.ActNameResult;
import com.lorbedex.ddb.activity.AlternativeActivity;
import com.lorbedex.ddb.activity.AnalysisNameResultActivity;
import com.lorbedex.ddb.restructure.naming.BabyNameCollectionActivity;
import com.lorbedex.ddb.restructure.naming.NameCaseVideoActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The naming history and its alternatives, the case videos and the favourite names. */
@RunWith(RobolectricTestRunner.class)
public class NamingHistoryTest {

    @Test
    public void historyAlternativesCasesAndFavouritesOpen() throws Exception {
        BackendStandIn b = Naming.signedIn();
        // Adds a case module entry right after the qmgj entry of the shared hub reply by exact
        // text replacement, so the matched text must stay identical to the one in HUB.
        b.seed("cb/babyIndex2", NamingHubTest.HUB.replace("\"babyname.qmgj\",\"img\":\"\",\"name\":\"起名工具\"}",
                "\"babyname.qmgj\",\"img\":\"\",\"name\":\"起名工具\"},{\"entry\":\"babyname.hmal\",\"img\":\"\",\"name\":\"好名案例\"}"));
        // Two cases are seeded, so two video pages are expected.
        b.seed("cb/babyCaseIndex", "{\"case_video_url\":\"" + b.getBaseUrl() + "video/\",\"case_image_url\":\"\","
                + "\"case\":[{\"name\":\"李沐阳\",\"image\":\"\",\"video\":\"1.mp4\"},{\"name\":\"王可欣\",\"image\":\"\",\"video\":\"2.mp4\"}]}");
        // One earlier naming with surname 李, whose result url must carry familyname=李.
        b.seed("babyname/namehis.php", "{\"list\":[{\"type\":\"3\",\"name\":\"李沐阳\",\"familyname\":\"李\",\"sex\":\"0\","
                + "\"birthday\":\"2020-03-05\",\"birthhour\":\"08:30\",\"nametype\":\"2\",\"position\":\"\",\"specific\":\"\",\"querytime\":\"2020-03-06\",\"iscommit\":\"0\"}]}");
        b.seed("babyname/v2/nameBxList.php", "[{\"name_x\":\"王\",\"name\":\"可欣\",\"sex\":\"1\",\"birthday\":\"2020-01-01\",\"birthhour\":\"10:00\"}]");
        b.seed("wb/index.php/samename/get_collection", "[{\"familyname\":\"赵\",\"name1\":\"赵雅轩\",\"sex\":\"1\",\"birthday\":\"2020-02-02\",\"birthhour\":\"09:00\","
                + "\"name\":[{\"zi\":\"雅\",\"pinyin\":\"ya\",\"wuxing\":\"木\"},{\"zi\":\"轩\",\"pinyin\":\"xuan\",\"wuxing\":\"土\"}]}]");

        // The hub's history button lists the earlier namings; one opens its result again.
        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        hub.findViewById(R.id.right_bt).performClick();
        final ActNameHistory history = Screens.awaitNext(hub, ActNameHistory.class);
        final ListView names = history.findViewById(R.id.history_name_list);
        Backend.await(() -> names.getAdapter().getCount() == 1);
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
        // Only the started intent is checked; the result screen is not awaited.
        assertTrue(Screens.started(history, ActNameResult.class).getStringExtra("url").contains("familyname=李"));

        // The alternatives kept aside open their analysis.
        history.findViewById(R.id.title_right_btn).performClick();
        final AlternativeActivity alternatives = Screens.awaitNext(history, AlternativeActivity.class);
        final ListView kept = alternatives.findViewById(R.id.alternative_list);
        Backend.await(() -> kept.getAdapter().getCount() == 1);
        kept.performItemClick(kept.getAdapter().getView(0, null, kept), 0, 0);
        // The analysis shows surname plus given name from nameBxList: 王 + 可欣.
        AnalysisNameResultActivity analysis = Screens.awaitNext(alternatives, AnalysisNameResultActivity.class);
        assertEquals("王可欣", Screens.text(analysis, R.id.name_show));

        // The good-name cases play as videos, one page each.
        Naming.tapModule(hub, 5);
        NameCaseVideoActivity cases = Screens.awaitNext(hub, NameCaseVideoActivity.class);
        assertEquals(2, ((ViewPager) cases.findViewById(R.id.vvp_back_play)).getAdapter().getCount());

        // The favourite names of the older naming home.
        NamingHomepageActivity home = Robolectric.buildActivity(NamingHomepageActivity.class,
                Screens.className("restructure.naming.NamingHomepageActivity")).setup().get();
        home.findViewById(R.id.mzbx_bt).performClick();
        final BabyNameCollectionActivity favourites = Screens.awaitNext(home, BabyNameCollectionActivity.class);
        // One collection entry was seeded, so the adapter count must reach 1.
        Backend.await(() -> ((RecyclerView) favourites.findViewById(R.id.list_explain)).getAdapter().getItemCount() == 1);
    }
}
