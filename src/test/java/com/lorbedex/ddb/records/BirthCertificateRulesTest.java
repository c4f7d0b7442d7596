/*
 * Robolectric tests of three refusals on the birth certificate screens: a man's ID card scan,
 * booking before the hospital check, and a full collection slot. signIn runs before each test; it
 * signs in and sets one AES key for the three encrypted endpoints the tests seed. Each test seeds
 * replies, builds one activity directly and triggers the action. It then asserts the refusal toast
 * and that the screen did not move on.
 */
package com.lorbedex.ddb.records;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.prove.MqxxActivity;
import com.lorbedex.ddb.restructure.prove.ProveHomePageActivity;
import com.lorbedex.ddb.restructure.prove.YyblsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Birth certificate rules: only a woman's ID card fills in the mother, booking waits for the check, a full slot is refused. */
@RunWith(RobolectricTestRunner.class)
public class BirthCertificateRulesTest {

    private static final String KEY = "YOUR_AES_KEY_HERE";
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = Backend.signedIn("13900000123");
        // Keys are set per endpoint path. No key is set for the OCR path, whose reply goes in
        // through seedRaw.
        backend.setAesKey("re/api/home/home", KEY);
        backend.setAesKey("re/api/mother/mother_info/", KEY);
        backend.setAesKey("re/api/reserve_transact/reserve_transact_three/", KEY);
    }

    @Test
    public void aMansIdCardDoesNotFillInTheMother() throws Exception {
        backend.seed("re/api/mother/mother_info/", "{\"mother_info\":{\"m_name\":\"王芳\",\"m_country\":142,\"m_nation\":1}}");
        // The OCR reply nests the card face as a JSON string inside dataValue, escaped by hand
        // here. Its sex field marks a man's card.
        backend.seedRaw("re/ocr/ocr_idcard.json", "{\"outputs\":[{\"outputValue\":{\"dataType\":50,\"dataValue\":"
                + "\"{\\\"name\\\":\\\"李强\\\",\\\"sex\\\":\\\"男\\\",\\\"num\\\":\\\"220102199001010033\\\",\\\"success\\\":true}\"}}]}");
        Activity mother = Robolectric.buildActivity(MqxxActivity.class).setup().get();
        // Waiting for the nation name shows that the saved mother info has loaded, so the later
        // name check compares against it.
        Backend.await(() -> text(mother, R.id.mz_tv).equals("汉族"));
        mother.findViewById(R.id.title_right_tv).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(mother).getNextStartedActivityForResult();
        // A real 60 by 40 JPEG is written to the cache, so the screen has a readable image at the
        // path it receives.
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "man.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(mother).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("imagePath", jpg.getAbsolutePath()));
        Backend.await(() -> "请扫描正确的母亲身份证".equals(ShadowToast.getTextOfLatestToast()));
        // The refused scan leaves the saved name in place.
        assertEquals("王芳", text(mother, R.id.name));
    }

    @Test
    public void bookingWaitsForTheHospitalsCheck() throws Exception {
        // Every part is in, but is_check is 0, and with that flag the booking row refuses.
        backend.seed("re/api/home/home", "{\"is_monther\":1,\"is_father\":1,\"is_babies\":1,\"is_hisno\":1,\"is_check\":0}");
        ProveHomePageActivity home = Robolectric.buildActivity(ProveHomePageActivity.class).setup().get();
        // The row's click listener is set only after the home reply, so the test waits for it
        // before clicking.
        Backend.await(() -> home.findViewById(R.id.yybl_ll).hasOnClickListeners());
        home.findViewById(R.id.yybl_ll).performClick();
        assertEquals("核对完信息后点击", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aFullSlotCannotBeBooked() throws Exception {
        // The one slot has num 0, and the screen refuses it as full.
        backend.seed("re/api/reserve_transact/reserve_transact_three/", "{\"reserve_transact_info\":[{\"edayplan\":\"2024-06-03\","
                + "\"date\":[{\"appointdate_id\":\"77\",\"num\":0,\"period\":\"08:30-09:30\"}]}]}");
        YyblsActivity slots = Robolectric.buildActivity(YyblsActivity.class).setup().get();
        RecyclerView times = slots.findViewById(R.id.time_lv);
        Backend.await(() -> times.getAdapter().getItemCount() == 1);
        // RecyclerView binds view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        times.measure(0, 0);
        times.layout(0, 0, 1080, 1920);
        times.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.yytv).performClick();
        assertEquals("预约已满", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(slots).getNextStartedActivity());
    }
}
