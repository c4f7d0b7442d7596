/*
 * Presents a long form of radio groups, four checkboxes and text fields, loads the saved answers
 * for one record and sends edited answers back through a presenter. onCreate inflates the layout
 * with a title bar, binds the views, builds the presenter with a UniqueId made from the stored
 * manual id and two constants, asks it to find data, and then wires the listeners. A successful
 * response reaches onGetSuccess, which parses the JSON with Gson into SeventhStage objects and
 * hands the first one to setViewData to fill the screen. Saving, from either the bottom button or
 * the title bar, goes through buildParams, which reads every view back into a new SeventhStage and
 * passes it to presenter.submit. Radio choices are stored and matched by their visible label text,
 * so a button's text is the value that travels in both directions.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.record.entity.SeventhStage;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.SeventhStagePresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.SeventhStagePresenterImp;
import com.lorbedex.ddb.ui.record.sync.SeventhStageSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

/**
 * Serves as both the view and the sync callback for its presenter, because it is passed twice to
 * the SeventhStagePresenterImp constructor. It is also handed to setContentViewForRightText as the
 * title callback, and the back() and rightClick() overrides below implement that callback.
 */
public class SeventhStageActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, SeventhStageSync {

    /**
     * Together with MANUALID, these two constants form the UniqueId given to the presenter at
     * construction, before findData and submit are called. Changing either value changes that key
     * for both loading and saving.
     */
    public static final String TYPE = "PREPREGNANCY";
    public static final String SUBMIT_TAG = "SEVENTH_STAGE";
    /**
     * Read once, when the activity object is constructed and before onCreate runs, from shared
     * preferences under the key MANUAL_ID. A missing key gives the empty string, which is still
     * passed into the UniqueId. A value stored later is not seen by this instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    @BindView(R.id.seventh_stage_feed_type_rg)
    RadioGroup seventhStageFeedTypeRg;
    @BindView(R.id.seventh_stage_feed_type_rb_1)
    AppCompatRadioButton seventhStageFeedTypeRb1;
    @BindView(R.id.seventh_stage_feed_type_rb_2)
    AppCompatRadioButton seventhStageFeedTypeRb2;
    @BindView(R.id.seventh_stage_feed_type_rb_3)
    AppCompatRadioButton seventhStageFeedTypeRb3;
    @BindView(R.id.seventh_stage_first_feed_time_tv)
    TextView seventhStageFirstFeedTimeTv;
    @BindView(R.id.seventh_stage_first_feed_time_li)
    RelativeLayout seventh_stage_first_feed_time_li;
    /**
     * Bound as a TextView rather than an EditText. Its text is set by the day picker opened in
     * initViews and is read back as a plain string by buildParams.
     */
    @BindView(R.id.seventh_stage_after_birth_blood_days_et)
    TextView seventhStageAfterBirthBloodDaysEt;
    @BindView(R.id.seventh_stage_after_birth_visit_result_type_rg)
    RadioGroup seventhStageAfterBirthVisitResultTypeRg;
    @BindView(R.id.seventh_stage_after_birth_visit_result_type_rb_1)
    AppCompatRadioButton seventhStageAfterBirthVisitResultTypeRb1;
    @BindView(R.id.seventh_stage_after_birth_visit_result_type_rb_2)
    AppCompatRadioButton seventhStageAfterBirthVisitResultTypeRb2;
    @BindView(R.id.seventh_stage_after_birth_visit_desc_et)
    EditText seventhStageAfterBirthVisitDescEt;
    @BindView(R.id.seventh_stage_after_birth_42_days_result_rg)
    RadioGroup seventhStageAfterBirth42DaysResultRg;
    @BindView(R.id.seventh_stage_after_birth_42_days_result_rb_1)
    AppCompatRadioButton seventhStageAfterBirth42DaysResultRb1;
    @BindView(R.id.seventh_stage_after_birth_42_days_result_rb_2)
    AppCompatRadioButton seventhStageAfterBirth42DaysResultRb2;
    @BindView(R.id.seventh_stage_after_birth_42_days_desc_et)
    EditText seventhStageAfterBirth42DaysDescEt;
    @BindView(R.id.seventh_stage_after_birth_42_days_weight_et)
    TextView seventhStageAfterBirth42DaysWeightEt;
    @BindView(R.id.seventh_stage_mother_sister_result_rg)
    RadioGroup seventhStageMotherSisterResultRg;
    @BindView(R.id.seventh_stage_mother_sister_result_rb_1)
    AppCompatRadioButton seventhStageMotherSisterResultRb1;
    @BindView(R.id.seventh_stage_mother_sister_result_rb_2)
    AppCompatRadioButton seventhStageMotherSisterResultRb2;
    @BindView(R.id.seventh_stage_mother_sister_back_year_tv)
    TextView seventhStageMotherSisterBackYearTv;
    @BindView(R.id.seventh_stage_contraception_state_rg)
    RadioGroup seventhStageContraceptionStateRg;
    @BindView(R.id.seventh_stage_contraception_state_rb_1)
    AppCompatRadioButton seventhStageContraceptionStateRb1;
    @BindView(R.id.seventh_stage_contraception_state_rb_2)
    AppCompatRadioButton seventhStageContraceptionStateRb2;
    /**
     * The four contraception method boxes are CheckBoxes in two LinearLayouts, not a RadioGroup,
     * so several can be checked at once. Each box is saved as its own field.
     */
    @BindView(R.id.seventh_stage_contraception_method_rg_1)
    LinearLayout seventhStageContraceptionMethodRg1;
    @BindView(R.id.seventh_stage_contraception_method_rb_1)
     CheckBox seventhStageContraceptionMethodRb1;
     @BindView(R.id.seventh_stage_contraception_method_rb_2)
     CheckBox seventhStageContraceptionMethodRb2;
     @BindView(R.id.seventh_stage_contraception_method_rg_2)
     LinearLayout seventhStageContraceptionMethodRg2;
     @BindView(R.id.seventh_stage_contraception_method_rb_3)
     CheckBox seventhStageContraceptionMethodRb3;
     @BindView(R.id.seventh_stage_contraception_method_rb_4)
     CheckBox seventhStageContraceptionMethodRb4;
    @BindView(R.id.seventh_stage_other_state_rg)
    RadioGroup seventhStageOtherStateRg;
    @BindView(R.id.seventh_stage_other_state_rb_1)
    AppCompatRadioButton seventhStageOtherStateRb1;
    @BindView(R.id.seventh_stage_other_state_rb_2)
    AppCompatRadioButton seventhStageOtherStateRb2;
    @BindView(R.id.seventh_stage_other_state_desc_et)
    EditText seventhStageOtherStateDescEt;
    @BindView(R.id.seventh_stage_abdominal_pain_rg)
    RadioGroup seventhStageAbdominalPainRg;
    @BindView(R.id.seventh_stage_abdominal_pain_rb_1)
    AppCompatRadioButton seventhStageAbdominalPainRb1;
    @BindView(R.id.seventh_stage_abdominal_pain_rb_2)
    AppCompatRadioButton seventhStageAbdominalPainRb2;
    @BindView(R.id.seventh_stage_fever_rg)
    RadioGroup seventhStageFeverRg;
    @BindView(R.id.seventh_stage_fever_rb_1)
    AppCompatRadioButton seventhStageFeverRb1;
    @BindView(R.id.seventh_stage_fever_rb_2)
    AppCompatRadioButton seventhStageFeverRb2;
    @BindView(R.id.seventh_stage_vagina_smelly_rg)
    RadioGroup seventhStageVaginaSmellyRg;
    @BindView(R.id.seventh_stage_vagina_smelly_rb_1)
    AppCompatRadioButton seventhStageVaginaSmellyRb1;
    @BindView(R.id.seventh_stage_vagina_smelly_rb_2)
    AppCompatRadioButton seventhStageVaginaSmellyRb2;
    @BindView(R.id.seventh_stage_breast_trouble_rg)
    RadioGroup seventhStageBreastTroubleRg;
    @BindView(R.id.seventh_stage_breast_trouble_rb_1)
    AppCompatRadioButton seventhStageBreastTroubleRb1;
    @BindView(R.id.seventh_stage_breast_trouble_rb_2)
    AppCompatRadioButton seventhStageBreastTroubleRb2;
    @BindView(R.id.seventh_stage_wound_trouble_rg)
    RadioGroup seventhStageWoundTroubleRg;
    @BindView(R.id.seventh_stage_wound_trouble_rb_1)
    AppCompatRadioButton seventhStageWoundTroubleRb1;
    @BindView(R.id.seventh_stage_wound_trouble_rb_2)
    AppCompatRadioButton seventhStageWoundTroubleRb2;
    @BindView(R.id.seventh_stage_mood_trouble_rg)
    RadioGroup seventhStageMoodTroubleRg;
    @BindView(R.id.seventh_stage_mood_trouble_rb_1)
    AppCompatRadioButton seventhStageMoodTroubleRb1;
    @BindView(R.id.seventh_stage_mood_trouble_rb_2)
    AppCompatRadioButton seventhStageMoodTroubleRb2;
    @BindView(R.id.seventh_stage_want_ask_doctor_et)
    EditText seventhStageWantAskDoctorEt;
    @BindView(R.id.seventh_stage_doctor_proposal_et)
    EditText seventhStageDoctorProposalEt;
    @BindView(R.id.seventh_stage_new_mother_father_heart_et)
    EditText seventhStageNewMotherFatherHeartEt;
    @BindView(R.id.seventh_stage_save_tv)
    TextView seventhStageSaveTv;
    /**
     * Created in onCreate after binding. Any call that reaches findData or submit before that
     * point would find it null.
     */
    SeventhStagePresenter presenter;
    TextView tv6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and installs the title bar, with this activity as the callback whose
        // rightClick saves the form. The layout must exist before ButterKnife.bind runs on the
        // next line.
        setContentViewForRightText(R.layout.activity_seventh_stage, this, "产褥期情况自我记录", "保存");
        // Must follow inflation so the ids resolve, and must come before initViews and before any
        // presenter callback that touches the bound views.
        ButterKnife.bind(this);
        presenter = new SeventhStagePresenterImp(this, this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // The load is requested before initViews runs. If the response were delivered
        // synchronously inside this call, setViewData would check buttons before the change
        // listeners exist, so the dependent fields would not be shown, hidden, enabled or locked
        // to match the restored choices.
        presenter.findData();

        initViews();

        // The bottom button and the title-bar rightClick both submit a freshly built SeventhStage.
        // Each tap therefore sends a full snapshot of the form, not just the fields that changed.
        seventhStageSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
    }

