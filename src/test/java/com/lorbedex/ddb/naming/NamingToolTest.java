package com.lorbedex.ddb.naming;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.NamingInputActivity;
import com.lorbedex.ddb.activity.NamingToolActivity;
import com.lorbedex.ddb.activity.PayNamingActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: the naming toolbox is bought, the baby's data saved, and the toolbox opens. */
@RunWith(RobolectricTestRunner.class)
public class NamingToolTest {

    @After
    public void unpaid() {
        PayTask.reset();
    }

    @Test
    public void theToolboxOpensOnceBoughtAndTheBabyIsSaved() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        b.seed("babyname/nametool/namegoods.php", "{\"id\":\"490\",\"name\":\"起名工具\",\"price\":\"29.90\",\"coupons\":[]}");

        // Not bought yet: the input screen is covered by the guide that leads to buying.
        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        Naming.tapModule(hub, 4);
        final NamingInputActivity guide = Screens.awaitNext(hub, NamingInputActivity.class);
        assertEquals("0", guide.getIntent().getStringExtra("isPay"));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.vaccin_jurisdiction_rl).getVisibility());
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        pages.setCurrentItem(3);
        pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.guide_ib_start).performClick();
        final PayNamingActivity pay = Screens.awaitNext(guide, PayNamingActivity.class);
        Naming.awaitText(pay, R.id.pay_naming_goods, "起名工具");

        // Paid in Alipay: the input screen comes back without the guide.
        PayTask.setOutcome("9000", "", "");
        pay.findViewById(R.id.pay_zfb).performClick();
        Backend.await(() -> guide.isFinishing());
        Intent paid = shadowOf(pay).getNextStartedActivity();
        assertEquals(NamingInputActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("1", paid.getStringExtra("isPay"));
        NamingInputActivity input = Robolectric.buildActivity(NamingInputActivity.class, paid).setup().get();
        assertEquals(View.GONE, input.findViewById(R.id.vaccin_jurisdiction_rl).getVisibility());

        input.findViewById(R.id.woman_ll).performClick();
        Naming.sendToolboxBaby(input);
        Screens.awaitNext(input, NamingToolActivity.class);
        assertTrue(b.lastParams("babyname/nametool/addUserInfo.php").contains("\"familyname\":\"刘\""));
    }
}
