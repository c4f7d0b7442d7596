package com.lorbedex.ddb.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.ClassificationActivity;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.main.fragment.FirstFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The baby-services tab shows its tiles, and a tile opens the screen its data names. */
@RunWith(RobolectricTestRunner.class)
public class BabyServicesTest {

    /** The baby-services tiles; the naming tile opens the screen given as className. */
    static String services(String namingClass) {
        // Every tile except the naming tile gets an empty className, so only the naming tile has a
        // target. Its transmitData entry becomes the intent extra "from" = "baby_service".
        String none = "{\"className\":\"\"}";
        return "{\"file_url\":\"\","
                + "\"birth_medicine\":{\"name\":\"出生医学证明\",\"remark\":\"在线办理\",\"image\":\"a.png\",\"android_url\":" + none + "},"
                + "\"baby_give_name\":{\"name\":\"宝宝起名\",\"image\":\"b.png\",\"android_url\":{\"className\":\"" + namingClass + "\","
                + "\"transmitData\":[{\"key\":\"from\",\"value\":\"baby_service\"}]}},"
                + "\"baby_test_name\":{\"name\":\"姓名测试\",\"image\":\"c.png\",\"android_url\":" + none + "},"
                + "\"duplicate_name\":{\"name\":\"重名查询\",\"image\":\"d.png\",\"android_url\":" + none + "},"
                + "\"jiang_give_name\":{\"name\":\"大师起名\",\"image\":\"e.png\",\"android_url\":" + none + "},"
                + "\"heart\":{\"name\":\"音乐胎教\",\"image\":\"f.png\",\"android_url\":" + none + "},"
                + "\"sleep\":{\"name\":\"宝贝助眠\",\"image\":\"g.png\",\"android_url\":" + none + "},"
                + "\"vaccines\":{\"name\":\"疫苗接种\",\"remark\":\"接种提醒\",\"image\":\"h.png\",\"android_url\":" + none + "},"
                + "\"gms\":{\"name\":\"GMs评估\",\"remark\":\"运动评估\",\"image\":\"i.png\",\"android_url\":" + none + "},"
                + "\"shoot\":{\"name\":\"新生儿摄影\",\"remark\":\"上门拍摄\",\"image\":[\"j.png\"],\"android_url\":" + none + "}}";
    }

    @Test
    public void aTileOpensTheScreenItsDataNames() throws Exception {
        BackendStandIn backend = Home.signedIn("17655500021");
        // The className is given relative to the app package. The test later expects the fully
        // qualified ClassificationActivity name in the started intent, so the app must resolve it
        // against that package.
        backend.seed("re/api/baby_service", services("restructure.main.ClassificationActivity"));
        // The response holds two groups: pregnancy tools with two items and parenting tools with
        // one. The classification list's adapter therefore counts 2 groups, not 3 tools.
        backend.seed("cb/index/module/tool_info", "[{\"name\":\"孕期工具\",\"tool\":[{\"name\":\"产检表\"},{\"name\":\"胎动计数\"}]},"
                + "{\"name\":\"育儿工具\",\"tool\":[{\"name\":\"疫苗表\"}]}]");

        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        main.findViewById(R.id.tab_service_rl).performClick();
        // The tab switch completes asynchronously, so the wait holds until FirstFragment is the
        // fragment shown.
        Backend.await(() -> MainScreenTest.shown(main) instanceof FirstFragment);
        View page = MainScreenTest.shown(main).getView();
        TextView naming = page.findViewById(R.id.qi_tv);
        // The tile texts fill in only after the services response is bound. Reading them before
        // this wait would see the layout's defaults.
        Backend.await(() -> "宝宝起名".equals(naming.getText().toString()));
        assertEquals("出生医学证明", ((TextView) page.findViewById(R.id.csz_tl_tv)).getText().toString());

        // qm_sl is the naming tile's clickable container. The started activity is not launched; it
        // is only recorded on the shadow, where the next line picks it up.
        page.findViewById(R.id.qm_sl).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassificationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("baby_service", open.getStringExtra("from"));

        // The screen is built by hand from the captured intent so that it receives exactly the
        // extras the tile put there.
        ClassificationActivity screen = Robolectric.buildActivity(ClassificationActivity.class, open).setup().get();
        RecyclerView groups = screen.findViewById(R.id.list_tz);
        Backend.await(() -> groups.getAdapter().getItemCount() == 2);
        assertEquals("更多应用", ((TextView) screen.findViewById(R.id.title_center_tv)).getText().toString());
        assertTrue(backend.lastParams("cb/index/module/tool_info").contains("\"module_version\":\"5\""));
    }
}
