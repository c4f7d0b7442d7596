/*
 * Shows a form of radio groups, date and week text views and free-text fields, fills it from a
 * saved record, and builds a record from it for submission. onCreate binds the views and creates a
 * FourthStagePresenterImp keyed by the stored manual id, TYPE and SUBMIT_TAG. It then calls
 * findData and wires listeners that enable or disable inputs according to the radio answers.
 * onGetSuccess parses a JSON payload into FourthStage and pushes its values into the views.
 * buildParams does the reverse, and both the in-layout save view and rightClick pass its result to
 * presenter.submit. The views are the only state shared by loading and saving, and radio answers
 * travel as button label text, so loading and saving rely on the labels staying the same.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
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
import com.lorbedex.ddb.ui.record.entity.FourthStage;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.FourthStagePresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.FourthStagePresenterImp;
import com.lorbedex.ddb.ui.record.sync.FourthStageSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

/**
 * The activity serves as the title-bar callback (back, rightClick) and as the FourthStageSync
 * handed to the presenter. It keeps no copy of the form data; every value is read from or written
 * to the bound views.
 */
public class FourthStageActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, FourthStageSync {
    /**
     * TYPE and SUBMIT_TAG go, together with MANUALID, into the one UniqueId the presenter is built
     * with in onCreate. That object is the only key the presenter receives before findData and
     * submit are called on it, so changing either constant changes what the presenter is keyed by.
     */
    public static final String TYPE = "PREGNANCY";
    public static final String SUBMIT_TAG = "FOURTHSTAGE";

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so none may be touched before that
     * call. Each id must exist in activity_fourth_stage, because a missing required view makes
     * binding throw.
     */
    @BindView(R.id.fourth_stage_baby_move_first_time_tv)
    TextView fourthStageBabyMoveFirstTimeTv;
    @BindView(R.id.fourth_stage_baby_move_first_time_pregnant_week_tv)
    TextView fourthStageBabyMoveFirstTimePregnantWeekTv;
    @BindView(R.id.fourth_stage_middle_m_time_tv)
    TextView fourthStageMiddleBTimeTv;
    @BindView(R.id.fourth_stage_middle_m_time_pregnant_week_tv)
    TextView fourthStageMiddleBTimePregnantWeekTv;
    /**
     * The weight-change group has three buttons and no listener, so choosing one enables or
     * disables nothing. It is restored and saved by label text like every other group.
     */
    @BindView(R.id.fourth_stage_weight_change_range_rg)
    RadioGroup fourthStageWeightChangeRangeRg;
    @BindView(R.id.fourth_stage_weight_change_range_rb_1)
    AppCompatRadioButton fourthStageWeightChangeRangeRb1;
    @BindView(R.id.fourth_stage_weight_change_range_rb_2)
    AppCompatRadioButton fourthStageWeightChangeRangeRb2;
    @BindView(R.id.fourth_stage_weight_change_range_rb_3)
    AppCompatRadioButton fourthStageWeightChangeRangeRb3;
    /**
     * The answer in this group gates the eight symptom groups below; the listener in onCreate sets
     * their enabled state from it.
     */
    @BindView(R.id.fourth_stage_danger_reason_rg)
    RadioGroup fourthStageDangerReasonRg;
    @BindView(R.id.fourth_stage_danger_reason_rb_1)
    AppCompatRadioButton fourthStageDangerReasonRb1;
    @BindView(R.id.fourth_stage_danger_reason_rb_2)
    AppCompatRadioButton fourthStageDangerReasonRb2;
    /**
     * This field is visible only while the second danger-reason button is checked. Its text is
     * still restored and saved while it is invisible.
     */
    @BindView(R.id.fourth_stage_danger_reason_desc_et)
    EditText fourthStageDangerReasonDescEt;
    /**
     * From here through weight trouble, each symptom pairs a two-button group with a time text
     * view. The time view accepts clicks only while it is enabled, and its group's listener
     * enables it only when the second button is checked.
     */
    @BindView(R.id.fourth_stage_vagina_blood_rg)
    RadioGroup fourthStageVaginaBloodRg;
    @BindView(R.id.fourth_stage_vagina_blood_rb_1)
    AppCompatRadioButton fourthStageVaginaBloodRb1;
    @BindView(R.id.fourth_stage_vagina_blood_rb_2)
    AppCompatRadioButton fourthStageVaginaBloodRb2;
    /**
     * This view starts in whatever enabled state the layout gives it; after that, only the
     * listeners set up in onCreate change it.
     */
    @BindView(R.id.fourth_stage_vagina_blood_time_tv)
    TextView fourthStageVaginaBloodTimeTv;
    @BindView(R.id.fourth_stage_abdominal_pain_rg)
    RadioGroup fourthStageAbdominalPainRg;
    @BindView(R.id.fourth_stage_abdominal_pain_rb_1)
    AppCompatRadioButton fourthStageAbdominalPainRb1;
    @BindView(R.id.fourth_stage_abdominal_pain_rb_2)
    AppCompatRadioButton fourthStageAbdominalPainRb2;
    @BindView(R.id.fourth_stage_abdominal_pain_time_tv)
    TextView fourthStageAbdominalPainTimeTv;
    @BindView(R.id.fourth_stage_fever_rg)
    RadioGroup fourthStageFeverRg;
    @BindView(R.id.fourth_stage_fever_rb_1)
    AppCompatRadioButton fourthStageFeverRb1;
    @BindView(R.id.fourth_stage_fever_rb_2)
    AppCompatRadioButton fourthStageFeverRb2;
    @BindView(R.id.fourth_stage_fever_time_tv)
    TextView fourthStageFeverTimeTv;
    @BindView(R.id.fourth_stage_vomit_rg)
    RadioGroup fourthStageVomitRg;
    @BindView(R.id.fourth_stage_vomit_rb_1)
    AppCompatRadioButton fourthStageVomitRb1;
    @BindView(R.id.fourth_stage_vomit_rb_2)
    AppCompatRadioButton fourthStageVomitRb2;
    @BindView(R.id.fourth_stage_vomit_time_tv)
    TextView fourthStageVomitTimeTv;
    @BindView(R.id.fourth_stage_head_trouble_rg)
    RadioGroup fourthStageHeadTroubleRg;
    @BindView(R.id.fourth_stage_head_trouble_rb_1)
    AppCompatRadioButton fourthStageHeadTroubleRb1;
    @BindView(R.id.fourth_stage_head_trouble_rb_2)
    AppCompatRadioButton fourthStageHeadTroubleRb2;
    @BindView(R.id.fourth_stage_head_trouble_time_tv)
    TextView fourthStageHeadTroubleTimeTv;
    @BindView(R.id.fourth_stage_heart_trouble_rg)
    RadioGroup fourthStageHeartTroubleRg;
    @BindView(R.id.fourth_stage_heart_trouble_rb_1)
    AppCompatRadioButton fourthStageHeartTroubleRb1;
    @BindView(R.id.fourth_stage_heart_trouble_rb_2)
    AppCompatRadioButton fourthStageHeartTroubleRb2;
    @BindView(R.id.fourth_stage_heart_trouble_time_tv)
    TextView fourthStageHeartTroubleTimeTv;
    @BindView(R.id.fourth_stage_blood_pressure_rg)
    RadioGroup fourthStageBloodPressureRg;
    @BindView(R.id.fourth_stage_blood_pressure_rb_1)
    AppCompatRadioButton fourthStageBloodPressureRb1;
    @BindView(R.id.fourth_stage_blood_pressure_rb_2)
    AppCompatRadioButton fourthStageBloodPressureRb2;
    @BindView(R.id.fourth_stage_blood_pressure_time_tv)
    TextView fourthStageBloodPressureTimeTv;
    @BindView(R.id.fourth_stage_weight_trouble_rg)
    RadioGroup fourthStageWeightTroubleRg;
    @BindView(R.id.fourth_stage_weight_trouble_rb_1)
    AppCompatRadioButton fourthStageWeightTroubleRb1;
    @BindView(R.id.fourth_stage_weight_trouble_rb_2)
    AppCompatRadioButton fourthStageWeightTroubleRb2;
    @BindView(R.id.fourth_stage_weight_trouble_time_tv)
    TextView fourthStageWeightTroubleTimeTv;
    /**
     * These free-text fields are copied into and out of FourthStage as they are, with no checks or
     * trimming.
     */
    @BindView(R.id.fourth_stage_ask_doctor_et)
    EditText fourthStageAskDoctorEt;
    @BindView(R.id.fourth_stage_doctor_answer_et)
    EditText fourthStageDoctorAnswerEt;
    @BindView(R.id.fourth_stage_note_et)
    EditText fourthStageNoteEt;
    /**
     * This save control inside the layout runs the same submit path as the title-bar right text.
     */
    @BindView(R.id.fourth_stage_save_tv)
    TextView fourthStageSaveTv;
    /**
     * The value is read once, when the activity instance is constructed, from the
     * shared-preference key "MANUAL_ID" through the xUtils application context, and defaults to an
     * empty string if the key is unset. This instance never sees a later change to the preference.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    /**
     * The presenter is assigned in onCreate. Every findData and submit call made by this activity
     * goes through it.
     */
    FourthStagePresenter presenter;

