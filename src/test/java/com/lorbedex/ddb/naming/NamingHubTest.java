/*
 * Drives the naming hub end to end under Robolectric. The backend is seeded with the hub page, the
 * surname and birth-date counts, one question's answer and the services tab. The test then walks
 * from the main screen's services tab into the hub, and on through its form, comment box, question
 * list and module grid. A second hub is built by hand to check what a later visit does with the
 * surname typed on the first. The static HUB and SERVICES replies are reused by the other naming
 * tests, so their shape fixes what those tests see too.
 */
package com.lorbedex.ddb.naming;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.view.View;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActNameChild;
import com.lorbedex.ddb.activity.ActWebViewName;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The naming hub with its modules, same-surname and same-date counts, questions and comments. */
@RunWith(RobolectricTestRunner.class)
public class NamingHubTest {

    /**
     * Hub reply with five modules, one common question (id 7), one comment and one area. The grid
     * count of 5 and the sun description asserted below come from here. Other tests rely on its
     * module order (2 is main_equalsName, 4 is babyname.qmgj) and on its single area for the area
     * picker.
     */
    static final String HUB = "{\"banner_url\":\"\",\"banner_index\":\"\",\"banner_background\":\"\",\"banner_content\":[],"
            + "\"module_url\":\"\",\"module\":[{\"entry\":\"babyname.xtqm\",\"img\":\"\",\"name\":\"系统起名\"},"
            + "{\"entry\":\"babyname.xtcm\",\"img\":\"\",\"name\":\"姓名测试\"},"
            + "{\"entry\":\"main_equalsName\",\"img\":\"\",\"name\":\"同名查询\"},"
            + "{\"entry\":\"babyname.dsqm\",\"img\":\"\",\"name\":\"大师起名\"},"
            + "{\"entry\":\"babyname.qmgj\",\"img\":\"\",\"name\":\"起名工具\"}],"
            + "\"sun_describe\":\"按出生地经度校正出生时辰\","
            + "\"point\":{\"banner_point\":\"\",\"point\":[{\"id\":\"7\",\"title\":\"起名要注意什么？\"}]},"
            + "\"comment\":{\"banner_comment\":\"\",\"is_user\":1,\"label\":[{\"name\":\"寓意好\"}],"
            + "\"comment\":[{\"content\":\"名字很好听\",\"createtime\":\"2020-01-02\",\"imgurl\":\"\",\"month\":\"3个月\",\"name\":\"王妈妈\"}]},"
            + "\"area\":[{\"id\":1,\"name\":\"北京\"}]}";

    /** The baby-services tab's tiles; only the naming tile names a screen. */
    static final String SERVICES;

    static {
        // Every tile but the naming one gets this empty class name, so only the naming tile has a
        // screen to open.
        String none = "{\"className\":\"\"}";
        // The naming tile is written first with no leading comma; every later tile is appended
        // with its own comma in front, which keeps the object valid JSON.
        StringBuilder tiles = new StringBuilder("{\"file_url\":\"\",\"baby_give_name\":{\"name\":\"宝宝起名\",\"image\":\"\","
                + "\"android_url\":{\"className\":\"restructure.naming.NamingHomepageNewActivity\"}}");
        // Eight more tiles, each named after its own key, all with the same empty link.
        for (String tile : new String[]{"birth_medicine", "baby_test_name", "duplicate_name", "jiang_give_name", "heart",
                "sleep", "vaccines", "gms"}) {
            tiles.append(",\"").append(tile).append("\":{\"name\":\"").append(tile)
                    .append("\",\"remark\":\"\",\"image\":\"\",\"android_url\":").append(none).append("}");
        }
        // The shoot tile differs from the rest in that its image is an array rather than a string;
        // the last brace closes the whole object.
        SERVICES = tiles.append(",\"shoot\":{\"name\":\"shoot\",\"remark\":\"\",\"image\":[],\"android_url\":")
                .append(none).append("}}").toString();
    }

