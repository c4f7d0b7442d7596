/*
 * Shows a postpartum visit record form, loads a saved record into it and submits the edited form.
 * On creation the layout is set and the views are bound. A presenter is then built from a UniqueId
 * of the stored manual id, TYPE and SUBMIT_TAG, and it is asked to find data and, on later taps,
 * to submit. onGetSuccess parses a JSON result and copies each value into its text field, or
 * checks the radio button whose label matches. buildParams does the reverse: it reads each field
 * and the checked button's label. The keep button and the title bar's right text both submit the
 * result of buildParams, and back closes the screen.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.record.entity.AddRecordPostParamedic;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.AddRecordPostParamedicPresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.AddRecordPostParamedicPresenterImp;
import com.lorbedex.ddb.ui.record.sync.AddRecordPostParamedicSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

/**
 * Acts as its own title-bar callback through back and rightClick, and as the
 * AddRecordPostParamedicSync handed to the presenter.
 */
public class AddRecordPostParamedicActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, AddRecordPostParamedicSync {
    /**
     * Second argument of the UniqueId given to the presenter, after the manual id and before
     * SUBMIT_TAG.
     */
    public static final String TYPE = "PREGNANCY";
    public static final String SUBMIT_TAG = "ADDRECORDPOSTPARAMEDIC";
    /**
     * Read once, when the activity object is created, from SharedPreferenceHelper with key
     * MANUAL_ID and an empty default. A value stored later is not seen by this instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    /**
     * Created in onCreate before the click listeners are attached, so the listeners below find it
     * set.
     */
    AddRecordPostParamedicPresenter presenter;

