/*
 * Covers three screens opened by menu commands: maternal screening, newborn screening and the
 * re-exam. Each test seeds the endpoint the screen loads on open and waits for it to render. It
 * then checks how reply fields map onto lists and text, and what the screen asks for next. The
 * last two tests use seedRaw with code 3 and a message. They check that such a reply shows as a
 * toast and leaves the screen usable.
 */
package com.lorbedex.ddb.older;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.MaternalScreeningActivity;
import com.lorbedex.ddb.activity.NewbornActivity;
import com.lorbedex.ddb.activity.NewbornWebActivity;
import com.lorbedex.ddb.activity.ReExamineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Maternal screening, newborn screening and the 42-day re-exam, each a menu command. */
@RunWith(RobolectricTestRunner.class)
public class ScreeningTest {

    @Test
    public void screeningNoticeOpensItsArticle() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000037");
        // messageinfo feeds the important-notice list and noticeinfo the common-sense list, one
        // entry each.
        b.seed("newscreening/pregnantscreening.php", "{\"banner\":[{\"pic\":\"\",\"rear_id\":\"90\"}],"
                + "\"messageinfo\":[{\"id\":\"11\",\"title\":\"唐筛预约开始\",\"createtime\":\"2024-05-01\"}],"
                + "\"noticeinfo\":[{\"id\":\"21\",\"title\":\"什么是唐筛\"}]}");
        b.seed("newscreening/knowledgedetail.php", "{\"title\":\"唐筛预约开始\",\"content\":\"<p>请于孕15周后预约</p>\"}");
        final MaternalScreeningActivity screening = Screens.open(MaternalScreeningActivity.class, Screens.command("pregnant.screening"));
        final ListView notices = screening.findViewById(R.id.important_notice);
        Backend.await(() -> notices.getCount() == 1);
        assertEquals(1, ((ListView) screening.findViewById(R.id.common_sense)).getCount());

        // Clicking the first notice opens the article screen for message 11.
        notices.performItemClick(null, 0, 0);
        final NewbornWebActivity article = Screens.next(screening, NewbornWebActivity.class);
        Backend.await(() -> "唐筛预约开始".equals(Screens.text(article, R.id.title_center_tv)));
        String asked = b.lastParams("newscreening/knowledgedetail.php");
        // The detail request carries the notice id as aid, along with type 3.
        assertTrue(asked, asked.contains("\"aid\":\"11\"") && asked.contains("\"type\":\"3\""));
    }

    @Test
    public void newbornResultsFollowTheChosenBaby() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000037");
        // Two babies: the first has isshowresult 1 and one result item, the second has
        // isshowresult 0 and no items.
        b.seed("newscreening/newscreeing.php", "{\"notice\":\"出生72小时后采血\",\"banner\":[],\"knowledge\":[],\"babyinfo\":["
                + "{\"babyname\":\"大宝\",\"hospitalname\":\"妇幼保健院\",\"isshowresult\":1,\"screeningitem\":[{\"name\":\"听力\",\"result\":\"通过\"}]},"
                + "{\"babyname\":\"二宝\",\"hospitalname\":\"市人民医院\",\"isshowresult\":0,\"screeningitem\":[]}]}");
        final NewbornActivity newborn = Screens.open(NewbornActivity.class, Screens.command("baby.screening"));
        // The first baby is shown by default, so its hospital, the notice and its result item
        // appear once loaded.
        Backend.await(() -> "妇幼保健院".equals(Screens.text(newborn, R.id.hospital_name)));
        assertEquals("出生72小时后采血", Screens.text(newborn, R.id.newborn_notes));
        assertNotNull(Views.text(newborn.findViewById(R.id.inspection_project_so), "通过"));

        // The title button opens a dialog listing the babies. Picking position 1 switches the
        // screen to the second baby without a new request.
        newborn.findViewById(R.id.title_right_btn).performClick();
        Dialog babies = ShadowDialog.getLatestDialog();
        ((ListView) babies.findViewById(R.id.baby_pop_lv)).performItemClick(null, 1, 1);
        assertEquals("市人民医院", Screens.text(newborn, R.id.hospital_name));
        // Because isshowresult is 0, the no-result view is shown instead of the item list.
        assertTrue(newborn.findViewById(R.id.inspection_project_not).isShown());
    }

    @Test
    public void reExamSwitchesBetweenMotherAndBaby() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000037");
        b.seed("reexamine/getreviewcontent.php", "{\"mothername\":\"李梅\",\"phone\":\"0571-8888\",\"day\":\"35\","
                + "\"date\":\"2024-06-10\",\"hospital\":\"妇幼保健院\",\"isshow\":true,"
                + "\"mother\":[{\"title\":\"盆底检查\",\"content\":\"评估盆底肌\"}],"
                + "\"baby\":[{\"title\":\"体格检查\",\"content\":\"身长体重\"},{\"title\":\"听力复筛\",\"content\":\"\"}]}");
        final ReExamineActivity exam = Screens.open(ReExamineActivity.class, Screens.command("mother.ReExamine"));
        final ListView items = exam.findViewById(R.id.lv_content);
        // The mother tab is active at first, so the list holds the single mother item.
        Backend.await(() -> items.getCount() == 1);
        // The time label is a fixed prefix, two spaces, then the date field.
        assertEquals("复查时间  2024-06-10", Screens.text(exam, R.id.re_examine_time));

        ((RadioButton) exam.findViewById(R.id.rb_baby)).setChecked(true);
        // Checking the baby radio swaps in the two baby items at once, with no wait, so the switch
        // reuses the reply already loaded.
        assertEquals(2, items.getCount());
    }

    @Test
    public void aFailedReExamStillSwitchesTabs() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000037");
        // The raw body carries code 3 and a message, with an empty result.
        b.seedRaw("reexamine/getreviewcontent.php", "{\"code\":3,\"message\":\"暂无复查信息\",\"result\":\"\"}");
        final ReExamineActivity exam = Screens.open(ReExamineActivity.class, Screens.command("mother.ReExamine"));
        Backend.await(() -> "暂无复查信息".equals(ShadowToast.getTextOfLatestToast()));

        ((RadioButton) exam.findViewById(R.id.rb_baby)).setChecked(true);
        // Even with no content loaded, switching to the baby tab still makes whitespace_right
        // visible.
        assertEquals(View.VISIBLE, exam.findViewById(R.id.whitespace_right).getVisibility());
    }

    @Test
    public void aScreeningErrorShowsTheMessage() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000037");
        b.seedRaw("newscreening/newscreeing.php", "{\"code\":3,\"message\":\"未找到宝宝筛查信息\",\"result\":\"\"}");
        Screens.open(NewbornActivity.class, Screens.command("baby.screening"));
        // Only the toast is checked, and it must carry the reply's message.
        Backend.await(() -> "未找到宝宝筛查信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
