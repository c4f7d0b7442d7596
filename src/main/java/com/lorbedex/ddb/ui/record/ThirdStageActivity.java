/*
 * Shows a self-record form and loads and saves one ThirdStage record through a presenter keyed by
 * the stored manual id plus this screen's type and tag. onCreate binds the views, builds the
 * presenter, asks it for existing data and wires listeners. onGetSuccess parses a JSON payload and
 * copies the first record into the views. Both the save button and the title bar's right text call
 * buildParams and submit the result. A radio answer travels as the checked button's label text and
 * is restored by matching labels with spaces removed. Radio listeners show, hide, enable or
 * disable the related date fields.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.lorbedex.ddb.ui.record.entity.ThirdStage;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.ThirdStagePresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.ThirdStagePresenterImp;
import com.lorbedex.ddb.ui.record.sync.ThirdStageSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class ThirdStageActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ThirdStageSync {

    /**
     * Together with TYPE and the stored manual id, this tag forms the UniqueId the presenter uses
     * to find and submit this record.
     */
    public static final String SUBMIT_TAG = "THIRD_STAGE";
    public static final String TYPE = "PREPREGNANCY";

    @BindView(R.id.third_stage_should_birth_time_year_tv)
    TextView third_stage_should_birth_time_year_tv;

    /**
     * Clicking this layout opens the same date picker as the due-date text view it holds.
     */
    @BindView(R.id.yuchanqi_li)
    LinearLayout yuchanqi_li;

    @BindView(R.id.third_stage_last_mother_sister_year_tv)
    TextView thirdStageLastMotherSisterYearTv;

    @BindView(R.id.third_stage_weight_range_rb_1)
    AppCompatRadioButton thirdStageWeightRangeRb1;
    @BindView(R.id.third_stage_weight_range_rb_2)
    AppCompatRadioButton thirdStageWeightRangeRb2;
    @BindView(R.id.third_stage_weight_range_rb_3)
    AppCompatRadioButton thirdStageWeightRangeRb3;
    @BindView(R.id.third_stage_weight_range_rg)
    RadioGroup thirdStageWeightRangeRg;

    @BindView(R.id.third_stage_learn_at_gravida_school_rb_1)
    AppCompatRadioButton thirdStageLearnAtGravidaSchoolRb1;
    @BindView(R.id.third_stage_learn_at_gravida_school_rb_2)
    AppCompatRadioButton thirdStageLearnAtGravidaSchoolRb2;
    @BindView(R.id.third_stage_learn_at_gravida_school_rg)
    RadioGroup thirdStageLearnAtGravidaSchoolRg;

    @BindView(R.id.third_stage_danger_reason_rb_1)
    AppCompatRadioButton thirdStageDangerReasonRb1;
    @BindView(R.id.third_stage_danger_reason_rb_2)
    AppCompatRadioButton thirdStageDangerReasonRb2;
    @BindView(R.id.third_stage_danger_reason_rg)
    RadioGroup thirdStageDangerReasonRg;

    @BindView(R.id.third_stage_danger_reason_desc_et)
    EditText thirdStageDangerReasonDescEt;

    @BindView(R.id.third_stage_vagina_blood_rb_1)
    AppCompatRadioButton thirdStageVaginaBloodRb1;
    @BindView(R.id.third_stage_vagina_blood_rb_2)
    AppCompatRadioButton thirdStageVaginaBloodRb2;
    @BindView(R.id.third_stage_vagina_blood_rg)
    RadioGroup thirdStageVaginaBloodRg;

    @BindView(R.id.third_stage_vagina_blood_year_tv)
    TextView thirdStageVaginaBloodYearTv;

    @BindView(R.id.third_stage_abdominal_pain_rb_1)
    AppCompatRadioButton thirdStageAbdominalPainRb1;
    @BindView(R.id.third_stage_abdominal_pain_rb_2)
    AppCompatRadioButton thirdStageAbdominalPainRb2;
    @BindView(R.id.third_stage_abdominal_pain_rg)
    RadioGroup thirdStageAbdominalPainRg;

    @BindView(R.id.third_stage_abdominal_pain_year_tv)
    TextView thirdStageAbdominalPainYearTv;

    @BindView(R.id.third_stage_fever_rb_1)
    AppCompatRadioButton thirdStageFeverRb1;
    @BindView(R.id.third_stage_fever_rb_2)
    AppCompatRadioButton thirdStageFeverRb2;
    @BindView(R.id.third_stage_fever_rg)
    RadioGroup thirdStageFeverRg;

    @BindView(R.id.third_stage_fever_year_tv)
    TextView thirdStageFeverYearTv;

    @BindView(R.id.third_stage_vomit_not_eat_rb_1)
    AppCompatRadioButton thirdStageVomitNotEatRb1;
    @BindView(R.id.third_stage_vomit_not_eat_rb_2)
    AppCompatRadioButton thirdStageVomitNotEatRb2;
    @BindView(R.id.third_stage_vomit_not_eat_rg)
    RadioGroup thirdStageVomitNotEatRg;

    @BindView(R.id.third_stage_vomit_not_eat_year_tv)
    TextView thirdStageVomitNotEatYearTv;

    @BindView(R.id.third_stage_ask_doctor_et)
    EditText thirdStageAskDoctorEt;

    @BindView(R.id.third_stage_doctor_answer_et)
    EditText thirdStageDoctorAnswerEt;

    @BindView(R.id.third_stage_mother_note_et)
    EditText thirdStageMotherNoteEt;

    @BindView(R.id.third_stage_save_tv)
    TextView thirdStageSaveTv;

    /**
     * Created in onCreate; rightClick and the save button both rely on it being set.
     */
    ThirdStagePresenter presenter;

    /**
     * Read once, when the instance is created, from the "MANUAL_ID" preference; if the key is
     * absent the empty default is used.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the callback routes the title bar's back and right-text clicks to back()
        // and rightClick().
        setContentViewForRightText(R.layout.activity_third_stage, this, "孕1~3月自我记录", "保存");
        // Must follow setting the content view, so that the ids resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        // The activity is passed twice, as the context and as the ThirdStageSync callback the
        // presenter reports to.
        presenter = new ThirdStagePresenterImp(this, this,
                new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // Results are handled in onGetSuccess. The radio listeners below are registered after this
        // call, so any check made before registration does not update the dependent fields.
        presenter.findData();
        initViews();
        // Does the same as rightClick, so both save paths submit identical data.
        thirdStageSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ThirdStage param = buildParams();
                presenter.submit(param);
            }
        });
        // The first button hides the description (INVISIBLE keeps its space) and disables the four
        // symptom groups and their date fields. The second reverses all of it. Disabling leaves
        // existing checks in place, so buildParams still reads them.
        thirdStageDangerReasonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.third_stage_danger_reason_rb_1:
                        thirdStageDangerReasonDescEt.setVisibility(View.INVISIBLE);

                        // The boolean is passed to setEnabled, so false disables each button and
                        // true enables it.
                        disableRadioGroup(thirdStageVaginaBloodRg, false);
                        thirdStageVaginaBloodYearTv.setEnabled(false);


                        disableRadioGroup(thirdStageAbdominalPainRg, false);
                        thirdStageAbdominalPainYearTv.setEnabled(false);

                        disableRadioGroup(thirdStageFeverRg, false);
                        thirdStageFeverYearTv.setEnabled(false);

                        disableRadioGroup(thirdStageVomitNotEatRg, false);
                        thirdStageVomitNotEatYearTv.setEnabled(false);
                        break;
                    case R.id.third_stage_danger_reason_rb_2:
                        thirdStageDangerReasonDescEt.setVisibility(View.VISIBLE);

                        disableRadioGroup(thirdStageVaginaBloodRg, true);
                        thirdStageVaginaBloodYearTv.setEnabled(true);

                        disableRadioGroup(thirdStageAbdominalPainRg, true);
                        thirdStageAbdominalPainYearTv.setEnabled(true);

                        disableRadioGroup(thirdStageFeverRg, true);
                        thirdStageFeverYearTv.setEnabled(true);

                        disableRadioGroup(thirdStageVomitNotEatRg, true);
                        thirdStageVomitNotEatYearTv.setEnabled(true);
                        break;
                }
            }
        });
        // The first button disables the date field and removes it from layout (GONE); the second
        // enables and shows it. Any other id, such as -1 after a clear, changes nothing.
        thirdStageVaginaBloodRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.third_stage_vagina_blood_rb_1:
                        thirdStageVaginaBloodYearTv.setEnabled(false);
                        thirdStageVaginaBloodYearTv.setVisibility(View.GONE);
                        break;
                    case R.id.third_stage_vagina_blood_rb_2:
                        thirdStageVaginaBloodYearTv.setEnabled(true);
                        thirdStageVaginaBloodYearTv.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Same show/hide rule as the vaginal-bleeding group, applied to the abdominal-pain date
        // field.
        thirdStageAbdominalPainRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.third_stage_abdominal_pain_rb_1:
                        thirdStageAbdominalPainYearTv.setEnabled(false);
                        thirdStageAbdominalPainYearTv.setVisibility(View.GONE);
                        break;
                    case R.id.third_stage_abdominal_pain_rb_2:
                        thirdStageAbdominalPainYearTv.setEnabled(true);
                        thirdStageAbdominalPainYearTv.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Same rule for the fever date field.
        thirdStageFeverRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.third_stage_fever_rb_1:
                        thirdStageFeverYearTv.setEnabled(false);
                        thirdStageFeverYearTv.setVisibility(View.GONE);
                        break;
                    case R.id.third_stage_fever_rb_2:
                        thirdStageFeverYearTv.setEnabled(true);
                        thirdStageFeverYearTv.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Same rule for the vomiting date field.
        thirdStageVomitNotEatRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.third_stage_vomit_not_eat_rb_1:
                        thirdStageVomitNotEatYearTv.setEnabled(false);
                        thirdStageVomitNotEatYearTv.setVisibility(View.GONE);
                        break;
                    case R.id.third_stage_vomit_not_eat_rb_2:
                        thirdStageVomitNotEatYearTv.setEnabled(true);
                        thirdStageVomitNotEatYearTv.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Sets the enabled state of every direct child of the group, not of the group itself. Despite
     * the name, passing true enables them.
     */
    public void disableRadioGroup(RadioGroup radioGroup, boolean state) {

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(state);
        }
    }

    /**
     * Sets a click listener on each date field that opens WheelPicker.showDate with this activity
     * and that field as the target. The due-date field can be opened from its own view or from its
     * enclosing row.
     */
    private void initViews() {

        thirdStageLastMotherSisterYearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, thirdStageLastMotherSisterYearTv);
            }
        });

        yuchanqi_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, third_stage_should_birth_time_year_tv);
            }
        });

        third_stage_should_birth_time_year_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, third_stage_should_birth_time_year_tv);
            }
        });

        thirdStageVaginaBloodYearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, thirdStageVaginaBloodYearTv);
            }
        });

        thirdStageAbdominalPainYearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, thirdStageAbdominalPainYearTv);
            }
        });

        thirdStageFeverYearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, thirdStageFeverYearTv);
            }
        });

        thirdStageVomitNotEatYearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, thirdStageVomitNotEatYearTv);
            }
        });
    }

    /**
     * Expects o.toString() to be JSON for Result<List<ThirdStage>>. The anonymous TypeToken
     * subclass keeps the generic types so Gson builds ThirdStage objects rather than maps.
     */
    @Override
    public void onGetSuccess(Object o) {
        super.onGetSuccess(o);
        final Result<List<ThirdStage>> result = new Gson().fromJson(o.toString(),
                new TypeToken<Result<List<ThirdStage>>>() {
                }.getType());
        final List<ThirdStage> list = result.getResult();
        // Only the first record is used. An empty list makes get(0) throw
        // IndexOutOfBoundsException, and a null result list throws NullPointerException.
        ThirdStage regData = list.get(0);
        // A null first element leaves every view unchanged.
        if (regData != null) {
            thirdStageLastMotherSisterYearTv.setText(regData.getThirdStageLastMotherSisterYearTv());

            // A stored answer is a button label. Null, empty and the literal text "null" are
            // skipped. Otherwise each child's label is compared with spaces removed on both sides,
            // so a stored "A B" matches a label "AB". If no label matches, the current selection
            // is kept.
            if (regData.getThirdStageWeightRangeRg() != null && !"".equals(regData.getThirdStageWeightRangeRg()) && !"null".equals(regData.getThirdStageWeightRangeRg())) {
                for (int i = 0; i < thirdStageWeightRangeRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) thirdStageWeightRangeRg.getChildAt(i);
                    if (child.getText().toString().replaceAll(" ", "").equals(regData.getThirdStageWeightRangeRg().replaceAll(" ", ""))) {
                        // setChecked fires the group's checked-change listener when one is
                        // registered, so restoring an answer also applies its show/hide rules.
                        child.setChecked(true);
                    }
                }
            }

            if (regData.getThirdStageLearnAtGravidaSchoolRg() != null && !"".equals(regData.getThirdStageLearnAtGravidaSchoolRg()) && !"null".equals(regData.getThirdStageLearnAtGravidaSchoolRg())) {
                for (int i = 0; i < thirdStageLearnAtGravidaSchoolRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) thirdStageLearnAtGravidaSchoolRg.getChildAt(i);
                    if (child.getText().toString().replaceAll(" ", "").equals(regData.getThirdStageLearnAtGravidaSchoolRg().replaceAll(" ", ""))) {
                        child.setChecked(true);
                    }
                }
            }

            // Restoring this group runs its listener, which can re-enable or disable the four
            // symptom groups restored below.
            if (regData.getThirdStageDangerReasonRg() != null && !"".equals(regData.getThirdStageDangerReasonRg()) && !"null".equals(regData.getThirdStageDangerReasonRg())) {
                for (int i = 0; i < thirdStageDangerReasonRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) thirdStageDangerReasonRg.getChildAt(i);
                    if (child.getText().toString().replaceAll(" ", "").equals(regData.getThirdStageDangerReasonRg().replaceAll(" ", ""))) {
                        child.setChecked(true);
                    }
                }
            }

            // Text fields are copied directly; no empty or "null" check is made for them.
            thirdStageDangerReasonDescEt.setText(regData.getThirdStageDangerReasonDescEt());

            // Restored before its date text below; the listener may hide the date field, but the
            // text is still set.
            if (regData.getThirdStageVaginaBloodRg() != null && !"".equals(regData.getThirdStageVaginaBloodRg()) && !"null".equals(regData.getThirdStageVaginaBloodRg())) {
                for (int i = 0; i < thirdStageVaginaBloodRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) thirdStageVaginaBloodRg.getChildAt(i);
                    if (child.getText().toString().replaceAll(" ", "").equals(regData.getThirdStageVaginaBloodRg().replaceAll(" ", ""))) {
                        child.setChecked(true);
                    }
                }
            }

            thirdStageVaginaBloodYearTv.setText(regData.getThirdStageVaginaBloodYearTv());

            if (regData.getThirdStageAbdominalPainRg() != null && !"".equals(regData.getThirdStageAbdominalPainRg()) && !"null".equals(regData.getThirdStageAbdominalPainRg())) {
                for (int i = 0; i < thirdStageAbdominalPainRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) thirdStageAbdominalPainRg.getChildAt(i);
                    if (child.getText().toString().replaceAll(" ", "").equals(regData.getThirdStageAbdominalPainRg().replaceAll(" ", ""))) {
                        child.setChecked(true);
                    }
                }
            }

            thirdStageAbdominalPainYearTv.setText(regData.getThirdStageAbdominalPainYearTv());

            if (regData.getThirdStageFeverRg() != null && !"".equals(regData.getThirdStageFeverRg()) && !"null".equals(regData.getThirdStageFeverRg())) {
                for (int i = 0; i < thirdStageFeverRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) thirdStageFeverRg.getChildAt(i);
                    if (child.getText().toString().replaceAll(" ", "").equals(regData.getThirdStageFeverRg().replaceAll(" ", ""))) {
                        child.setChecked(true);
                    }
                }
            }

            thirdStageFeverYearTv.setText(regData.getThirdStageFeverYearTv());

            if (regData.getThirdStageVomitNotEatRg() != null && !"".equals(regData.getThirdStageVomitNotEatRg()) && !"null".equals(regData.getThirdStageVomitNotEatRg())) {
                for (int i = 0; i < thirdStageVomitNotEatRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) thirdStageVomitNotEatRg.getChildAt(i);
                    if (child.getText().toString().replaceAll(" ", "").equals(regData.getThirdStageVomitNotEatRg().replaceAll(" ", ""))) {
                        child.setChecked(true);
                    }
                }
            }

            // Restores the due date shown in the field that the yuchanqi_li row also targets.
            third_stage_should_birth_time_year_tv.setText(regData.getThird_stage_should_birth_time_year_tv());
            thirdStageVomitNotEatYearTv.setText(regData.getThirdStageVomitNotEatYearTv());
            thirdStageAskDoctorEt.setText(regData.getThirdStageAskDoctorEt());
            thirdStageDoctorAnswerEt.setText(regData.getThirdStageDoctorAnswerEt());
            thirdStageMotherNoteEt.setText(regData.getThirdStageMotherNoteEt());
        }
    }

    @Override
    public void back() {
        finish();
    }

    /**
     * Called through the title-bar callback registered in onCreate; submits the same way as the
     * save button.
     */
    @Override
    public void rightClick() {
        final ThirdStage param = buildParams();
        presenter.submit(param);
    }

    /**
     * Builds a fresh ThirdStage from the current view contents every time, including fields that
     * are hidden or disabled. For each radio group, the checked id is resolved to its button and
     * the label text is stored. With nothing checked the id is -1, findViewById returns null, and
     * the empty string is stored, which onGetSuccess later skips when restoring.
     */
    ThirdStage buildParams() {
        final ThirdStage result = new ThirdStage();
        result.setThirdStageLastMotherSisterYearTv(thirdStageLastMotherSisterYearTv.getText().toString());

        final RadioButton thirdStageWeightRangeGreat = (RadioButton) findViewById(thirdStageWeightRangeRg.getCheckedRadioButtonId());
        result.setThirdStageWeightRangeRg(thirdStageWeightRangeGreat != null ? "" + thirdStageWeightRangeGreat.getText().toString(): "");

        final RadioButton thirdStageLearnAtGravidaSchool = (RadioButton) findViewById(thirdStageLearnAtGravidaSchoolRg.getCheckedRadioButtonId());
        result.setThirdStageLearnAtGravidaSchoolRg(thirdStageLearnAtGravidaSchool != null ? "" + thirdStageLearnAtGravidaSchool.getText().toString(): "");

        final RadioButton thirdStageDangerReason = (RadioButton) findViewById(thirdStageDangerReasonRg.getCheckedRadioButtonId());
        result.setThirdStageDangerReasonRg(thirdStageDangerReason != null ? "" + thirdStageDangerReason.getText().toString(): "");

        // The description is saved even when the first danger-reason button has hidden it.
        result.setThirdStageDangerReasonDescEt(thirdStageDangerReasonDescEt.getText().toString());

        final RadioButton thirdStageVaginaBlood = (RadioButton) findViewById(thirdStageVaginaBloodRg.getCheckedRadioButtonId());
        result.setThirdStageVaginaBloodRg(thirdStageVaginaBlood != null ? "" + thirdStageVaginaBlood.getText().toString(): "");

        result.setThirdStageVaginaBloodYearTv(thirdStageVaginaBloodYearTv.getText().toString());

        final RadioButton thirdStageAbdominalPain = (RadioButton) findViewById(thirdStageAbdominalPainRg.getCheckedRadioButtonId());
        result.setThirdStageAbdominalPainRg(thirdStageAbdominalPain != null ? ""+thirdStageAbdominalPain.getText().toString(): "");
        result.setThirdStageAbdominalPainYearTv(thirdStageAbdominalPainYearTv.getText().toString());

        final RadioButton thirdStageFever = (RadioButton) findViewById(thirdStageFeverRg.getCheckedRadioButtonId());
        result.setThirdStageFeverRg(thirdStageFever != null ? ""+thirdStageFever.getText().toString(): "");

        result.setThirdStageFeverYearTv(thirdStageFeverYearTv.getText().toString());

        final RadioButton thirdStageVomittNotEat = (RadioButton) findViewById(thirdStageVomitNotEatRg.getCheckedRadioButtonId());
        result.setThirdStageVomitNotEatRg(thirdStageVomittNotEat != null ? ""+thirdStageVomittNotEat.getText().toString(): "");

        result.setThirdStageVomitNotEatYearTv(thirdStageVomitNotEatYearTv.getText().toString());

        result.setThirdStageAskDoctorEt(thirdStageAskDoctorEt.getText().toString());
        result.setThirdStageDoctorAnswerEt(thirdStageDoctorAnswerEt.getText().toString());
        result.setThirdStageMotherNoteEt(thirdStageMotherNoteEt.getText().toString());
        // The due date is set last, but the field order has no effect on the built object.
        result.setThird_stage_should_birth_time_year_tv(third_stage_should_birth_time_year_tv.getText().toString());

        return result;
    }
}