    @BindView(R.id.post_paramedic_date_tv)
    TextView postParamedicDateTv;
    @BindView(R.id.post_paramedic_postpartum_num_et)
    EditText postParamedicPostpartumNumEt;
    @BindView(R.id.post_paramedic_temperature_et)
    EditText postParamedicTemperatureEt;
    @BindView(R.id.post_paramedic_blood_pressure_tv)
    TextView postParamedicBloodPressureTv;
    @BindView(R.id.post_paramedic_many_rb)
    AppCompatRadioButton postParamedicManyRb;
    @BindView(R.id.post_paramedic_less_rb)
    AppCompatRadioButton postParamedicLessRb;
    /**
     * Radio groups are written and read by button label text, not by id, so the labels in the
     * layout are the values that get stored.
     */
    @BindView(R.id.post_paramedic_milk_rg)
    RadioGroup postParamedicMilkRg;
    @BindView(R.id.post_paramedic_yes_rb)
    AppCompatRadioButton postParamedicYesRb;
    @BindView(R.id.post_paramedic_no_rb)
    AppCompatRadioButton postParamedicNoRb;
    @BindView(R.id.post_paramedic_swelling_rg)
    RadioGroup postParamedicSwellingRg;
    @BindView(R.id.post_paramedic_chap_yes_rb)
    AppCompatRadioButton postParamedicChapYesRb;
    @BindView(R.id.post_paramedic_chap_no_rb)
    AppCompatRadioButton postParamedicChapNoRb;
    @BindView(R.id.post_paramedic_chap_rg)
    RadioGroup postParamedicChapRg;
    @BindView(R.id.post_paramedic_fundus_height_et)
    EditText postParamedicFundusHeightEt;
    @BindView(R.id.post_paramedic_wound_good_rb)
    AppCompatRadioButton postParamedicWoundGoodRb;
    @BindView(R.id.post_paramedic_wound_lousy_rb)
    AppCompatRadioButton postParamedicWoundLousyRb;
    @BindView(R.id.post_paramedic_wound_rg)
    RadioGroup postParamedicWoundRg;
    @BindView(R.id.post_paramedic_chromaticity_et)
    EditText postParamedicChromaticityEt;
    @BindView(R.id.post_paramedic_color_taste_yes_rb)
    AppCompatRadioButton postParamedicColorTasteYesRb;
    @BindView(R.id.post_paramedic_color_taste_no_rb)
    AppCompatRadioButton postParamedicColorTasteNoRb;
    @BindView(R.id.post_paramedic_color_taste_rg)
    RadioGroup postParamedicColorTasteRg;
    @BindView(R.id.post_paramedic_other_et)
    EditText postParamedicOtherEt;
    @BindView(R.id.post_paramedic_guidance_and_treatment_et)
    EditText postParamedicGuidanceAndTreatmentEt;
    /**
     * Bound as a TextView; a tap opens the date picker set up in onCreate, and buildParams reads
     * its text as the appointment value.
     */
    @BindView(R.id.post_paramedic_time_of_appointment_et)
    TextView postParamedicTimeOfAppointmentEt;
    @BindView(R.id.post_paramedic_examiner_et)
    EditText postParamedicExaminerEt;
    @BindView(R.id.post_paramedic_keep)
    Button postParamedicKeep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, because bind looks the views up in this layout. It
        // passes this activity as the title callback, together with the form title and the
        // right-hand save label.
        setContentViewForRightText(R.layout.activity_add_record_post_paramedic, this, "产后访视医生记录表", "保存");
        ButterKnife.bind(this);
        // Built after binding and before findData and the listeners, so the presenter exists
        // whenever it is used.
        presenter = new AddRecordPostParamedicPresenterImp(this, this,new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // Requests the saved record; the fields keep their layout values until onGetSuccess copies
        // data into them.
        presenter.findData();
        postParamedicKeep.setOnClickListener(new View.OnClickListener() {//保存
            @Override
            public void onClick(View view) {
                // Builds a fresh AddRecordPostParamedic from the current view state on every tap,
                // the same way rightClick does.
                presenter.submit(buildParams());//提交数据
            }
        });

        postParamedicBloodPressureTv.setOnClickListener(new View.OnClickListener() {//血压拾取器
            @Override
            public void onClick(View v) {
                // The tapped TextView is passed to the picker as its target, and buildParams later
                // reads its text as the blood pressure value.
                WheelPicker.showBloodPressurePicker(activityThis, postParamedicBloodPressureTv);
            }
        });

        postParamedicTimeOfAppointmentEt.setOnClickListener(new View.OnClickListener() {//下次复诊日期拾取器
            @Override
            public void onClick(View v) {
                // Same pattern as the blood pressure picker: the appointment TextView is passed to
                // the date picker as its target.
                WheelPicker.showDate(activityThis, postParamedicTimeOfAppointmentEt);
            }
        });
    }

