/*
 * Robolectric tests drive the vaccine screens through their views: they click, type text and
 * confirm dialogs, then check the latest toast, view visibility, the next started activity or the
 * JSON params recorded for an endpoint. Each test starts from the signed-in backend made in
 * signIn. Endpoint answers are seeded before the activity that fetches them is built.
 * Backend.await then waits for the asynchronous load before the test touches views that depend on
 * it. Save endpoints are either watched for silence, where validation must stop the request, or
 * read back after the screen finishes.
 */
package com.lorbedex.ddb.records;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.VaccineAddBabyActivity;
import com.lorbedex.ddb.restructure.vaccine.VaccineAddJlActivity;
import com.lorbedex.ddb.restructure.vaccine.VaccineJlActivity;
import com.lorbedex.ddb.restructure.vaccine.VaccineMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Vaccination rules: a baby needs its sex, records need a baby, a record needs its date and keeps no
 * payment it wasn't given, a meal's pay dialog shows its own discount.
 */
@RunWith(RobolectricTestRunner.class)
public class VaccinationRulesTest {

    /**
     * A new value is assigned before every test, so seeds and recorded params from one test never
     * reach another.
     */
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = Backend.signedIn("13900000122");
    }

    @Test
    public void aBabyIsNotSavedWithoutItsSex() throws Exception {
        // The watch starts before the screen exists, so any request the later click sends counts
        // as new. The closing assertNothingNew then shows that the sex check stopped the save
        // before any call went out.
        Records.Sent babySaveSent = Records.watch(backend, "cb/vaccine/vac_baby/add_baby");
        Activity add = Robolectric.buildActivity(VaccineAddBabyActivity.class).setup().get();
        type(add, R.id.name, "王小宝");
        // title_right_btn is the save button on this screen. Only the name has been typed and no
        // sex was picked, so this click must hit the sex check.
        add.findViewById(R.id.title_right_btn).performClick();
        assertEquals("请选择宝宝性别！", ShadowToast.getTextOfLatestToast());
        babySaveSent.assertNothingNew();
    }

    @Test
    public void recordsWithoutABabyOfferToAddOne() throws Exception {
        // No baby has been added for this account, so the records screen is expected to show its
        // empty-state row and hide the add-record button.
        Activity records = Robolectric.buildActivity(VaccineJlActivity.class).setup().get();
        assertEquals(View.VISIBLE, records.findViewById(R.id.zw_ll).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.title_right_btn).getVisibility());
        records.findViewById(R.id.zw_ll).performClick();
        // The add-baby screen is expected to be started for a result, so it is read with
        // getNextStartedActivityForResult and not getNextStartedActivity.
        assertEquals(VaccineAddBabyActivity.class.getName(),
                shadowOf(records).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aTypedRecordNeedsItsDate() throws Exception {
        Records.Sent recordSaveSent = Records.watch(backend, "cb/vaccine/vac_jl/add_vaccine_jl");
        // The vaccine list is seeded empty, so the typed-in entry is the only way to name a
        // vaccine on this form.
        backend.seed("cb/vaccine/vac_jl/get_add_vaccinejl", "{\"birthday\":\"2024-03-01\",\"vaccine\":[]}");
        Activity add = Robolectric.buildActivity(VaccineAddJlActivity.class, new Intent().putExtra("babyId", 31)).setup().get();
        // A click listener appearing on xz_ll is the sign this test uses that the seeded form data
        // has loaded. The clicks below wait for it.
        Backend.await(() -> add.findViewById(R.id.xz_ll).hasOnClickListeners());
        add.findViewById(R.id.switch_ll).performClick();
        type(add, R.id.sr_ed, "卡介苗");
        // date_tv is never filled, so the save must stop at the date check even though a vaccine
        // name was typed.
        add.findViewById(R.id.title_right_btn).performClick();
        assertEquals("请选择注射日期！", ShadowToast.getTextOfLatestToast());
        recordSaveSent.assertNothingNew();
    }

    @Test
    public void aTypedRecordDropsThePaymentOfTheListedVaccine() throws Exception {
        // The one listed vaccine carries nature 2. It is picked first, and then the form switches
        // to the typed entry, so the saved nature of -1 below shows that the picked vaccine's
        // nature was not kept.
        backend.seed("cb/vaccine/vac_jl/get_add_vaccinejl", "{\"birthday\":\"2024-03-01\",\"vaccine\":[{\"name\":\"乙肝疫苗\",\"z_num\":3,\"nature\":2}]}");
        Activity add = Robolectric.buildActivity(VaccineAddJlActivity.class, new Intent().putExtra("babyId", 31)).setup().get();
        Backend.await(() -> add.findViewById(R.id.xz_ll).hasOnClickListeners());
        add.findViewById(R.id.xz_ll).performClick();
        // Confirms the xz_ll dialog, which picks the single seeded vaccine before the switch to
        // typing.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        add.findViewById(R.id.switch_ll).performClick();
        type(add, R.id.sr_ed, "卡介苗");
        type(add, R.id.date_tv, "2024-03-02");
        add.findViewById(R.id.title_right_btn).performClick();
        // The screen finishing is taken as the sign that the save went through, so lastParams is
        // only read after it.
        Backend.await(add::isFinishing);
        // lastParams gives the request as JSON text. nature is compared as a string, so a numeric
        // -1 and a string "-1" both pass.
        assertEquals("-1", JsonParser.parseString(backend.lastParams("cb/vaccine/vac_jl/add_vaccine_jl")).getAsJsonObject().get("nature").getAsString());
    }

    @Test
    public void aMealWithoutADiscountPaysAfterADiscountWasTaken() throws Exception {
        // Meal 4 costs 59.00 with a 10.00 discount (yh_money). Meal 5 costs 39.00 and has an empty
        // yh_money, meaning no discount.
        backend.seed("cb/doctor_user/taocan/get_taocan1", "{\"images\":[],\"taocan_image\":[],\"is_order\":1,\"order_no\":\"\",\"phone\":\"400-000-0000\","
                + "\"video\":{\"type\":2,\"url\":\"\",\"banner\":\"\"},\"taocai\":[{\"id\":\"4\",\"name\":\"疫苗陪护套餐\",\"y_money\":\"59.00\",\"yh_money\":\"10.00\",\"is_order\":1},"
                + "{\"id\":\"5\",\"name\":\"疫苗基础套餐\",\"y_money\":\"39.00\",\"yh_money\":\"\",\"is_order\":1}]}");
        VaccineMainActivity service = Robolectric.buildActivity(VaccineMainActivity.class).setup().get();
        RecyclerView meals = service.findViewById(R.id.list_xz);
        // Waits until position 1 has a view holder, meaning both meals are bound and their pay
        // buttons exist.
        Backend.await(() -> meals.findViewHolderForAdapterPosition(1) != null);
        meals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pay).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        // The discount is taken in the first meal's dialog, which is then dismissed without
        // paying.
        first.findViewById(R.id.yhq_ll).performClick();
        first.dismiss();
        meals.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pay).performClick();
        // ¥39.00 is meal 5's y_money unchanged. The 10.00 discount taken on meal 4 must not lower
        // the second dialog's price.
        assertEquals("¥39.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.price)).getText().toString());
    }
}