    @Test
    public void hubCountsNamesakesTakesACommentAndOpensItsModules() throws Exception {
        // b records the parameters each request was sent with; lastParams reads them back to check
        // what the screens asked for.
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", HUB);
        // Both counts are plain JSON strings, which the screen is expected to show unchanged in
        // baby_num_surname and baby_num_time.
        b.seed("cb/babyNameNum", "\"已有1024位宝宝姓李\"");
        b.seed("cb/babyDateNum", "\"当天出生的宝宝有56位\"");
        b.seed("cb/babyPointInfo", "{\"title\":\"起名要注意什么？\",\"content\":\"<p>避开生僻字</p>\"}");
        b.seed("re/api/baby_service", SERVICES);

        // The baby-services tab of the main screen: its naming tile opens the screen the server names.
        final MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The tab must be clicked before its tiles load; the await holds until the naming tile's
        // label from SERVICES is on screen.
        main.findViewById(R.id.tab_service_rl).performClick();
        Backend.await(() -> main.findViewById(R.id.qi_tv) != null && "宝宝起名".equals(Screens.text(main, R.id.qi_tv)));
        // The naming tile must open NamingHomepageNewActivity, the class its android_url names
        // relative to the app package.
        main.findViewById(R.id.qm_sl).performClick();
        final NamingHomepageNewActivity hub = Screens.awaitNext(main, NamingHomepageNewActivity.class);
        // message_bg_rl turning visible marks the hub reply as applied; the module grid and the
        // sun text are read only after that.
        Backend.await(() -> hub.findViewById(R.id.message_bg_rl).getVisibility() == View.VISIBLE);
        assertEquals(5, ((GridView) hub.findViewById(R.id.modular_gv)).getAdapter().getCount());
        assertEquals("按出生地经度校正出生时辰", Screens.text(hub, R.id.tys_js_tv));

        // The surname typed once is asked about again on the next visit. That visit shows the kept
        // page at once, comments rolling as an endless ticker, so it is not drawn here: drawing
        // would run the ticker's frames without end.
        ((EditText) hub.findViewById(R.id.surname)).setText("李");
        // Built step by step without setup's visible step, so nothing is drawn and the ticker's
        // frames never run.
        final NamingHomepageNewActivity again = Robolectric.buildActivity(NamingHomepageNewActivity.class).create().start().postCreate(null).resume().get();
        Naming.awaitText(again, R.id.baby_num_surname, "已有1024位宝宝姓李");
        // The count request must carry the surname typed on the first hub.
        assertTrue(b.lastParams("cb/babyNameNum").contains("李"));

        // The birth date picked asks how many babies were born that day.
        again.findViewById(R.id.date).performClick();
        // Confirming the picker's preset date is enough to trigger the count request.
        Naming.tapInDialog("确定");
        Naming.awaitText(again, R.id.baby_num_time, "当天出生的宝宝有56位");

        // A comment goes to the server and its answer is shown.
        b.seedRaw("cb/add_babyComment", "{\"code\":0,\"message\":\"评论成功\",\"result\":\"\"}");
        // The reply is seeded raw, with code 0, before the comment box opens; the toast awaited
        // below shows its message field.
        again.findViewById(R.id.pl_bt).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.send_tv)).setText("好名字");
        Naming.tapInDialog("发送");
        Naming.awaitToast("评论成功");
        assertTrue(b.lastParams("cb/add_babyComment").contains("好名字"));

        // A common question opens its answer.
        ListView questions = again.findViewById(R.id.cjwt_lv);
        // A freshly made row view at position 0 fires the list's item listener as a tap on the
        // first question would.
        questions.performItemClick(questions.getAdapter().getView(0, null, questions), 0, 0);
        ActWebViewName answer = Screens.awaitNext(again, ActWebViewName.class);
        // The answer screen's title comes from the cb/babyPointInfo reply seeded at the start.
        Naming.awaitText(answer, R.id.title_center_tv, "起名要注意什么？");

        // The first module starts the naming form.
        GridView modules = again.findViewById(R.id.modular_gv);
        // Position 0 is the first entry of HUB's module list.
        modules.performItemClick(modules.getAdapter().getView(0, null, modules), 0, 0);
        Screens.started(again, ActNameChild.class);
    }
}