    @Override
    public void onGetSuccess(Object result) {
        super.onGetSuccess(result);
        Gson gson1 = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // AddRecordPostParamedic elements rather than generic maps.
        Type type1 = new TypeToken<Result<List<AddRecordPostParamedic>>>() {
        }.getType();
        List<AddRecordPostParamedic> resultBean = ((Result<List<AddRecordPostParamedic>>) gson1.fromJson((result.toString()), type1)).getResult();

        // Only the element at index 0 is shown and any further records are ignored. A null element
        // skips all filling.
        AddRecordPostParamedic addRecordEarlyPregnancy = resultBean.get(0);
        if (addRecordEarlyPregnancy != null) {
            postParamedicDateTv.setText(addRecordEarlyPregnancy.getPostParamedicDateTv());
            postParamedicPostpartumNumEt.setText(addRecordEarlyPregnancy.getPostParamedicPostpartumNumEt());
            postParamedicTemperatureEt.setText(addRecordEarlyPregnancy.getPostParamedicTemperatureEt());
            postParamedicBloodPressureTv.setText(addRecordEarlyPregnancy.getPostParamedicBloodPressureTv());
            // Skips null, empty and the literal text "null". Otherwise it checks the child whose
            // label equals the stored value once all spaces are removed from both, e.g. stored "a
            // b" matches a label "ab". Every child is cast to RadioButton, and if no label
            // matches, nothing is checked.
            if (addRecordEarlyPregnancy.getPostParamedicMilkRg() != null && !addRecordEarlyPregnancy.getPostParamedicMilkRg().equals("") && !addRecordEarlyPregnancy.getPostParamedicMilkRg().equals("null")) {
                String postParamedicMilkRg1 = addRecordEarlyPregnancy.getPostParamedicMilkRg();
                for (int i = 0; i < postParamedicMilkRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) postParamedicMilkRg.getChildAt(i);
                    String s = radioButton.getText().toString();
                    if (s.replaceAll(" ", "").equals(postParamedicMilkRg1.replaceAll(" ", ""))) {
                        // If several labels match, RadioGroup leaves only the last one checked.
                        radioButton.setChecked(true);
                    }
                }
            }
            // Same guard and space-insensitive label match as the milk group.
            if (addRecordEarlyPregnancy.getPostParamedicSwellingRg() != null && !addRecordEarlyPregnancy.getPostParamedicSwellingRg().equals("") && !addRecordEarlyPregnancy.getPostParamedicSwellingRg().equals("null")) {
                String postParamedicSwellingRg1 = addRecordEarlyPregnancy.getPostParamedicSwellingRg();
                for (int i = 0; i < postParamedicSwellingRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) postParamedicSwellingRg.getChildAt(i);
                    String s = radioButton.getText().toString();
                    if (s.replaceAll(" ", "").equals(postParamedicSwellingRg1.replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // Same guard and label match for the chap group.
            if (addRecordEarlyPregnancy.getPostParamedicChapRg() != null && !addRecordEarlyPregnancy.getPostParamedicChapRg().equals("") && !addRecordEarlyPregnancy.getPostParamedicChapRg().equals("null")) {
                String postParamedicChapRg1 = addRecordEarlyPregnancy.getPostParamedicChapRg();
                for (int i = 0; i < postParamedicChapRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) postParamedicChapRg.getChildAt(i);
                    String s = radioButton.getText().toString();
                    if (s.replaceAll(" ", "").equals(postParamedicChapRg1.replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // Plain text fields are set directly; a null getter result leaves the view showing
            // empty text.
            postParamedicFundusHeightEt.setText(addRecordEarlyPregnancy.getPostParamedicFundusHeightEt());
            // Same guard and label match for the wound group.
            if (addRecordEarlyPregnancy.getPostParamedicWoundRg() != null && !addRecordEarlyPregnancy.getPostParamedicWoundRg().equals("") && !addRecordEarlyPregnancy.getPostParamedicWoundRg().equals("null")) {
                String postParamedicWoundRg1 = addRecordEarlyPregnancy.getPostParamedicWoundRg();
                for (int i = 0; i < postParamedicWoundRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) postParamedicWoundRg.getChildAt(i);
                    String s = radioButton.getText().toString();
                    if (s.replaceAll(" ", "").equals(postParamedicWoundRg1.replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }

                }
            }
            postParamedicChromaticityEt.setText(addRecordEarlyPregnancy.getPostParamedicChromaticityEt());
            // Same guard and label match for the color and taste group.
            if (addRecordEarlyPregnancy.getPostParamedicColorTasteRg() != null && !addRecordEarlyPregnancy.getPostParamedicColorTasteRg().equals("") && !addRecordEarlyPregnancy.getPostParamedicColorTasteRg().equals("null")) {
                String postParamedicColorTasteRg1 = addRecordEarlyPregnancy.getPostParamedicColorTasteRg();
                for (int i = 0; i < postParamedicColorTasteRg.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) postParamedicColorTasteRg.getChildAt(i);
                    String s = radioButton.getText().toString();
                    if (s.replaceAll(" ", "").equals(postParamedicColorTasteRg1.replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            postParamedicOtherEt.setText(addRecordEarlyPregnancy.getPostParamedicOtherEt());
            postParamedicGuidanceAndTreatmentEt.setText(addRecordEarlyPregnancy.getPostParamedicGuidanceAndTreatmentEt());
            postParamedicTimeOfAppointmentEt.setText(addRecordEarlyPregnancy.getPostParamedicTimeOfAppointmentEt());
            postParamedicExaminerEt.setText(addRecordEarlyPregnancy.getPostParamedicExaminerEt());
        }
    }

    @Override
    public void back() {
        // Closes the screen without submitting, so unsaved edits are dropped.
        finish();
    }

    @Override
    public void rightClick() {
        // Same submit path as the keep button, so both save identical data.
        presenter.submit(buildParams());//提交数据
    }

    /**
     * Takes a snapshot of the form: the current text of each field and, for each radio group, the
     * checked button's label or "" when nothing is checked. These labels are what onGetSuccess
     * matches when reloading. Renaming a button in the layout therefore stops older records from
     * reselecting it.
     */
    AddRecordPostParamedic buildParams() {
        AddRecordPostParamedic addRecordHighRisk = new AddRecordPostParamedic();
        addRecordHighRisk.setPostParamedicDateTv(postParamedicDateTv.getText().toString());
        addRecordHighRisk.setPostParamedicPostpartumNumEt(postParamedicPostpartumNumEt.getText().toString());
        addRecordHighRisk.setPostParamedicTemperatureEt(postParamedicTemperatureEt.getText().toString());
        addRecordHighRisk.setPostParamedicBloodPressureTv(postParamedicBloodPressureTv.getText().toString());
        String postParamedicMilkRg1 = "";
        // getCheckedRadioButtonId returns -1 when nothing is selected. findViewById then yields
        // null, and the value stays "".
        RadioButton radioButton = findViewById(postParamedicMilkRg.getCheckedRadioButtonId());
        if (radioButton != null) {
            postParamedicMilkRg1 += radioButton.getText().toString();
        }
        addRecordHighRisk.setPostParamedicMilkRg(postParamedicMilkRg1);
        String postParamedicSwellingRg1 = "";
        RadioButton radioButton1 = findViewById(postParamedicSwellingRg.getCheckedRadioButtonId());
        if (radioButton1 != null) {
            postParamedicSwellingRg1 += radioButton1.getText().toString();
        }
        addRecordHighRisk.setPostParamedicSwellingRg(postParamedicSwellingRg1);
        String postParamedicChapRg1 = "";
        RadioButton radioButton2 = findViewById(postParamedicChapRg.getCheckedRadioButtonId());
        if (radioButton2 != null) {
            postParamedicChapRg1 += radioButton2.getText().toString();
        }
        addRecordHighRisk.setPostParamedicChapRg(postParamedicChapRg1);
        addRecordHighRisk.setPostParamedicFundusHeightEt(postParamedicFundusHeightEt.getText().toString());
        String postParamedicWoundRg1 = "";
        RadioButton radioButton3 = findViewById(postParamedicWoundRg.getCheckedRadioButtonId());
        if (radioButton3 != null) {
            postParamedicWoundRg1 += radioButton3.getText().toString();
        }
        addRecordHighRisk.setPostParamedicWoundRg(postParamedicWoundRg1);
        addRecordHighRisk.setPostParamedicChromaticityEt(postParamedicChromaticityEt.getText().toString());
        String postParamedicColorTasteRg1 = "";
        RadioButton radioButton4 = findViewById(postParamedicColorTasteRg.getCheckedRadioButtonId());
        if (radioButton4 != null) {
            postParamedicColorTasteRg1 += radioButton4.getText().toString();
        }
        addRecordHighRisk.setPostParamedicColorTasteRg(postParamedicColorTasteRg1);
        addRecordHighRisk.setPostParamedicOtherEt(postParamedicOtherEt.getText().toString());
        addRecordHighRisk.setPostParamedicGuidanceAndTreatmentEt(postParamedicGuidanceAndTreatmentEt.getText().toString());
        addRecordHighRisk.setPostParamedicTimeOfAppointmentEt(postParamedicTimeOfAppointmentEt.getText().toString());
        addRecordHighRisk.setPostParamedicExaminerEt(postParamedicExaminerEt.getText().toString());
        return addRecordHighRisk;
    }

}
