package com.lorbedex.ddb.naming;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActTestName;
import com.lorbedex.ddb.activity.AnalysisTestNameResultActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageNewActivity;
import com.lorbedex.ddb.ui.testname.AnalysisTestNamePayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10: a given name is tested and scored once its report is paid for. */
@RunWith(RobolectricTestRunner.class)
public class NameTestTest {

    static final String GOOD = "{\"id\":\"475\",\"name\":\"姓名测试报告\",\"price\":\"6.00\",\"html\":\"<p>八字五行分析</p>\",\"coupons\":[]}";

    @After
    public void unpaid() throws Exception {
        PayTask.reset();
        Backend.unseedAll();
    }

    @Test
    public void aTestedNameIsScoredOnceItsReportIsPaid() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        b.seed("babyname/babyinfo.php", "{\"name_x\":\"张\",\"name_m\":\"子涵\",\"birthday\":\"2020-03-05\",\"birthhour\":\"08:30\",\"sex\":\"1\"}");
        b.seed("babyname/v2/checkCMStatus.php", "{\"status\":0}");
        b.seed("shopping/babyname/namegood.php", GOOD);
        Naming.seedOrder(b, "shopping/orders/prepay_cm.php", "T7001");
        b.seed("babyname/v2/nameSxxj.php", "{\"score\":\"92\",\"shengxiao\":{\"fear\":\"忌火\",\"like\":\"喜水\",\"tip\":\"属鼠\"}}");

        // The hub's second module opens the name test, filled from the registered baby.
        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        Naming.tapModule(hub, 1);
        final ActTestName form = Screens.awaitNext(hub, ActTestName.class);
        Naming.awaitText(form, R.id.mathematical_baby_name_input, "子涵");
        assertEquals("张", Screens.text(form, R.id.mathematical_baby_surname_input));

        // Not yet paid for: the pay page, whose price comes from the goods.
        form.findViewById(R.id.mathematical_system_solve).performClick();
        final AnalysisTestNamePayActivity pay = Screens.awaitNext(form, AnalysisTestNamePayActivity.class);
        Naming.awaitText(pay, R.id.pay_btn, "立即支付（6.0）");
        assertTrue(b.lastParams("babyname/v2/checkCMStatus.php").contains("张子涵"));

        // Paid in Alipay and confirmed by the server: the report opens.
        b.setPaid("T7001", true);
        PayTask.setOutcome("9000", "", "");
        pay.findViewById(R.id.pay_btn).performClick();
        Naming.tapInDialog("支付宝支付");
        AnalysisTestNameResultActivity report = Screens.awaitNext(pay, AnalysisTestNameResultActivity.class);
        assertEquals("张子涵", Screens.text(report, R.id.name_show));
        Naming.awaitText(report, R.id.hongse_text, "92");
        assertTrue(pay.isFinishing());
    }
}