    // Sets the enabled state of every child of the group.
    public void disableRadioGroup(RadioGroup radioGroup, boolean bool) {
        // Only the group's direct children are changed, not the group itself. Checked states are
        // left as they are, so a disabled group still reports its checked button to buildParams.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(bool);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: the layout must be set before ButterKnife.bind, and binding must
        // come before the presenter and the listeners use any field.
        super.onCreate(savedInstanceState);
        // Passes this activity as the ControlltextTitleCallback, along with a title string and the
        // right-hand text. The back and rightClick methods below implement that callback.
        setContentViewForRightText(R.layout.activity_fourth_stage, this, "孕4~7月自我记录", "保存");
        ButterKnife.bind(this);
        // The activity is passed twice, as context and as the FourthStageSync. The UniqueId is
        // built from MANUALID, TYPE and SUBMIT_TAG.
        presenter = new FourthStagePresenterImp(this, this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // Data is requested before any listener below is attached. onGetSuccess is where a loaded
        // record is turned back into view state.
        presenter.findData();

        // Android calls a RadioGroup listener whenever a child's checked state changes, including
        // through the setChecked calls onGetSuccess makes while restoring. A loaded danger-reason
        // answer therefore goes through this same enabling logic.
        fourthStageDangerReasonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
                    // First button: hide the description and disable all eight symptom groups
                    // along with their time views. INVISIBLE keeps the field's layout space.
                    // Answers already checked in those groups stay checked.
                    case R.id.fourth_stage_danger_reason_rb_1:
                        fourthStageDangerReasonDescEt.setVisibility(View.INVISIBLE);

                        disableRadioGroup(fourthStageVaginaBloodRg, false);
                        fourthStageVaginaBloodTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageAbdominalPainRg, false);
                        fourthStageAbdominalPainTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageFeverRg, false);
                        fourthStageFeverTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageVomitRg, false);
                        fourthStageVomitTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageHeadTroubleRg, false);
                        fourthStageHeadTroubleTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageHeartTroubleRg, false);
                        fourthStageHeartTroubleTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageBloodPressureRg, false);
                        fourthStageBloodPressureTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageWeightTroubleRg, false);
                        fourthStageWeightTroubleTimeTv.setEnabled(false);
                        break;
                    // Second button: show the description and re-enable the symptom groups'
                    // buttons, but leave every time view disabled. Each time view is turned back
                    // on only by its own group's listener. For example, if fever's second button
                    // was already checked, fever's time view stays disabled until fever is
                    // selected again, because re-checking the same button fires no change.
                    case R.id.fourth_stage_danger_reason_rb_2:
                        fourthStageDangerReasonDescEt.setVisibility(View.VISIBLE);

                        disableRadioGroup(fourthStageVaginaBloodRg, true);
                        fourthStageVaginaBloodTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageAbdominalPainRg, true);
                        fourthStageAbdominalPainTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageFeverRg, true);
                        fourthStageFeverTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageVomitRg, true);
                        fourthStageVomitTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageHeadTroubleRg, true);
                        fourthStageHeadTroubleTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageHeartTroubleRg, true);
                        fourthStageHeartTroubleTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageBloodPressureRg, true);
                        fourthStageBloodPressureTimeTv.setEnabled(false);
                        disableRadioGroup(fourthStageWeightTroubleRg, true);
                        fourthStageWeightTroubleTimeTv.setEnabled(false);
                        break;
                }
            }
        });
        // Every symptom group below follows this pattern: the first button disables its time view
        // and the second enables it. A disabled view delivers no click, so this decides whether
        // the date picker for that symptom can open.
        fourthStageVaginaBloodRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
                    case R.id.fourth_stage_vagina_blood_rb_1:
                        fourthStageVaginaBloodTimeTv.setEnabled(false);
                        break;
                    case R.id.fourth_stage_vagina_blood_rb_2:
                        fourthStageVaginaBloodTimeTv.setEnabled(true);
                        break;
                }
            }
        });

        // This is the same pattern for abdominal pain, and fever, vomit, head trouble, heart
        // trouble, blood pressure and weight trouble repeat it in turn.
        fourthStageAbdominalPainRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
                    case R.id.fourth_stage_abdominal_pain_rb_1:
                        fourthStageAbdominalPainTimeTv.setEnabled(false);
                        break;
                    case R.id.fourth_stage_abdominal_pain_rb_2:
                        fourthStageAbdominalPainTimeTv.setEnabled(true);
                        break;
                }
            }
        });
        // Fever's time view is reachable only after its second button is chosen, or after a
        // restore checks that button.
        fourthStageFeverRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
                    case R.id.fourth_stage_fever_rb_1:
                        fourthStageFeverTimeTv.setEnabled(false);
                        break;
                    case R.id.fourth_stage_fever_rb_2:
                        fourthStageFeverTimeTv.setEnabled(true);
                        break;
                }
            }
        });
        fourthStageVomitRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
                    case R.id.fourth_stage_vomit_rb_1:
                        fourthStageVomitTimeTv.setEnabled(false);
                        break;
                    case R.id.fourth_stage_vomit_rb_2:
                        fourthStageVomitTimeTv.setEnabled(true);
                        break;
                }
            }
        });
        fourthStageHeadTroubleRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
                    case R.id.fourth_stage_head_trouble_rb_1:
                        fourthStageHeadTroubleTimeTv.setEnabled(false);
                        break;
                    case R.id.fourth_stage_head_trouble_rb_2:
                        fourthStageHeadTroubleTimeTv.setEnabled(true);
                        break;
                }
            }
        });
        fourthStageHeartTroubleRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
                    case R.id.fourth_stage_heart_trouble_rb_1:
                        fourthStageHeartTroubleTimeTv.setEnabled(false);
                        break;
                    case R.id.fourth_stage_heart_trouble_rb_2:
                        fourthStageHeartTroubleTimeTv.setEnabled(true);
                        break;
                }
            }
        });
        fourthStageBloodPressureRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
                    case R.id.fourth_stage_blood_pressure_rb_1:
                        fourthStageBloodPressureTimeTv.setEnabled(false);
                        break;
                    case R.id.fourth_stage_blood_pressure_rb_2:
                        fourthStageBloodPressureTimeTv.setEnabled(true);
                        break;
                }
            }
        });
        fourthStageWeightTroubleRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
                    case R.id.fourth_stage_weight_trouble_rb_1:
                        fourthStageWeightTroubleTimeTv.setEnabled(false);
                        break;
                    case R.id.fourth_stage_weight_trouble_rb_2:
                        fourthStageWeightTroubleTimeTv.setEnabled(true);
                        break;
                }
            }
        });
        // Each click builds a fresh FourthStage from the current views; nothing is cached between
        // saves, so repeated clicks submit whatever the views hold at that moment.
        fourthStageSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submit(buildParams());
            }
        });

        // Each picker is given the view it belongs to. buildParams reads that view's text, so the
        // text a view holds is what gets saved for it.
        fourthStageBabyMoveFirstTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, fourthStageBabyMoveFirstTimeTv);
            }
        });
        // The week fields use showNumWeek rather than showDate, and have no enabling logic, so
        // they are always clickable unless the layout disables them.
        fourthStageBabyMoveFirstTimePregnantWeekTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showNumWeek(activityThis, fourthStageBabyMoveFirstTimePregnantWeekTv);
            }
        });
        fourthStageMiddleBTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, fourthStageMiddleBTimeTv);
            }
        });
        fourthStageMiddleBTimePregnantWeekTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showNumWeek(activityThis, fourthStageMiddleBTimePregnantWeekTv);
            }
        });
        // The time-view click listeners are attached unconditionally. Whether they fire depends on
        // the enabled state set by the group listeners above.
        fourthStageVaginaBloodTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, fourthStageVaginaBloodTimeTv);
            }
        });
        fourthStageAbdominalPainTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, fourthStageAbdominalPainTimeTv);
            }
        });
        fourthStageFeverTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, fourthStageFeverTimeTv);
            }
        });
        fourthStageVomitTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, fourthStageVomitTimeTv);
            }
        });
        fourthStageHeadTroubleTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, fourthStageHeadTroubleTimeTv);
            }
        });
        fourthStageHeartTroubleTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, fourthStageHeartTroubleTimeTv);
            }
        });
        fourthStageBloodPressureTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, fourthStageBloodPressureTimeTv);
            }
        });
        fourthStageWeightTroubleTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, fourthStageWeightTroubleTimeTv);
            }
        });
    }

    /**
     * Title-bar back finishes the activity without calling submit, so unsaved edits are dropped.
     */
    @Override
    public void back() {
        finish();
    }

    /**
     * The superclass handler runs first. Then the payload's toString form is parsed as JSON.
     */
    @Override
    public void onGetSuccess(Object object) {
        super.onGetSuccess(object);
        Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the full generic type Result<List<FourthStage>> at
        // runtime, which a plain class literal would lose to erasure. Without it, Gson could not
        // build FourthStage elements for the list.
        Type type = new TypeToken<Result<List<FourthStage>>>() {
        }.getType();
        // Gson throws here if the payload is not well-formed JSON for this shape.
        List<FourthStage> result = ((Result<List<FourthStage>>) gson.fromJson(object.toString(), type)).getResult();
        // Only the first record is used. A null or empty list leaves every view exactly as it was.
        FourthStage fourthStage = result != null && !result.isEmpty() ? result.get(0) : null;
        if (fourthStage != null) {
            // Plain text values are copied directly. A null getter result is shown as empty text.
            fourthStageBabyMoveFirstTimeTv.setText(fourthStage.getFourthStageBabyMoveFirstTimeTv());
            fourthStageBabyMoveFirstTimePregnantWeekTv.setText(fourthStage.getFourthStageBabyMoveFirstTimePregnantWeekTv());
            fourthStageMiddleBTimeTv.setText(fourthStage.getFourthStageMiddleBTimeTv());
            fourthStageMiddleBTimePregnantWeekTv.setText(fourthStage.getFourthStageMiddleBTimePregnantWeekTv());

            // The same restore rule applies to every radio group. A null, empty or literal "null"
            // stored value is skipped. Otherwise, each child whose label, with all spaces removed,
            // equals the stored value with spaces removed gets checked. For example, a stored "A
            // B" checks a button labelled "AB". If nothing matches, the group is left unchanged.
            // If two buttons match, the later one ends up checked, because a RadioGroup keeps only
            // one.
            if (fourthStage.getFourthStageWeightChangeRangeRg() != null && !fourthStage.getFourthStageWeightChangeRangeRg().equals("") && !fourthStage.getFourthStageWeightChangeRangeRg().equals("null")) {
                for (int i = 0; i < fourthStageWeightChangeRangeRg.getChildCount(); i++) {
                    // Every direct child of the group must be a RadioButton for this cast to
                    // succeed.
                    RadioButton rb = (RadioButton) fourthStageWeightChangeRangeRg.getChildAt(i);
                    // replaceAll takes a regular expression; " " matches only plain space
                    // characters, so tabs and other whitespace still take part in the comparison.
                    if (rb.getText().toString().replaceAll(" ","").equals(fourthStage.getFourthStageWeightChangeRangeRg().replaceAll(" ",""))) {
                        // This call fires the group listener, which makes the restored answer run
                        // the same enabling logic as a user tap.
                        rb.setChecked(true);
                    }
                }
            }
            // The danger reason is restored before the symptom groups, so its listener runs first
            // and resets every time view to disabled. Each symptom group restored afterwards
            // re-enables its own time view if its second button is checked. For example, a stored
            // second danger reason plus a stored second fever button ends with only fever's time
            // view enabled.
            if (fourthStage.getFourthStageDangerReasonRg() != null && !fourthStage.getFourthStageDangerReasonRg().equals("") && !fourthStage.getFourthStageDangerReasonRg().equals("null")) {
                for (int i = 0; i < fourthStageDangerReasonRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fourthStageDangerReasonRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ","").equals(fourthStage.getFourthStageDangerReasonRg().replaceAll(" ",""))) {
                        rb.setChecked(true);
                    }
                }
            }
            // The description is restored whatever its visibility.
            fourthStageDangerReasonDescEt.setText(fourthStage.getFourthStageDangerReasonDescEt());

            if (fourthStage.getFourthStageVaginaBloodRg() != null && !fourthStage.getFourthStageVaginaBloodRg().equals("") && !fourthStage.getFourthStageVaginaBloodRg().equals("null")) {
                for (int i = 0; i < fourthStageVaginaBloodRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fourthStageVaginaBloodRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ","").equals(fourthStage.getFourthStageVaginaBloodRg().replaceAll(" ",""))) {
                        rb.setChecked(true);
                    }
                }
            }
            // Each time text is restored after its group's check. The enabled state comes from
            // that group's listener, and the text is kept either way.
            fourthStageVaginaBloodTimeTv.setText(fourthStage.getFourthStageVaginaBloodTimeTv());

            if (fourthStage.getFourthStageAbdominalPainRg() != null && !fourthStage.getFourthStageAbdominalPainRg().equals("") && !fourthStage.getFourthStageAbdominalPainRg().equals("null")) {
                for (int i = 0; i < fourthStageAbdominalPainRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fourthStageAbdominalPainRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ","").equals(fourthStage.getFourthStageAbdominalPainRg().replaceAll(" ",""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fourthStageAbdominalPainTimeTv.setText(fourthStage.getFourthStageAbdominalPainTimeTv());

            if (fourthStage.getFourthStageFeverRg() != null && !fourthStage.getFourthStageFeverRg().equals("") && !fourthStage.getFourthStageFeverRg().equals("null")) {
                for (int i = 0; i < fourthStageFeverRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fourthStageFeverRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ","").equals(fourthStage.getFourthStageFeverRg().replaceAll(" ",""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fourthStageFeverTimeTv.setText(fourthStage.getFourthStageFeverTimeTv());

            if (fourthStage.getFourthStageVomitRg() != null && !fourthStage.getFourthStageVomitRg().equals("") && !fourthStage.getFourthStageVomitRg().equals("null")) {
                for (int i = 0; i < fourthStageVomitRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fourthStageVomitRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ","").equals(fourthStage.getFourthStageVomitRg().replaceAll(" ",""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fourthStageVomitTimeTv.setText(fourthStage.getFourthStageVomitTimeTv());

            if (fourthStage.getFourthStageHeadTroubleRg() != null && !fourthStage.getFourthStageHeadTroubleRg().equals("") && !fourthStage.getFourthStageHeadTroubleRg().equals("null")) {
                for (int i = 0; i < fourthStageHeadTroubleRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fourthStageHeadTroubleRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ","").equals(fourthStage.getFourthStageHeadTroubleRg().replaceAll(" ",""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fourthStageHeadTroubleTimeTv.setText(fourthStage.getFourthStageHeadTroubleTimeTv());

            if (fourthStage.getFourthStageHeartTroubleRg() != null && !fourthStage.getFourthStageHeartTroubleRg().equals("") && !fourthStage.getFourthStageHeartTroubleRg().equals("null")) {
                for (int i = 0; i < fourthStageHeartTroubleRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fourthStageHeartTroubleRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ","").equals(fourthStage.getFourthStageHeartTroubleRg().replaceAll(" ",""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fourthStageHeartTroubleTimeTv.setText(fourthStage.getFourthStageHeartTroubleTimeTv());

            if (fourthStage.getFourthStageBloodPressureRg() != null && !fourthStage.getFourthStageBloodPressureRg().equals("") && !fourthStage.getFourthStageBloodPressureRg().equals("null")) {
                for (int i = 0; i < fourthStageBloodPressureRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fourthStageBloodPressureRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ","").equals(fourthStage.getFourthStageBloodPressureRg().replaceAll(" ",""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fourthStageBloodPressureTimeTv.setText(fourthStage.getFourthStageBloodPressureTimeTv());

            if (fourthStage.getFourthStageWeightTroubleRg() != null && !fourthStage.getFourthStageWeightTroubleRg().equals("") && !fourthStage.getFourthStageWeightTroubleRg().equals("null")) {
                for (int i = 0; i < fourthStageWeightTroubleRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fourthStageWeightTroubleRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ","").equals(fourthStage.getFourthStageWeightTroubleRg().replaceAll(" ",""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fourthStageWeightTroubleTimeTv.setText(fourthStage.getFourthStageWeightTroubleTimeTv());

            // The free-text fields are restored last. They have no listeners, so their order does
            // not matter.
            fourthStageAskDoctorEt.setText(fourthStage.getFourthStageAskDoctorEt());
            fourthStageDoctorAnswerEt.setText(fourthStage.getFourthStageDoctorAnswerEt());
            fourthStageNoteEt.setText(fourthStage.getFourthStageNoteEt());
        }
    }

    /**
     * Title-bar right text triggers the same submit as the in-layout save view, with a freshly
     * built record.
     */
    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    /**
     * Builds a new FourthStage from the current views, mirroring onGetSuccess field for field.
     * Radio answers are stored as the checked button's label, and onGetSuccess matches labels on
     * reload. If a label changes, records saved under the old label no longer check any button.
     */
    FourthStage buildParams() {
        FourthStage fourthStage = new FourthStage();
        fourthStage.setFourthStageBabyMoveFirstTimeTv(fourthStageBabyMoveFirstTimeTv.getText().toString());
        fourthStage.setFourthStageBabyMoveFirstTimePregnantWeekTv(fourthStageBabyMoveFirstTimePregnantWeekTv.getText().toString());
        fourthStage.setFourthStageMiddleBTimeTv(fourthStageMiddleBTimeTv.getText().toString());
        fourthStage.setFourthStageMiddleBTimePregnantWeekTv(fourthStageMiddleBTimePregnantWeekTv.getText().toString());
        // getCheckedRadioButtonId returns -1 when nothing is checked. The lookup then gives null
        // and the field becomes an empty string, which onGetSuccess skips on reload.
        RadioButton checkedWeightChangeRange = (RadioButton) findViewById(fourthStageWeightChangeRangeRg.getCheckedRadioButtonId());
        // Appending "" turns the CharSequence label into a String with its spaces intact;
        // restoring ignores spaces when comparing.
        fourthStage.setFourthStageWeightChangeRangeRg(checkedWeightChangeRange != null ? checkedWeightChangeRange.getText() + "" : "");
        RadioButton checkedDangerReason = (RadioButton) findViewById(fourthStageDangerReasonRg.getCheckedRadioButtonId());
        fourthStage.setFourthStageDangerReasonRg(checkedDangerReason != null ? checkedDangerReason.getText() + "" : "");
        // The description is saved even while hidden, including when the first danger reason is
        // chosen.
        fourthStage.setFourthStageDangerReasonDescEt(fourthStageDangerReasonDescEt.getText().toString());
        // Symptom answers are read even from disabled groups, because disabling never clears a
        // check.
        RadioButton checkedVaginaBlood = (RadioButton) findViewById(fourthStageVaginaBloodRg.getCheckedRadioButtonId());
        fourthStage.setFourthStageVaginaBloodRg(checkedVaginaBlood != null ? checkedVaginaBlood.getText() + "" : "");
        // Time text is saved whether or not its view is enabled, so a date picked earlier survives
        // a later switch to the first button.
        fourthStage.setFourthStageVaginaBloodTimeTv(fourthStageVaginaBloodTimeTv.getText().toString());
        RadioButton checkedAbdominalPain = (RadioButton) findViewById(fourthStageAbdominalPainRg.getCheckedRadioButtonId());
        fourthStage.setFourthStageAbdominalPainRg(checkedAbdominalPain != null ? checkedAbdominalPain.getText() + "" : "");
        fourthStage.setFourthStageAbdominalPainTimeTv(fourthStageAbdominalPainTimeTv.getText().toString());
        RadioButton checkedFever = (RadioButton) findViewById(fourthStageFeverRg.getCheckedRadioButtonId());
        fourthStage.setFourthStageFeverRg(checkedFever != null ? checkedFever.getText() + "" : "");
        fourthStage.setFourthStageFeverTimeTv(fourthStageFeverTimeTv.getText().toString());
        RadioButton checkedVomit = (RadioButton) findViewById(fourthStageVomitRg.getCheckedRadioButtonId());
        fourthStage.setFourthStageVomitRg(checkedVomit != null ? checkedVomit.getText() + "" : "");
        fourthStage.setFourthStageVomitTimeTv(fourthStageVomitTimeTv.getText().toString());
        RadioButton checkedHeadTrouble = (RadioButton) findViewById(fourthStageHeadTroubleRg.getCheckedRadioButtonId());
        fourthStage.setFourthStageHeadTroubleRg(checkedHeadTrouble != null ? checkedHeadTrouble.getText() + "" : "");
        fourthStage.setFourthStageHeadTroubleTimeTv(fourthStageHeadTroubleTimeTv.getText().toString());
        RadioButton checkedHeartTrouble = (RadioButton) findViewById(fourthStageHeartTroubleRg.getCheckedRadioButtonId());
        fourthStage.setFourthStageHeartTroubleRg(checkedHeartTrouble != null ? checkedHeartTrouble.getText() + "" : "");
        fourthStage.setFourthStageHeartTroubleTimeTv(fourthStageHeartTroubleTimeTv.getText().toString());
        RadioButton checkedBloodPressure = (RadioButton) findViewById(fourthStageBloodPressureRg.getCheckedRadioButtonId());
        fourthStage.setFourthStageBloodPressureRg(checkedBloodPressure != null ? checkedBloodPressure.getText() + "" : "");
        fourthStage.setFourthStageBloodPressureTimeTv(fourthStageBloodPressureTimeTv.getText().toString());
        RadioButton checkedWeightTrouble = (RadioButton) findViewById(fourthStageWeightTroubleRg.getCheckedRadioButtonId());
        fourthStage.setFourthStageWeightTroubleRg(checkedWeightTrouble != null ? checkedWeightTrouble.getText() + "" : "");
        fourthStage.setFourthStageWeightTroubleTimeTv(fourthStageWeightTroubleTimeTv.getText().toString());
        // EditText contents are saved verbatim, including empty text.
        fourthStage.setFourthStageAskDoctorEt(fourthStageAskDoctorEt.getText().toString());
        fourthStage.setFourthStageDoctorAnswerEt(fourthStageDoctorAnswerEt.getText().toString());
        fourthStage.setFourthStageNoteEt(fourthStageNoteEt.getText().toString());
        // The record is only returned to the caller; nothing in this class keeps a reference to
        // it.
        return fourthStage;
    }
}
