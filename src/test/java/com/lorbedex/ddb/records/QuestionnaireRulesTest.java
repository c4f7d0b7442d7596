/*
 * Checks the questionnaire's guards one screen at a time. Each screen is built directly with
 * Robolectric after sign-in, and each test seeds only the endpoint that screen reads. A rules
 * reply with status "1" leads straight to the questions and carries its code along. The profile is
 * refused first without a hospital, then without a stage answer. A raw error reply to the rules
 * request shows its message and closes the screen. The quiz will not move on without an answer.
 * Records.watch snapshots show that refused steps send nothing.
 */
package com.lorbedex.ddb.records;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.PersonalInformationActivity;
import com.lorbedex.ddb.activity.QuestionMainNewActivity;
import com.lorbedex.ddb.activity.QuestionRuleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.text;
import static com.lorbedex.ddb.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Questionnaire rules: a finished profile skips to the questions, the profile must be complete, a closed activity says why. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireRulesTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = Backend.signedIn("13900000121");
    }

    @Test
    public void aKnownProfileGoesStraightToTheQuestionsWithTheActivityCode() throws Exception {
        // status "1" differs from the "0" seeded in QuestionnaireTest, which goes to the profile;
        // the title is read from the "titel" key that the wait below checks.
        backend.seed("activity/getactivityrule.php", "{\"titel\":\"有奖问答\",\"code\":\"AC9\",\"status\":\"1\"}");
        QuestionRuleActivity rules = Robolectric.buildActivity(QuestionRuleActivity.class).setup().get();
        Backend.await(() -> text(rules, R.id.title_text).equals("有奖问答"));
        rules.findViewById(R.id.start_answer).performClick();
        // No wait is needed, because the start happens during the click itself.
        Intent quiz = shadowOf(rules).getNextStartedActivity();
        assertEquals(QuestionMainNewActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("AC9", quiz.getStringExtra("code"));
    }

    @Test
    public void theProfileNeedsAHospitalAndEveryAnswer() throws Exception {
        Records.Sent profileSaveSent = Records.watch(backend, "activity/saveuserinfoEx.php");
        // One category with one choice, so the topic list ends with exactly one row, which the
        // wait below counts.
        backend.seed("activity/getbaseinfo.php", "{\"baseinfo\":{\"readonly\":false},\"option\":[{\"category\":\"孕期阶段\",\"catekey\":\"stage\",\"conlist\":[{\"key\":\"1\",\"name\":\"孕早期\"}]}]}");
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        Backend.await(() -> ((ListView) profile.findViewById(R.id.topic)).getAdapter().getCount() == 1);
        type(profile, R.id.name, "王芳");
        type(profile, R.id.age, "28");
        // Name and age are filled but no hospital is chosen, so the hospital is the first refusal.
        profile.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择当前医疗机构", ShadowToast.getTextOfLatestToast());
        ((TextView) profile.findViewById(R.id.hospital)).setText("长春市妇产医院");
        profile.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择孕期阶段", ShadowToast.getTextOfLatestToast());
        profileSaveSent.assertNothingNew();
    }

    @Test
    public void aClosedActivityShowsTheServersReasonAndLeaves() throws Exception {
        // The reply body is given as is, with code 1, a message and an empty result, unlike the
        // payloads given to seed elsewhere.
        backend.seedRaw("activity/getactivityrule.php", "{\"code\":1,\"message\":\"活动已结束\",\"result\":\"\"}");
        QuestionRuleActivity rules = Robolectric.buildActivity(QuestionRuleActivity.class).setup().get();
        // This is the support-library AlertDialog imported above, so the wait holds only once that
        // dialog is showing.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("活动已结束", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Records.confirm(dialog);
        // confirm idles the main looper, so the finish triggered by the button has already run.
        assertTrue(rules.isFinishing());
    }

    @Test
    public void theNextQuestionNeedsAnAnswer() throws Exception {
        Records.Sent answersSent = Records.watch(backend, "activity/saveanswer.php");
        // One question, so question_count_tv reads "1" once the reply is applied.
        backend.seed("activity/getquestion.php", "[{\"qid\":\"q1\",\"question\":\"问题一\",\"answer\":\"A\",\"option\":[{\"key\":\"A\",\"value\":\"是\"}]}]");
        Activity quiz = Robolectric.buildActivity(QuestionMainNewActivity.class, new Intent().putExtra("code", "AC9")).setup().get();
        Backend.await(() -> text(quiz, R.id.question_count_tv).equals("1"));
        // No option was touched before this click.
        quiz.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择后下一题", ShadowToast.getTextOfLatestToast());
        answersSent.assertNothingNew();
    }
}
