package com.lorbedex.ddb.records;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.appointment.CancerHomePageActivity;
import com.lorbedex.ddb.restructure.appointment.PayResultFailActivity;
import com.lorbedex.ddb.restructure.appointment.ResultSuccessActivity;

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

/** HPV vaccine booking: the paid booking stays unpaid, the free booking by draw gets its result. */
@RunWith(RobolectricTestRunner.class)
public class HpvBookingTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = Backend.signedIn("13900000024");
        // Two vaccines, so the home list holds two rows besides its header and footer.
        backend.seed("re/api/vaccines_index", "{\"cover_pic\":\"\",\"mode\":[\"线上预约\",\"到门诊接种\"],"
                + "\"vaccines\":[{\"id\":\"9\",\"name\":\"九价HPV疫苗\",\"type\":9},{\"id\":\"2\",\"name\":\"二价HPV疫苗\",\"type\":2}]}");
        // The count "120" is what the draw half waits for, and the only vaccines_model entry, id
        // 21, is what the draw list offers at item 0.
        backend.seed("re/api/vaccines_appointment", "{\"appointment_num\":\"120\",\"pic_url\":\"\",\"select_vaccines_model\":{\"id\":\"9\",\"name\":\"九价（进口）\"},"
                + "\"vaccines\":{\"phone\":\"0431-5555555\",\"title\":\"预约协议\",\"content\":\"协议内容\",\"vaccines_agreement_name\":\"《HPV疫苗预约协议》\",\"cover_pic\":\"\"},"
                + "\"vaccines_model\":[{\"id\":21,\"name\":\"二价（国产）\"}]}");
    }

    @Test
    public void paidBookingStaysUnpaidAndFreeBookingGetsItsResult() throws Exception {
        Activity home = Records.jump("restructure.appointment.CancerHomePageActivity");
        ListView vaccines = home.findViewById(R.id.lv);
        // 2 + 2 means the two seeded vaccines plus one header view and one footer view.
        Backend.await(() -> vaccines.getAdapter().getCount() == 2 + 2); // with the header and footer
        // Position 0 is the header, so 1 is the first vaccine row; position 2 further down is the
        // second.
        vaccines.getAdapter().getView(1, null, vaccines).performClick();
        Activity nine = next(home);
        // xh_tv showing the seeded select_vaccines_model name proves the appointment reply has
        // been applied.
        Backend.await(() -> text(nine, R.id.xh_tv).equals("九价（进口）"));

        type(nine, R.id.name_et, "王芳");
        type(nine, R.id.phone_ed, "13900000024");
        nine.findViewById(R.id.get_code_tv).performClick();
        Backend.await(() -> backend.lastParams("re/api/send_vaccines_sms") != null);
        type(nine, R.id.code_et, "123456");
        nine.findViewById(R.id.ll_type).performClick();
        // Seeded just before paying, so the pay-order request made by the pay click gets this
        // reply.
        backend.seed("re/api/vaccines_pay_order", "{\"order_id\":\"H900\",\"alipay\":\"app_id=test&biz_content=H900\"}");
        nine.findViewById(R.id.ok).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.zfb_ll).performClick();
        pay.findViewById(R.id.pay).performClick();
        Backend.await(() -> shadowOf(nine).peekNextStartedActivity() != null);
        // The "pay_type" of "1" is what choosing the zfb_ll row put into the request.
        assertTrue(backend.lastParams("re/api/vaccines_pay_order").contains("\"pay_type\":\"1\""));
        // This consumes the Intent peeked above, which leaves home's own queue untouched for the
        // next jump.
        assertEquals(PayResultFailActivity.class.getName(), shadowOf(nine).getNextStartedActivity().getComponent().getClassName());

        // The free booking takes part in a draw; the server's answer decides the result screen.
        vaccines.getAdapter().getView(2, null, vaccines).performClick();
        // This works because next(home) earlier consumed the first Intent, so the one now queued
        // is the draw screen.
        Activity draw = next(home);
        Backend.await(() -> text(draw, R.id.num).contains("120"));
        draw.findViewById(R.id.xh_ll).performClick();
        // Item 0 is the single seeded model, which the next line checks on xh_tv.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_v)).performItemClick(0);
        assertEquals("二价（国产）", text(draw, R.id.xh_tv));
        type(draw, R.id.name_et, "王芳");
        type(draw, R.id.phone_ed, "13900000024");
        type(draw, R.id.code_et, "123456");
        draw.findViewById(R.id.ll_type).performClick();
        // rescode 0 is the reply that leads to the success screen.
        backend.seed("re/api/save_vaccines_appointment", "{\"rescode\":0,\"resmsg\":\"预约成功\",\"customer_service\":{\"phone\":\"0431-5555555\",\"wx_hao\":\"hpv-kefu\"}}");
        draw.findViewById(R.id.ok).performClick();
        Backend.await(() -> shadowOf(draw).peekNextStartedActivity() != null);
        // vaccines_id 21 is the model picked from the list, not the preselected "9", which shows
        // that the pick replaced the default.
        assertTrue(backend.lastParams("re/api/save_vaccines_appointment").contains("\"vaccines_id\":21"));
        Activity result = next(draw);
        assertEquals(ResultSuccessActivity.class, result.getClass());
    }
}
