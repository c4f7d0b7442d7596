/*
 * Robolectric tests that drive the birth certificate flow screen by screen. Each test signs a
 * backend in as one phone number, seeds each API path's reply before the click that reads it, then
 * checks both the screen text and the parameters the app last sent to that path. Every test starts
 * at ProveHomePageActivity through Records.jump and reaches later screens with next().
 * Backend.await polls until a condition holds, because replies land after the click returns. Order
 * matters: a seed must come before the request that reads it, and lastParams only has a value once
 * that request has gone out.
 */
package com.lorbedex.ddb.records;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.prove.CkqmgfActivity;
import com.lorbedex.ddb.restructure.prove.ProveHomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.dialogWith;
import static com.lorbedex.ddb.Screens.text;
import static com.lorbedex.ddb.Screens.type;
import static com.lorbedex.ddb.records.Records.next;
import static com.lorbedex.ddb.records.Records.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Birth medical certificate: parents, baby name, hospital, check and a collection slot. */
@RunWith(RobolectricTestRunner.class)
public class BirthCertificateTest {

    /**
     * One key shared by the three API paths registered in signIn; the father info path is given a
     * different key of its own.
     */
    private static final String KEY = "YOUR_AES_KEY_HERE";
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        // A new backend per test, so replies seeded and parameters recorded by one test do not
        // carry over to the next.
        backend = Backend.signedIn("13900000023");
        // Each entry is prefixed with "re/api/", so "home/home" registers the key for
        // "re/api/home/home". The trailing slashes must match the paths exactly as the seeds and
        // lastParams checks spell them.
        for (String e : new String[]{"home/home", "mother/mother_info/", "reserve_transact/reserve_transact_three/"}) {
            backend.setAesKey("re/api/" + e, KEY);
        }
        backend.setAesKey("re/api/father/father_info", "YOUR_AES_KEY_16B");
    }

    @Test
    public void parentsBabyCheckAndSlot() throws Exception {
        // Every home flag is 0, so nothing has been entered yet.
        backend.seed("re/api/home/home", "{\"is_monther\":0,\"is_father\":0,\"is_babies\":0,\"is_hisno\":0,\"is_check\":0}");
        Activity home = Records.jump("restructure.prove.ProveHomePageActivity");
        // Waits until the home request has actually been sent, so the clicks below act on a loaded
        // page.
        Backend.await(() -> backend.lastParams("re/api/home/home") != null);

        // The mother, as entered before: her ID card read by the OCR service fills in name and number.
        backend.seed("re/api/mother/mother_info/", "{\"mother_info\":{\"m_name\":\"王\",\"m_phone\":\"13900000023\",\"m_country\":142,\"m_nation\":1,\"m_home\":\"22010200\","
                + "\"homecode\":\"22010200\",\"homeaddr\":\"人民大街100号\",\"currenttime\":\"2020-05-01\",\"m_recreation\":\"22010200\",\"m_recreationaddr\":\"人民大街100号\"}}");
        // Seeded with seedRaw rather than seed, using the envelope built by ocr(). The number here
        // is the one the save request must carry at the end of this section.
        backend.seedRaw("re/ocr/ocr_idcard.json", ocr("{\"name\":\"王芳\",\"sex\":\"女\",\"num\":\"220102199503150028\",\"address\":\"长春市南关区人民大街100号\",\"success\":true}"));
        home.findViewById(R.id.mqxx_ll).performClick();
        Activity mother = next(home);
        // Nation 1 from the seed is expected to render as 汉族. Waiting on that text ensures the
        // form is filled before the camera is opened.
        Backend.await(() -> text(mother, R.id.mz_tv).equals("汉族"));
        mother.findViewById(R.id.title_right_tv).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(mother).getNextStartedActivityForResult();
        // Answers the camera request the screen just started with a real JPEG path from photo(),
        // which triggers the OCR request.
        shadowOf(mother).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("imagePath", photo()));
        // The OCR name replaces the seeded m_name.
        Backend.await(() -> text(mother, R.id.name).equals("王芳"));
        mother.findViewById(R.id.go).performClick();
        Backend.await(mother::isFinishing);
        assertTrue(backend.lastParams("re/api/mother/save_mother_info").contains("220102199503150028"));

        // The father: not given.
        backend.seed("re/api/father/father_info", "{}");
        home.findViewById(R.id.fqxx_ll).performClick();
        Activity father = next(home);
        // Both conditions are needed: the request must be sent, and the go button must have its
        // listener attached, because a click before that does nothing.
        Backend.await(() -> backend.lastParams("re/api/father/father_info") != null && father.findViewById(R.id.go).hasOnClickListeners());
        father.findViewById(R.id.no_ll).performClick();
        father.findViewById(R.id.go).performClick();
        Backend.await(father::isFinishing);
        // Choosing no_ll is expected to send is_father 2.
        assertTrue(backend.lastParams("re/api/father/save_father_info").contains("\"is_father\":2"));

        // Once the hospital has checked the data, a collection slot is booked.
        backend.seed("re/api/home/home", "{\"is_monther\":1,\"is_father\":1,\"is_babies\":1,\"is_hisno\":1,\"is_check\":1,\"is_reserve_transact\":1}");
        // A fresh home activity is built, because the first instance still holds the earlier
        // all-zero state.
        ActivityController<ProveHomePageActivity> again = Robolectric.buildActivity(ProveHomePageActivity.class).setup();
        Backend.await(() -> again.get().findViewById(R.id.is_hd).getVisibility() == android.view.View.VISIBLE);
        backend.seed("re/api/reserve_transact/reserve_transact_three/", "{\"reserve_transact_info\":[{\"edayplan\":\"2024-06-03\",\"is_full\":0,"
                + "\"date\":[{\"appointdate_id\":\"77\",\"num\":0,\"period\":\"08:30-09:30\"},{\"appointdate_id\":\"78\",\"num\":5,\"period\":\"09:30-10:30\"}]}]}");
        again.get().findViewById(R.id.yybl_ll).performClick();
        Activity slots = next(again.get());
        RecyclerView times = slots.findViewById(R.id.time_lv);
        Backend.await(() -> times.getAdapter().getItemCount() == 2);
        // A RecyclerView creates view holders only after measure and layout; without these two
        // calls findViewHolderForAdapterPosition returns null.
        times.measure(0, 0);
        times.layout(0, 0, 1080, 1920);
        // Position 1 is the second slot, id 78, period 09:30-10:30. The next two assertions check
        // that period on the confirm screen and that id in the save request.
        times.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.yytv).performClick();
        Activity confirm = next(slots);
        assertEquals("09:30-10:30", text(confirm, R.id.time));
        confirm.findViewById(R.id.ok).performClick();
        Backend.await(confirm::isFinishing);
        assertTrue(backend.lastParams("re/api/reserve_transact/save_reserve_transact").contains("\"appointdate_id\":\"78\""));
        assertEquals("com.lorbedex.ddb.restructure.prove.YyblqrwcActivity", shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMothersNationPickedIsSaved() throws Exception {
        // is_monther 1 marks the mother as already entered, so the form opens with her saved data.
        backend.seed("re/api/home/home", "{\"is_monther\":1,\"is_father\":0,\"is_babies\":0,\"is_hisno\":0,\"is_check\":0}");
        Activity home = Records.jump("restructure.prove.ProveHomePageActivity");
        Backend.await(() -> home.findViewById(R.id.mqxx_ll).hasOnClickListeners());
        backend.seed("re/api/mother/mother_info/", "{\"mother_info\":{\"m_name\":\"王芳\",\"m_phone\":\"13900000023\",\"m_country\":142,\"m_nation\":1,"
                + "\"m_cardno\":\"220102199503150028\",\"m_home\":\"22010200\",\"m_homeaddr\":\"人民大街100号\",\"homecode\":\"22010200\",\"homeaddr\":\"人民大街100号\","
                + "\"currenttime\":\"2020-05-01\",\"m_recreation\":\"22010200\",\"m_recreationaddr\":\"人民大街100号\"}}");
        home.findViewById(R.id.mqxx_ll).performClick();
        Activity mother = next(home);
        Backend.await(() -> text(mother, R.id.mz_tv).equals("汉族"));
        mother.findViewById(R.id.mz_ll).performClick();
        // Looks up the nation list inside the picker dialog that mz_ll opened.
        ListView nations = dialogWith(R.id.lv).findViewById(R.id.lv);
        // Waits for more than one row, because the test touches row 1.
        Backend.await(() -> nations.getChildCount() > 1);
        // Row 1 is expected to be 蒙古族 and to be saved as m_nation 2, one above its row index. Row
        // 0 matches the seeded nation 1 shown as 汉族.
        touch(nations.getChildAt(1));
        assertEquals("蒙古族", text(mother, R.id.mz_tv));
        mother.findViewById(R.id.go).performClick();
        Backend.await(mother::isFinishing);
        String saved = backend.lastParams("re/api/mother/save_mother_info");
        assertTrue(saved, saved.contains("\"m_nation\":2"));
    }

    @Test
    public void hospitalCityInstitutionAndNumber() throws Exception {
        backend.seed("re/api/home/home", "{\"is_monther\":0,\"is_father\":0,\"is_babies\":0,\"is_hisno\":0,\"is_check\":0}");
        Activity home = Records.jump("restructure.prove.ProveHomePageActivity");
        // Waiting on yybl_ll's listener is only a sign that the home page has bound its clicks;
        // the test then clicks zyxx_ll.
        Backend.await(() -> home.findViewById(R.id.yybl_ll).hasOnClickListeners());
        backend.seed("re/api/hospital_info/hospital_info/", "{\"hisno_tips\":[\"住院号见腕带\",\"或问护士\"]}");
        home.findViewById(R.id.zyxx_ll).performClick();
        Activity hospital = next(home);
        // The two hisno_tips entries are shown joined by a newline.
        Backend.await(() -> text(hospital, R.id.ts_tv).equals("住院号见腕带\n或问护士"));

        // The city picker, then the institutions of that city, each with its note.
        backend.seed("re/api/hospital_info/dict_facility/", "{\"hospital_list\":[{\"facility\":31,\"hospital_name\":\"吉林市妇产医院\",\"errhint\":\"请带好\\\\r\\\\n出院小结\"}]}");
        hospital.findViewById(R.id.address_ll).performClick();
        ListView cities = dialogWith(R.id.lv).findViewById(R.id.lv);
        Backend.await(() -> cities.getChildCount() > 1);
        // City row 1 is expected to show as 吉林市 and to send city_code 2.
        touch(cities.getChildAt(1));
        assertEquals("吉林市", text(hospital, R.id.address_tv));
        // The institution request shows a loading dialog. Waiting for it to close ensures
        // dict_facility's parameters are recorded before they are checked.
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.await(() -> !loading.isShowing());
        assertTrue(backend.lastParams("re/api/hospital_info/dict_facility/").contains("\"city_code\":2"));
        hospital.findViewById(R.id.jg_ll).performClick();
        ListView institutions = dialogWith(R.id.lv).findViewById(R.id.lv);
        // Exactly one row, matching the single seeded hospital.
        Backend.await(() -> institutions.getChildCount() == 1);
        touch(institutions.getChildAt(0));
        assertEquals("吉林市妇产医院", text(hospital, R.id.jg_tv));
        assertEquals("请带好\n出院小结", text(hospital, R.id.sm_tv));

        type(hospital, R.id.num_et, "ZY20240520");
        hospital.findViewById(R.id.ok).performClick();
        Backend.await(hospital::isFinishing);
        String sent = backend.lastParams("re/api/hospital_info/save_hospital_info/");
        // facility was seeded as the number 31 but is sent as the string "31".
        assertTrue(sent, sent.contains("\"facility\":\"31\"") && sent.contains("\"hisno\":\"ZY20240520\""));

        // Back home, the check now names the mother as the next thing missing.
        home.findViewById(R.id.hdbbxx_ll).performClick();
        // Home was loaded with every flag 0 and is not reloaded, so the check reports the mother
        // as the first part missing.
        assertEquals("母亲信息尚未录入", text(dialogWith(R.id.title).getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void babyNameThenTheCheckOfAllInfo() throws Exception {
        // These two paths are used only by this test, so their keys are registered here rather
        // than in signIn.
        backend.setAesKey("re/api/babies/babies_info/", "YOUR_AES_KEY_16B");
        backend.setAesKey("re/api/check_info/check_info/", "YOUR_AES_KEY_16B");
        backend.seed("re/api/home/home", "{\"is_monther\":1,\"is_father\":1,\"is_babies\":0,\"is_hisno\":1,\"is_check\":0}");
        Activity home = Records.jump("restructure.prove.ProveHomePageActivity");
        // is_lu_mu becomes visible once the home flags above have been applied.
        Backend.await(() -> home.findViewById(R.id.is_lu_mu).getVisibility() == View.VISIBLE);
        backend.seed("re/api/babies/babies_info/", "{\"is_father\":1,\"monther_name\":\"王芳\",\"parents_country\":1,\"babies_info\":[{\"id\":\"501\","
                + "\"name\":\"\",\"sex\":1,\"birthday\":\"2024-05-20\",\"height\":\"50\",\"weight\":\"3.2\",\"hometype\":-1,\"is_check\":0}]}");
        home.findViewById(R.id.hdbbxx_ll).performClick();
        Dialog tip = dialogWith(R.id.title);
        assertEquals("宝宝信息尚未录入", text(tip.getWindow().getDecorView(), R.id.title));
        tip.findViewById(R.id.ok).performClick();
        Activity baby = next(home);
        RecyclerView babies = baby.findViewById(R.id.baby_lv);
        Backend.await(() -> babies.getAdapter().getItemCount() == 1);
        babies.measure(0, 0);
        babies.layout(0, 0, 1080, 1920);
        View row = babies.findViewHolderForAdapterPosition(0).itemView;
        // The empty name field's hint is built from monther_name plus a suffix.
        assertEquals("王芳（点击修改）", ((TextView) row.findViewById(R.id.name)).getHint().toString());

        // A character outside the certificate's set is refused with the naming rules dialog.
        ((TextView) row.findViewById(R.id.name)).setText("王喆");
        row.findViewById(R.id.sm_ll).performClick();
        baby.findViewById(R.id.ok).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        // Confirming the rules dialog opens CkqmgfActivity, and no save request is sent for the
        // refused name.
        rules.findViewById(R.id.ok).performClick();
        assertEquals(CkqmgfActivity.class.getName(), shadowOf(baby).getNextStartedActivity().getComponent().getClassName());
        assertNull(backend.lastParams("re/api/babies/save_babies_info/"));
        ((TextView) row.findViewById(R.id.name)).setText("王小明");
        baby.findViewById(R.id.ok).performClick();
        Backend.await(baby::isFinishing);
        // The saved row carries only hometype, id and name. hometype goes from the seeded -1 to 1.
        assertTrue(backend.lastParams("re/api/babies/save_babies_info/").contains("[{\"hometype\":1,\"id\":\"501\",\"name\":\"王小明\"}]"));

        // All four parts are in: the check shows them, and confirming sends the mother's and baby's ids.
        backend.seed("re/api/check_info/check_info/", "{\"mother_info\":{\"id\":7,\"m_name\":\"王芳\",\"m_country\":142,\"m_nation\":1,\"m_home\":\"22010200\",\"is_check\":0},"
                + "\"father_info\":{\"is_father\":2},\"babies_info\":[{\"cid\":501,\"name\":\"王小明\",\"sex\":1}]}");
        home.findViewById(R.id.hdbbxx_ll).performClick();
        Activity check = next(home);
        Backend.await(() -> text(check, R.id.name).equals("王芳"));
        // The test expects country 142, nation 1 and home code 22010200 to render as 中国, 汉族 and a
        // three-level province, city and district address.
        assertEquals("中国 汉族 吉林省 长春市 南关区", text(check, R.id.mqgj_tv) + " " + text(check, R.id.mz_tv) + " " + text(check, R.id.zjdz_tv));
        // wtg_ll is expected to be visible with the mother's is_check at 0.
        assertEquals(View.VISIBLE, check.findViewById(R.id.wtg_ll).getVisibility());
        check.findViewById(R.id.ok).performClick();
        // Confirming opens a dialog with a close button; its ok button sends the save.
        dialogWith(R.id.close).findViewById(R.id.ok).performClick();
        Backend.await(check::isFinishing);
        assertTrue(backend.lastParams("re/api/check_info/save_check_info/").contains("\"parents_id\":\"7\",\"babies_id\":\"501\""));
    }

    /**
     * Wraps an ID card result as the OCR reply, for example
     * {"outputs":[{"outputValue":{"dataType":50,"dataValue":face}}]}. face stays a JSON string
     * nested inside the outer object.
     */
    private static String ocr(String face) {
        com.google.gson.JsonObject value = new com.google.gson.JsonObject();
        value.addProperty("dataType", 50);
        value.addProperty("dataValue", face);
        com.google.gson.JsonObject output = new com.google.gson.JsonObject();
        output.add("outputValue", value);
        com.google.gson.JsonArray outputs = new com.google.gson.JsonArray();
        outputs.add(output);
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.add("outputs", outputs);
        return body.toString();
    }

    /**
     * Writes a blank 60 by 40 bitmap as a quality-90 JPEG named idcard.jpg in the app cache, then
     * returns its absolute path for the camera result. Repeated calls overwrite the same file.
     */
    private static String photo() throws Exception {
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "idcard.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return jpg.getAbsolutePath();
    }
}
