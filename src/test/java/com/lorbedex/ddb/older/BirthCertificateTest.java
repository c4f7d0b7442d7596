package com.lorbedex.ddb.older;

import android.content.Intent;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActAgencyBirthCardOne;
import com.lorbedex.ddb.activity.ActAppointmentCertificate;
import com.lorbedex.ddb.activity.ActMessageEdit;
import com.lorbedex.ddb.activity.ActNewMessageGride;
import com.lorbedex.ddb.activity.ActQuickRun;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.activity.RegisterWebActivity;
import com.lorbedex.ddb.adapter.ActMessageMotherFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45: the older birth-certificate hub (main.birthProve), agency and the maternal health file. */
@RunWith(RobolectricTestRunner.class)
public class BirthCertificateTest {

    private static ActNewMessageGride hub(BackendStandIn b, int runnerStatus) throws Exception {
        b.seed("facility/checklimit.php", "{\"status\":" + runnerStatus + ",\"isconfirm\":0}");
        b.seed("birthcardinfo/getallurlinfo.php", "{\"motherurl\":\"" + b.getBaseUrl() + "m.html\",\"fatherurl\":\"\",\"babyurl\":\"\"}");
        final ActNewMessageGride hub = Screens.open(ActNewMessageGride.class, Screens.command("main.birthProve"));
        final String label = runnerStatus == 1 ? "跑腿服务" : "联系客服";
        Backend.await(() -> label.equals(((TextView) hub.findViewById(R.id.run_fuwu_tv)).getText().toString()));
        // The form pages' addresses come in a reply of their own.
        Backend.await(() -> org.robolectric.util.ReflectionHelpers.getField(hub, "motherHtml") != null);
        return hub;
    }

    @Test
    public void theHubLeadsToTheFormsAndTheRunnerService() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000045");
        ActNewMessageGride hub = hub(b, 1);
        hub.findViewById(R.id.iv_message_mohter).performClick();
        Intent mother = shadowOf(hub).getNextStartedActivity();
        assertEquals(RegisterWebActivity.class.getName(), mother.getComponent().getClassName());
        assertTrue(mother.getStringExtra("url").startsWith(b.getBaseUrl() + "m.html?sid="));

        hub.findViewById(R.id.iv_message_went).performClick();
        ActQuickRun run = Screens.next(hub, ActQuickRun.class);
        run.findViewById(R.id.quick_run_prove).performClick();
        Screens.next(run, ActAgencyBirthCardOne.class);
    }

    @Test
    public void withoutTheRunnerServiceTheTileCallsSupport() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000045");
        ActNewMessageGride hub = hub(b, 0);
        hub.findViewById(R.id.iv_message_went).performClick();
        Intent support = shadowOf(hub).getNextStartedActivity();
        assertEquals(MyLxkfActivity.class.getName(), support.getComponent().getClassName());
        assertEquals("3", support.getStringExtra("type"));
    }

    @Test
    public void dealingGoesWhereTheCaseStandsAndIgnoresADoubleTap() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000045");
        b.seed("birthcardinfo/getinfoall.php", "{\"status\":{\"done\":1}}");
        b.seed("agent/getclassify.php", "{\"status\":1,\"isconfirm\":1,\"isappointment\":0}");
        final ActNewMessageGride hub = hub(b, 1);
        Thread.sleep(1100);
        hub.findViewById(R.id.iv_message_deal).performClick();
        hub.findViewById(R.id.iv_message_deal).performClick();
        Backend.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(ActAppointmentCertificate.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        Backend.await(() -> b.lastParams("agent/getclassify.php") != null);
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void theMaternalHealthFileOpensItsForm() throws Exception {
        Backend.signedIn("13800000045");
        ActMessageMotherFile file = Screens.open(ActMessageMotherFile.class, Screens.command("main.maternityarchives"));
        file.findViewById(R.id.message_mother_file).performClick();
        assertEquals(ActMessageEdit.class.getName(), shadowOf(file).getNextStartedActivity().getComponent().getClassName());
    }
}
