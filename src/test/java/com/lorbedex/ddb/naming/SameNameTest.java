/*
 * Pays for a same-name query from the hub's third module and checks the statistics screen that
 * follows. The backend gives the query's 3.00 price, an unpaid status and order R5001. That order
 * is marked paid before Alipay reports success, so the server check passes and the STATS reply is
 * shown.
 */
package com.lorbedex.ddb.naming;

import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActNameBeforeRepeat;
import com.lorbedex.ddb.activity.ActNameRepeat;
import com.lorbedex.ddb.restructure.naming.NamingHomepageNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;

/** How many babies share a name, by sex, year, birthplace and star sign, once paid for. */
@RunWith(RobolectricTestRunner.class)
public class SameNameTest {

    /**
     * Total 83, split by sex into 25 boys and 58 girls (30% and 70%); the screen shows the total
     * and the girls' 70%. The year, birthplace and star-sign groups each hold one entry with all
     * 83.
     */
    static final String STATS = "{\"count\":\"83\",\"items\":["
            + "[{\"title\":\"性别\",\"per\":\"30%\",\"name\":\"男\",\"color\":\"6599FF\",\"count\":25},"
            + "{\"title\":\"性别\",\"per\":\"70%\",\"name\":\"女\",\"color\":\"FF99CB\",\"count\":58}],"
            + "[{\"title\":\"年份\",\"name\":\"2019年\",\"per\":\"100%\",\"color\":\"B2B2B2\",\"count\":83}],"
            + "[{\"title\":\"出生地\",\"name\":\"长春市\",\"per\":\"100%\",\"color\":\"FFB961\",\"code\":\"2201\",\"count\":83}],"
            + "[{\"title\":\"星座\",\"name\":\"天蝎座\",\"per\":\"100%\",\"color\":\"F545FF\",\"count\":83}]]}";

    /**
     * Clears the Alipay outcome and every seeded reply after the test.
     */
    @After
    public void unpaid() throws Exception {
        PayTask.reset();
        Backend.unseedAll();
    }

    @Test
    public void aPaidQueryShowsHowManyBabiesShareTheName() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        b.seed("shopping/babyname/babynamegood.php", "{\"id\":\"480\",\"name\":\"同名查询\",\"price\":\"3.00\",\"shareprice\":\"0.00\"}");
        b.seed("babyname/v2/checkCMFXStatus.php", "{\"status\":0}");
        Naming.seedOrder(b, "shopping/orders/prepay.php", "R5001");
        b.seed("babyname/analysiname.php", STATS);

        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        // Module 2 is HUB's third entry, main_equalsName.
        Naming.tapModule(hub, 2);
        ActNameBeforeRepeat query = Screens.awaitNext(hub, ActNameBeforeRepeat.class);

        // The price that the pay dialog names comes with the goods.
        Backend.await(() -> ReflectionHelpers.getField(query, "namePrice") != null);
        ((EditText) query.findViewById(R.id.repeat_name)).setText("张伟");
        query.findViewById(R.id.repeat_query).performClick();
        // The dialog quotes the 3.00 goods price as a whole 3.
        Backend.await(() -> Naming.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "本次查询须支付3元，确认支付吗？") != null);
        // Unlike R5002 in NamingRulesTest, this order is marked paid before paying, so the verify
        // step lets the statistics open.
        b.setPaid("R5001", true);
        PayTask.setOutcome("9000", "", "");
        Naming.tapInDialog("确认支付");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.zfb).performClick();
        Naming.tapInDialog("立即支付");

        ActNameRepeat stats = Screens.awaitNext(query, ActNameRepeat.class);
        // The statistics screen is handed the queried name through its intent.
        assertEquals("张伟", stats.getIntent().getStringExtra("name"));
        Naming.awaitText(stats, R.id.repeat_num_sex, "共有83名宝宝同名");
        assertEquals("女宝宝占同名比例70%", Screens.text(stats, R.id.repeat_name_woman));
    }
}
