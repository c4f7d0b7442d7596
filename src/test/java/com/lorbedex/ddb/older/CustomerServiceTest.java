/*
 * Covers customer service with Robolectric. The FAQ list expands an answer when its question is
 * tapped, and the suggestion screen leads to the question form. A submitted question is sent and
 * confirmed by an alert whose negative button closes the form. A second test checks that a refused
 * FAQ load shows both the server's message and a parse-error toast.
 */
package com.lorbedex.ddb.older;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActOnlineOrder;
import com.lorbedex.ddb.activity.ActQuestion;
import com.lorbedex.ddb.activity.ActSuggestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service (System.Online): FAQ, suggestions and questions to the service desk. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Test
    public void readAnAnswerThenAskAQuestion() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000041");
        b.seed("customservice/commonproblems.php", "[{\"title\":\"如何修改预产期？\",\"content\":\"在我的-宝宝资料里修改\"},"
                + "{\"title\":\"订单多久发货？\",\"content\":\"48小时内\"}]");
        final ActOnlineOrder service = Screens.open(ActOnlineOrder.class, Screens.command("System.Online"));
        final ListView faq = service.findViewById(R.id.lv_all);
        Backend.await(() -> faq.getChildCount() == 2);
        // Views.text is expected to give null while no such text is on screen, so the answer,
        // prefixed by two tabs, stays hidden until its question is tapped.
        assertNull(Views.text(faq, "\t\t48小时内"));
        faq.performItemClick(faq.getChildAt(1), 1, 1);
        Backend.await(() -> Views.text(faq, "\t\t48小时内") != null);

        service.findViewById(R.id.bt_suggestion).performClick();
        ActSuggestion suggestion = Screens.next(service, ActSuggestion.class);
        suggestion.findViewById(R.id.bt_question).performClick();
        final ActQuestion question = Screens.next(suggestion, ActQuestion.class);
        // Submit stays disabled until text is typed.
        assertFalse(question.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) question.findViewById(R.id.et_input)).setText("奶粉能退吗");
        // The counter counts down from 200: the five-character question leaves 195.
        assertEquals("还可输入195字", ((TextView) question.findViewById(R.id.tv_count)).getText().toString());
        question.findViewById(R.id.btn_submit).performClick();
        // The success alert appears only after the question request is answered, so its params can
        // be checked once it shows.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "提交成功！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertTrue(b.lastParams("customservice/questions.php").contains("奶粉能退吗"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The alert's negative button is what closes the question form.
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Backend.await(question::isFinishing);
    }

    @Test
    public void aFailedFaqLoadSaysSo() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000041");
        b.seedRaw("customservice/commonproblems.php", "{\"code\":1,\"message\":\"服务暂不可用\",\"result\":\"\"}");
        Screens.open(ActOnlineOrder.class, Screens.command("System.Online"));
        // The parse-error toast is the latest one; the server's message was shown before it, which
        // showedToast checks.
        Backend.await(() -> "解析错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("服务暂不可用"));
    }
}
