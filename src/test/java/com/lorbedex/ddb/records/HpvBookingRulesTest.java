package com.lorbedex.ddb.records;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.appointment.LotteryActivity;
import com.lorbedex.ddb.restructure.appointment.NinePriceActivity;
import com.lorbedex.ddb.restructure.appointment.ResultFailActivity;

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
import static org.robolectric.Shadows.shadowOf;

/** HPV booking rules: no payment without the agreement or a payment method; a lost draw shows why. */
@RunWith(RobolectricTestRunner.class)
public class HpvBookingRulesTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = Backend.signedIn("13900000124");
        // The "appointment_num" of "3" is what filled waits for in R.id.num, and vaccines_model
        // has one entry, so the draw list's item 0 is always that model.
        backend.seed("re/api/vaccines_appointment", "{\"appointment_num\":\"3\",\"pic_url\":\"\",\"select_vaccines_model\":{\"id\":\"9\",\"name\":\"九价（进口）\"},"
                + "\"vaccines\":{\"phone\":\"0431-5555555\",\"vaccines_agreement_name\":\"《预约协议》\",\"cover_pic\":\"\"},\"vaccines_model\":[{\"id\":21,\"name\":\"二价（国产）\"}]}");
    }

    @Test
    public void payingNeedsTheAgreementAndAMethod() throws Exception {
        Records.Sent payOrderSent = Records.watch(backend, "re/api/vaccines_pay_order");
        Activity nine = filled(NinePriceActivity.class);
        nine.findViewById(R.id.ok).performClick();
        assertEquals("同意预约协议后购买！", ShadowToast.getTextOfLatestToast());
        // The first ok click came before ll_type and drew the agreement toast. After ll_type, the
        // same click opens the payment dialog instead.
        nine.findViewById(R.id.ll_type).performClick();
        nine.findViewById(R.id.ok).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // No payment method row was tapped, so pay is expected to toast and send nothing.
        pay.findViewById(R.id.pay).performClick();
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        payOrderSent.assertNothingNew();
    }

    @Test
    public void aLostDrawShowsTheServersReason() throws Exception {
        Activity draw = filled(LotteryActivity.class);
        draw.findViewById(R.id.xh_ll).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_v)).performItemClick(0);
        draw.findViewById(R.id.ll_type).performClick();
        // Seeded after the form is filled, so the ok click below gets this reply with rescode 1.
        backend.seed("re/api/save_vaccines_appointment", "{\"rescode\":1,\"resmsg\":\"本期名额已满\"}");
        draw.findViewById(R.id.ok).performClick();
        // peekNextStartedActivity leaves the Intent queued, so getNextStartedActivity on the next
        // line still returns it.
        Backend.await(() -> shadowOf(draw).peekNextStartedActivity() != null);
        Intent result = shadowOf(draw).getNextStartedActivity();
        assertEquals(ResultFailActivity.class.getName(), result.getComponent().getClassName());
        // Built from the exact Intent the draw screen started, so whatever it put in the extras is
        // what R.id.content shows.
        Activity failed = Robolectric.buildActivity(ResultFailActivity.class, result).setup().get();
        assertEquals("本期名额已满", text(failed, R.id.content));
    }

    private Activity filled(Class<? extends Activity> screen) throws Exception {
        // Passes the same "id" of "9" as the seeded select_vaccines_model.
        Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("id", "9")).setup().get();
        // Waiting for the seeded count means the appointment reply has been applied before
        // anything is typed.
        Backend.await(() -> text(a, R.id.num).contains("3"));
        type(a, R.id.name_et, "王芳");
        type(a, R.id.phone_ed, "13900000124");
        type(a, R.id.code_et, "123456");
        return a;
    }
}
