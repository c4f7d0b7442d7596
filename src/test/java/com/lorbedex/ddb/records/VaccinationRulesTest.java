package com.lorbedex.ddb.records;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.VaccineAddBabyActivity;
import com.lorbedex.ddb.restructure.vaccine.VaccineAddJlActivity;
import com.lorbedex.ddb.restructure.vaccine.VaccineJlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J22 rules: a baby needs its sex, records need a baby, a record needs its date. */
@RunWith(RobolectricTestRunner.class)
public class VaccinationRulesTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = Backend.signedIn("13900000122");
    }

    @Test
    public void aBabyIsNotSavedWithoutItsSex() throws Exception {
        Records.Sent babySaveSent = Records.watch(backend, "cb/vaccine/vac_baby/add_baby");
        Activity add = Robolectric.buildActivity(VaccineAddBabyActivity.class).setup().get();
        type(add, R.id.name, "王小宝");
        add.findViewById(R.id.title_right_btn).performClick();
        assertEquals("请选择宝宝性别！", ShadowToast.getTextOfLatestToast());
        babySaveSent.assertNothingNew();
    }

    @Test
    public void recordsWithoutABabyOfferToAddOne() throws Exception {
        Activity records = Robolectric.buildActivity(VaccineJlActivity.class).setup().get();
        assertEquals(View.VISIBLE, records.findViewById(R.id.zw_ll).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.title_right_btn).getVisibility());
        records.findViewById(R.id.zw_ll).performClick();
        assertEquals(VaccineAddBabyActivity.class.getName(),
                shadowOf(records).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aTypedRecordNeedsItsDate() throws Exception {
        Records.Sent recordSaveSent = Records.watch(backend, "cb/vaccine/vac_jl/add_vaccine_jl");
        backend.seed("cb/vaccine/vac_jl/get_add_vaccinejl", "{\"birthday\":\"2024-03-01\",\"vaccine\":[]}");
        Activity add = Robolectric.buildActivity(VaccineAddJlActivity.class, new Intent().putExtra("babyId", 31)).setup().get();
        Backend.await(() -> add.findViewById(R.id.xz_ll).hasOnClickListeners());
        add.findViewById(R.id.switch_ll).performClick();
        type(add, R.id.sr_ed, "卡介苗");
        add.findViewById(R.id.title_right_btn).performClick();
        assertEquals("请选择注射日期！", ShadowToast.getTextOfLatestToast());
        recordSaveSent.assertNothingNew();
    }
}