    /**
     * Registers the listeners that tie dependent fields to their controlling radio groups, and
     * attaches the picker dialogs to the read-only text views. It runs once from onCreate, after
     * bind.
     */
    private void initViews() {
        // The first button disables the date view and the second enables it. A disabled view does
        // not deliver clicks, so the date picker attached further down cannot open, but any date
        // already shown stays and is still submitted.
        seventhStageMotherSisterResultRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.seventh_stage_mother_sister_result_rb_1:
                        seventhStageMotherSisterBackYearTv.setEnabled(false);
                        break;
                    case R.id.seventh_stage_mother_sister_result_rb_2:
                        seventhStageMotherSisterBackYearTv.setEnabled(true);
                        break;
                }
            }
        });

        // The first button hides the 42-day description field and the second shows it. INVISIBLE
        // keeps the field's space in the layout, and buildParams reads its text whether it is
        // shown or not.
        seventhStageAfterBirth42DaysResultRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.seventh_stage_after_birth_42_days_result_rb_1:
                        seventhStageAfterBirth42DaysDescEt.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.seventh_stage_after_birth_42_days_result_rb_2:
                        seventhStageAfterBirth42DaysDescEt.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Same pattern for the visit description field: the first button hides it and the second
        // shows it. Hidden text is still submitted.
        seventhStageAfterBirthVisitResultTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.seventh_stage_after_birth_visit_result_type_rb_1:
                        seventhStageAfterBirthVisitDescEt.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.seventh_stage_after_birth_visit_result_type_rb_2:
                        seventhStageAfterBirthVisitDescEt.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // setClickable only blocks taps. Boxes that are already checked stay checked and are still
        // submitted by buildParams.
        seventhStageContraceptionStateRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first state button locks all four method boxes and the second unlocks them.
                // Before either button is checked, the boxes keep whatever clickability the layout
                // gives them.
                switch (checkedId) {
                    case R.id.seventh_stage_contraception_state_rb_1:
                        seventhStageContraceptionMethodRb1.setClickable(false);
                        seventhStageContraceptionMethodRb2.setClickable(false);
                        seventhStageContraceptionMethodRb3.setClickable(false);
                        seventhStageContraceptionMethodRb4.setClickable(false);
                        break;
                    case R.id.seventh_stage_contraception_state_rb_2:
                        seventhStageContraceptionMethodRb1.setClickable(true);
                        seventhStageContraceptionMethodRb2.setClickable(true);
                        seventhStageContraceptionMethodRb3.setClickable(true);
                        seventhStageContraceptionMethodRb4.setClickable(true);
                        break;
                }
            }
        });

        // Taps land on the surrounding layout rather than the time text itself. The picker is
        // given the text view, and buildParams later reads whatever text that view holds.
        seventh_stage_first_feed_time_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showTimeLongPicker(activityThis, seventhStageFirstFeedTimeTv);
            }
        });

        // The picker receives the same view that is tapped, so the value shown there is the value
        // that gets saved.
        seventhStageAfterBirthBloodDaysEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDayLongPicker(activityThis, seventhStageAfterBirthBloodDaysEt);
            }
        });

        seventhStageAfterBirth42DaysWeightEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weight is entered only through this picker. buildParams copies the view's text
                // as a string, without parsing it.
                WheelPicker.showWeight(activityThis, seventhStageAfterBirth42DaysWeightEt);
            }
        });

        seventhStageMotherSisterBackYearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reachable while the view is enabled, which the mother or sister radio group
                // controls.
                WheelPicker.showDate(activityThis, seventhStageMotherSisterBackYearTv);
            }
        });
    }

    @Override
    public void onGetSuccess(Object response) {
        // The superclass runs first, before the parsing below.
        super.onGetSuccess(response);
        Type listTyp = new TypeToken<Result<List<SeventhStage>>>() {
        }.getType();
        Gson gson = new Gson();
        // TypeToken keeps the generic List<SeventhStage> type, which erasure would otherwise lose,
        // so Gson builds SeventhStage objects rather than maps. response must be non-null because
        // toString() is called on it.
        Result<List<SeventhStage>> form = gson.fromJson(response.toString(), listTyp);
        // The result list must hold at least one element, because get(0) is called without a size
        // check. A null first element is skipped, which leaves the form as it is; any elements
        // after the first are ignored.
        SeventhStage seventhStage = form.getResult().get(0);
        if (seventhStage != null) {
            setViewData(seventhStage);
        }
    }

    /**
     * Copies one stored record into the views. Radio groups are restored by matching label text,
     * checkboxes by whether their stored value is present, and text views by plain setText, where
     * a null value shows as empty text. It assumes every bound view is non-null, so it must run
     * after bind.
     */
    private void setViewData(SeventhStage seventhStage) {
        // A stored value that is null, empty or the literal string "null" counts as no answer. In
        // that case nothing is checked here and any current selection in the group stays.
        if (seventhStage.getSeventhStageFeedTypeRg() != null && !seventhStage.getSeventhStageFeedTypeRg().equals("") && !seventhStage.getSeventhStageFeedTypeRg().equals("null")) {
            for (int i = 0; i < seventhStageFeedTypeRg.getChildCount(); i++) {
                // The cast assumes every child of the group is a RadioButton. Any other kind of
                // child view would throw ClassCastException.
                RadioButton radioButton = (RadioButton) seventhStageFeedTypeRg.getChildAt(i);
                // Spaces are removed from both sides before comparing, so a label "A B" matches a
                // stored "AB" and the reverse. Only the space character is removed, not tabs or
                // full-width spaces.
                if (radioButton.getText().toString().replaceAll(" ", "").equals(seventhStage.getSeventhStageFeedTypeRg().replaceAll(" ", ""))) {
                    // Checking one button in a RadioGroup unchecks the others. If two labels match
                    // after space removal, the last one wins; if none matches, the group keeps its
                    // current state.
                    radioButton.setChecked(true);
                }
            }
        }

        //第一次喂奶时间
        seventhStageFirstFeedTimeTv.setText(seventhStage.getSeventhStageFirstFeedTimeTv());

        //产后恶露持续天数
        seventhStageAfterBirthBloodDaysEt.setText(seventhStage.getSeventhStageAfterBirthBloodDaysEt());

        //产后访视结果
        if (seventhStage.getSeventhStageAfterBirthVisitResultTypeRg() != null && !seventhStage.getSeventhStageAfterBirthVisitResultTypeRg().equals("") && !seventhStage.getSeventhStageAfterBirthVisitResultTypeRg().equals("null")) {
            // When this restore runs after initViews, setChecked fires the visit listener, which
            // shows or hides the visit description field to match.
            for (int i = 0; i < seventhStageAfterBirthVisitResultTypeRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) seventhStageAfterBirthVisitResultTypeRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ", "").equals(seventhStage.getSeventhStageAfterBirthVisitResultTypeRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);
                }
            }
        }

        //产后访视描述
        seventhStageAfterBirthVisitDescEt.setText(seventhStage.getSeventhStageAfterBirthVisitDescEt());

        //产后42天复查结果
        if (seventhStage.getSeventhStageAfterBirth42DaysResultRg() != null && !seventhStage.getSeventhStageAfterBirth42DaysResultRg().equals("") && !seventhStage.getSeventhStageAfterBirth42DaysResultRg().equals("null")) {
            // Same label match for the 42-day result. The listener from initViews, if already
            // registered, sets the description's visibility in the same step.
            for (int i = 0; i < seventhStageAfterBirth42DaysResultRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) seventhStageAfterBirth42DaysResultRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ", "").equals(seventhStage.getSeventhStageAfterBirth42DaysResultRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);
                }
            }
        }

        //产后42天复查描述
        seventhStageAfterBirth42DaysDescEt.setText(seventhStage.getSeventhStageAfterBirth42DaysDescEt());

        //产后42天体重
        seventhStageAfterBirth42DaysWeightEt.setText(seventhStage.getSeventhStageAfterBirth42DaysWeightEt());

        //母亲或姐妹情况
        if (seventhStage.getSeventhStageMotherSisterResultRg() != null && !seventhStage.getSeventhStageMotherSisterResultRg().equals("") && !seventhStage.getSeventhStageMotherSisterResultRg().equals("null")) {
            // Restoring the first option here disables the date view through its listener. The
            // date text restored just below is still displayed and submitted.
            for (int i = 0; i < seventhStageMotherSisterResultRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) seventhStageMotherSisterResultRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ", "").equals(seventhStage.getSeventhStageMotherSisterResultRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);
                }
            }
        }

        //母亲或姐妹情况对应日期
        seventhStageMotherSisterBackYearTv.setText(seventhStage.getSeventhStageMotherSisterBackYearTv());

        //节育措施情况
        if (seventhStage.getSeventhStageContraceptionStateRg() != null && !seventhStage.getSeventhStageContraceptionStateRg().equals("") && !seventhStage.getSeventhStageContraceptionStateRg().equals("null")) {
            // The state listener locks or unlocks the four method boxes. The boxes themselves are
            // restored right after this, and setChecked works whether or not a box is clickable.
            for (int i = 0; i < seventhStageContraceptionStateRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) seventhStageContraceptionStateRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ", "").equals(seventhStage.getSeventhStageContraceptionStateRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);
                }
            }
        }

        // The stored content is not compared with the label. Any non-empty value other than "null"
        // checks the box. This mirrors buildParams, which saves the box label when the box is
        // checked and "" when it is not, so a save followed by a load round-trips.
        if (seventhStage.getSeventhStageContraceptionMethodRb1() != null && !seventhStage.getSeventhStageContraceptionMethodRb1().equals("") && !seventhStage.getSeventhStageContraceptionMethodRb1().equals("null")) {
            seventhStageContraceptionMethodRb1.setChecked(true);
        } else {
            seventhStageContraceptionMethodRb1.setChecked(false);
        }
        // Unlike the radio groups, each box is explicitly unchecked when its value is absent, so a
        // previous check never survives a reload.
        if (seventhStage.getSeventhStageContraceptionMethodRb2() != null && !seventhStage.getSeventhStageContraceptionMethodRb2().equals("") && !seventhStage.getSeventhStageContraceptionMethodRb2().equals("null")) {
            seventhStageContraceptionMethodRb2.setChecked(true);
        } else {
            seventhStageContraceptionMethodRb2.setChecked(false);
        }
        if (seventhStage.getSeventhStageContraceptionMethodRb3() != null && !seventhStage.getSeventhStageContraceptionMethodRb3().equals("") && !seventhStage.getSeventhStageContraceptionMethodRb3().equals("null")) {
            seventhStageContraceptionMethodRb3.setChecked(true);
        } else {
            seventhStageContraceptionMethodRb3.setChecked(false);
        }
        if (seventhStage.getSeventhStageContraceptionMethodRb4() != null && !seventhStage.getSeventhStageContraceptionMethodRb4().equals("") && !seventhStage.getSeventhStageContraceptionMethodRb4().equals("null")) {
            seventhStageContraceptionMethodRb4.setChecked(true);
        } else {
            seventhStageContraceptionMethodRb4.setChecked(false);
        }


        //其他情况
        if (seventhStage.getSeventhStageOtherStateRg() != null && !seventhStage.getSeventhStageOtherStateRg().equals("") && !seventhStage.getSeventhStageOtherStateRg().equals("null")) {
            // No listener is registered for this group in initViews, so restoring it changes no
            // other view. The description is restored separately, just below.
            for (int i = 0; i < seventhStageOtherStateRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) seventhStageOtherStateRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ", "").equals(seventhStage.getSeventhStageOtherStateRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);
                }
            }
        }

        //其他情况描述
        seventhStageOtherStateDescEt.setText(seventhStage.getSeventhStageOtherStateDesc());

        //腹痛
        if (seventhStage.getSeventhStageAbdominalPainRg() != null && !seventhStage.getSeventhStageAbdominalPainRg().equals("") && !seventhStage.getSeventhStageAbdominalPainRg().equals("null")) {
            // The five symptom groups from here to the mood group use the same label match, and
            // none has a change listener, so each restore affects only its own group.
            for (int i = 0; i < seventhStageAbdominalPainRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) seventhStageAbdominalPainRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ", "").equals(seventhStage.getSeventhStageAbdominalPainRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);
                }
            }
        }

        //发热
        if (seventhStage.getSeventhStageFeverRg() != null && !seventhStage.getSeventhStageFeverRg().equals("") && !seventhStage.getSeventhStageFeverRg().equals("null")) {
            for (int i = 0; i < seventhStageFeverRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) seventhStageFeverRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ", "").equals(seventhStage.getSeventhStageFeverRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);
                }
            }
        }

        //阴道分泌物异味
        if (seventhStage.getSeventhStageVaginaSmellyRg() != null && !seventhStage.getSeventhStageVaginaSmellyRg().equals("") && !seventhStage.getSeventhStageVaginaSmellyRg().equals("null")) {
            for (int i = 0; i < seventhStageVaginaSmellyRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) seventhStageVaginaSmellyRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ", "").equals(seventhStage.getSeventhStageVaginaSmellyRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);
                }
            }
        }

        //乳房情况
        if (seventhStage.getSeventhStageBreastTroubleRg() != null && !seventhStage.getSeventhStageBreastTroubleRg().equals("") && !seventhStage.getSeventhStageBreastTroubleRg().equals("null")) {
            for (int i = 0; i < seventhStageBreastTroubleRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) seventhStageBreastTroubleRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ", "").equals(seventhStage.getSeventhStageBreastTroubleRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);
                }
            }
        }

        //伤口情况
        if (seventhStage.getSeventhStageWoundTroubleRg() != null && !seventhStage.getSeventhStageWoundTroubleRg().equals("") && !seventhStage.getSeventhStageWoundTroubleRg().equals("null")) {
            for (int i = 0; i < seventhStageWoundTroubleRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) seventhStageWoundTroubleRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ", "").equals(seventhStage.getSeventhStageWoundTroubleRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);
                }
            }
        }

        //情绪情况
        if (seventhStage.getSeventhStageMoodTroubleRg() != null && !seventhStage.getSeventhStageMoodTroubleRg().equals("") && !seventhStage.getSeventhStageMoodTroubleRg().equals("null")) {
            // Last radio group restored. The three free-text answers after it are copied with
            // plain setText.
            for (int i = 0; i < seventhStageMoodTroubleRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) seventhStageMoodTroubleRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ", "").equals(seventhStage.getSeventhStageMoodTroubleRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);
                }
            }
        }

        //想咨询医生的问题
        seventhStageWantAskDoctorEt.setText(seventhStage.getSeventhStageWantAskDoctor());

        //医生建议
        seventhStageDoctorProposalEt.setText(seventhStage.getSeventhStageDoctorProposal());

        //新妈妈或父亲的感触
        seventhStageNewMotherFatherHeartEt.setText(seventhStage.getSeventhStageNewMotherFatherHeart());
    }

    /**
     * Title-bar callback: it closes the screen without saving, so unsaved edits are dropped.
     */
    @Override
    public void back() {
        finish();
    }

    /**
     * Title-bar save. It follows the same path as the bottom save button.
     */
    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    /**
     * Builds a new SeventhStage from the current view state on every call and holds no state
     * between calls. Radio answers become the checked button's label, boxes become their label or
     * "", and text views are copied as they are, including views that are hidden or disabled.
     */
    SeventhStage buildParams() {
        SeventhStage seventhStage = new SeventhStage();
        // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById(-1) returns
        // null. The ternary below turns that into "", which setViewData later treats as no answer.
        RadioButton seventhStageFeedTypeRgSubmit = (RadioButton) findViewById(seventhStageFeedTypeRg.getCheckedRadioButtonId());
        // The label text, not an id or index, is what gets stored. Editing a button's text in the
        // layout stops older saved records from matching it on load.
        seventhStage.setSeventhStageFeedTypeRg(seventhStageFeedTypeRgSubmit != null ? seventhStageFeedTypeRgSubmit.getText().toString() : "");
        seventhStage.setSeventhStageFirstFeedTimeTv(seventhStageFirstFeedTimeTv.getText().toString());
        seventhStage.setSeventhStageAfterBirthBloodDaysEt(seventhStageAfterBirthBloodDaysEt.getText().toString());
        RadioButton seventhStageAfterBirthVisitResultTypeRgSubmit = (RadioButton) findViewById(seventhStageAfterBirthVisitResultTypeRg.getCheckedRadioButtonId());
        seventhStage.setSeventhStageAfterBirthVisitResultTypeRg(seventhStageAfterBirthVisitResultTypeRgSubmit != null ? seventhStageAfterBirthVisitResultTypeRgSubmit.getText().toString() : "");
        seventhStage.setSeventhStageAfterBirthVisitDescEt(seventhStageAfterBirthVisitDescEt.getText().toString());
        RadioButton seventhStageAfterBirth42DaysResultRgSubmit = (RadioButton) findViewById(seventhStageAfterBirth42DaysResultRg.getCheckedRadioButtonId());
        seventhStage.setSeventhStageAfterBirth42DaysResultRg(seventhStageAfterBirth42DaysResultRgSubmit != null ? seventhStageAfterBirth42DaysResultRgSubmit.getText().toString() : "");
        seventhStage.setSeventhStageAfterBirth42DaysDescEt(seventhStageAfterBirth42DaysDescEt.getText().toString());
        seventhStage.setSeventhStageAfterBirth42DaysWeightEt(seventhStageAfterBirth42DaysWeightEt.getText().toString());
        RadioButton seventhStageMotherSisterResultRgSubmit = (RadioButton) findViewById(seventhStageMotherSisterResultRg.getCheckedRadioButtonId());
        seventhStage.setSeventhStageMotherSisterResultRg(seventhStageMotherSisterResultRgSubmit != null ? seventhStageMotherSisterResultRgSubmit.getText().toString() : "");
        seventhStage.setSeventhStageMotherSisterBackYearTv(seventhStageMotherSisterBackYearTv.getText().toString());
        RadioButton seventhStageContraceptionStateRgSubmit = (RadioButton) findViewById(seventhStageContraceptionStateRg.getCheckedRadioButtonId());
        seventhStage.setSeventhStageContraceptionStateRg(seventhStageContraceptionStateRgSubmit != null ? seventhStageContraceptionStateRgSubmit.getText().toString() : "");

        // An unchecked box is sent as "", not as null, which keeps the presence test in
        // setViewData consistent.
        seventhStage.setSeventhStageContraceptionMethodRb1(seventhStageContraceptionMethodRb1.isChecked() ? seventhStageContraceptionMethodRb1.getText().toString() : "");
        seventhStage.setSeventhStageContraceptionMethodRb2(seventhStageContraceptionMethodRb2.isChecked() ? seventhStageContraceptionMethodRb2.getText().toString() : "");
        seventhStage.setSeventhStageContraceptionMethodRb3(seventhStageContraceptionMethodRb3.isChecked() ? seventhStageContraceptionMethodRb3.getText().toString() : "");
        seventhStage.setSeventhStageContraceptionMethodRb4(seventhStageContraceptionMethodRb4.isChecked() ? seventhStageContraceptionMethodRb4.getText().toString() : "");
        // The group value and the description are read independently. Description text is saved
        // even when the group's choice would make it irrelevant.
        RadioButton seventhStageOtherStateRgSubmit = (RadioButton) findViewById(seventhStageOtherStateRg.getCheckedRadioButtonId());
        seventhStage.setSeventhStageOtherStateRg(seventhStageOtherStateRgSubmit != null ? seventhStageOtherStateRgSubmit.getText().toString() : "");
        seventhStage.setSeventhStageOtherStateDesc(seventhStageOtherStateDescEt.getText().toString());
        RadioButton seventhStageAbdominalPainRgSubmit = (RadioButton) findViewById(seventhStageAbdominalPainRg.getCheckedRadioButtonId());
        seventhStage.setSeventhStageAbdominalPainRg(seventhStageAbdominalPainRgSubmit != null ? seventhStageAbdominalPainRgSubmit.getText().toString() : "");
        RadioButton seventhStageFeverRgSubmit = (RadioButton) findViewById(seventhStageFeverRg.getCheckedRadioButtonId());
        seventhStage.setSeventhStageFeverRg(seventhStageFeverRgSubmit != null ? seventhStageFeverRgSubmit.getText().toString() : "");
        RadioButton seventhStageVaginaSmellyRgSubmit = (RadioButton) findViewById(seventhStageVaginaSmellyRg.getCheckedRadioButtonId());
        seventhStage.setSeventhStageVaginaSmellyRg(seventhStageVaginaSmellyRgSubmit != null ? seventhStageVaginaSmellyRgSubmit.getText().toString() : "");
        RadioButton seventhStageBreastTroubleRgSubmit = (RadioButton) findViewById(seventhStageBreastTroubleRg.getCheckedRadioButtonId());
        seventhStage.setSeventhStageBreastTroubleRg(seventhStageBreastTroubleRgSubmit != null ? seventhStageBreastTroubleRgSubmit.getText().toString() : "");
        RadioButton seventhStageWoundTroubleRgSubmit = (RadioButton) findViewById(seventhStageWoundTroubleRg.getCheckedRadioButtonId());
        seventhStage.setSeventhStageWoundTroubleRg(seventhStageWoundTroubleRgSubmit != null ? seventhStageWoundTroubleRgSubmit.getText().toString() : "");
        RadioButton seventhStageMoodTroubleRgSubmit = (RadioButton) findViewById(seventhStageMoodTroubleRg.getCheckedRadioButtonId());
        seventhStage.setSeventhStageMoodTroubleRg(seventhStageMoodTroubleRgSubmit != null ? seventhStageMoodTroubleRgSubmit.getText().toString() : "");
        // The three free-text answers are copied without trimming or length checks; an empty field
        // is sent as "".
        seventhStage.setSeventhStageWantAskDoctor(seventhStageWantAskDoctorEt.getText().toString());
        seventhStage.setSeventhStageDoctorProposal(seventhStageDoctorProposalEt.getText().toString());
        seventhStage.setSeventhStageNewMotherFatherHeart(seventhStageNewMotherFatherHeartEt.getText().toString());

        // The caller passes this object straight to presenter.submit; this method makes no other
        // use of it.
        return seventhStage;
    }

}
