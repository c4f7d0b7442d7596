/*
 * A Robolectric test that runs a reward questionnaire from its rules screen to the score screen
 * against seeded replies. signIn seeds the rules, the profile options, one facility, two questions
 * and the score reply. The test then fills the profile, picks a hospital through two list dialogs,
 * answers both questions and claims the result. Screens follow one another through next, and the
 * parameters sent to saveuserinfoEx and saveanswer are checked along the way.
 */
package com.lorbedex.ddb.records;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.QuestionRuleActivity;
import com.lorbedex.ddb.widget.questionview.QuestionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.text;
import static com.lorbedex.ddb.Screens.type;
import static com.lorbedex.ddb.records.Records.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The questionnaire with a reward, from its rules through the profile to the score. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    /**
     * Set fresh by signIn before the test; holds the seeded replies and records what the app
     * sends.
     */
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = Backend.signedIn("13900000021");
        // The rules reply supplies the title the test waits for and the activity code AC21, which
        // later must come back as ac_code when the answers are saved.
        backend.seed("activity/getactivityrule.php", "{\"titel\":\"孕期知识有奖问答\",\"con_1\":\"答题领红包\",\"con_2\":\"共两题\",\"code\":\"AC21\",\"status\":\"0\"}");
        // One option category, so the profile's topic list gets exactly one row. Its second entry
        // is the stage chosen through the radio group below.
        backend.seed("activity/getbaseinfo.php", "{\"baseinfo\":{\"m_name\":null,\"activity_code\":\"AC21\",\"readonly\":false},"
                + "\"option\":[{\"category\":\"孕期阶段\",\"catekey\":\"stage\",\"conlist\":[{\"key\":\"1\",\"name\":\"孕早期\"},{\"key\":\"2\",\"name\":\"孕中期\"}]}]}");
        // A single facility. The saved profile must send its id H7, while the field on screen
        // shows its name.
        backend.seed("activity/get_facility.php", "[{\"id\":\"H7\",\"name\":\"长春市妇产医院\"}]");
        // Two questions whose correct key is A, the first option, so answer(question, 0) picks the
        // correct choice each time.
        backend.seed("activity/getquestion.php", "[{\"qid\":\"q1\",\"question\":\"孕期每天应补充叶酸吗？\",\"answer\":\"A\",\"option\":[{\"key\":\"A\",\"value\":\"应该\"},{\"key\":\"B\",\"value\":\"不必\"}]},"
                + "{\"qid\":\"q2\",\"question\":\"孕妇可以接种流感疫苗吗？\",\"answer\":\"A\",\"option\":[{\"key\":\"A\",\"value\":\"可以\"},{\"key\":\"B\",\"value\":\"不可以\"}]}]");
        // The score 100 from this reply is shown on the result screen as 100分.
        backend.seed("activity/saveanswer.php", "{\"score\":\"100\",\"phone\":\"ddb-kefu\"}");
    }

    @Test
    public void rulesProfileAnswersAndScore() throws Exception {
        QuestionRuleActivity rules = Screens.open(QuestionRuleActivity.class, Screens.command("main.education"));
        // The title comes from the rules reply, so waiting for it ensures the rules are loaded
        // before starting.
        Backend.await(() -> text(rules, R.id.title_text).equals("孕期知识有奖问答"));
        rules.findViewById(R.id.start_answer).performClick();
        Activity profile = next(rules);

        // One row is expected, matching the single seeded option category.
        Backend.await(() -> ((ListView) profile.findViewById(R.id.topic)).getAdapter().getCount() == 1);
        type(profile, R.id.name, "王芳");
        type(profile, R.id.age, "28");
        type(profile, R.id.id_card, "22010419900315106X");
        profile.findViewById(R.id.hospital).performClick();
        // The hospital click shows a dialog with list_hs, and picking its first row replaces it
        // with a second dialog holding another list_hs.
        Backend.await(() -> Screens.hasDialog(R.id.list_hs));
        final ListView cities = Screens.dialogWith(R.id.list_hs).findViewById(R.id.list_hs);
        shadowOf(cities).performItemClick(0);
        // The new list is told apart from the first by identity, and it is clicked only once its
        // adapter is set.
        Backend.await(() -> Screens.hasDialog(R.id.list_hs) && Screens.dialogWith(R.id.list_hs).findViewById(R.id.list_hs) != cities
                && ((ListView) Screens.dialogWith(R.id.list_hs).findViewById(R.id.list_hs)).getAdapter() != null);
        shadowOf((ListView) Screens.dialogWith(R.id.list_hs).findViewById(R.id.list_hs)).performItemClick(0);
        assertEquals("长春市妇产医院", text(profile, R.id.hospital));
        ListView topics = profile.findViewById(R.id.topic);
        // getView is called with no recycled view to reach row 0's radio group. Its child at index
        // 1 is the second stage option.
        RadioGroup stage = (RadioGroup) ((ViewGroup) topics.getAdapter().getView(0, null, topics)).findViewById(R.id.topic_person_options);
        ((RadioButton) stage.getChildAt(1)).setChecked(true);
        profile.findViewById(R.id.btn_next).performClick();
        Backend.await(profile::isFinishing);
        // The hospital is sent as the facility id, not the name shown on screen.
        assertTrue(backend.lastParams("activity/saveuserinfoEx.php").contains("\"hospital\":\"H7\""));
        assertTrue(backend.lastParams("activity/saveuserinfoEx.php").contains("\"cardno\":\"22010419900315106X\""));

        Activity quiz = next(profile);
        QuestionView question = quiz.findViewById(R.id.question_view);
        // The count reads 2 once both seeded questions are loaded.
        Backend.await(() -> text(quiz, R.id.question_count_tv).equals("2"));
        answer(question, 0);
        // Answering moves straight on: after the first answer the position reads 2.
        assertEquals("2", text(quiz, R.id.question_postion_tv));
        answer(question, 0);
        // Answering the last question saves the answers and finishes the quiz screen, so ac_code
        // can be read afterwards.
        Backend.await(quiz::isFinishing);
        assertTrue(backend.lastParams("activity/saveanswer.php").contains("\"ac_code\":\"AC21\""));

        Activity result = next(quiz);
        assertEquals("100分", text(result, R.id.hong_bao));
        result.findViewById(R.id.ling_qu).performClick();
        // Confirming the dialog from the claim button closes the result screen.
        Records.confirm(ShadowDialog.getLatestDialog());
        assertTrue(result.isFinishing());
    }

    /**
     * Touches the option view at the given index in the question's list of option views.
     */
    private static void answer(QuestionView question, int index) {
        Records.touch(question.getViewList().get(index));
    }
}
