/*
 * Shows a form with two dates, a count, five radio-button questions and a free-text note, loads a
 * stored record into it, and sends the edited values back out. On start the layout is set, the
 * views are bound, and init builds a presenter from the stored manual id, TYPE and SUBMIT_TAG,
 * then asks it to find data. Loaded JSON arrives in onGetSuccess, which copies the first record
 * into the text views and checks the radio buttons whose labels match. Saving starts from either
 * the save view or the title bar's right action. Both go through buildParams, which reads the same
 * views back into a SixthStageChildren and passes it to presenter.submit.
 */
package com.lorbedex.ddb.ui.children;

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
import com.lorbedex.ddb.ui.children.entity.SixthStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class SixthStageChildrenActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    @BindView(R.id.sixth_children_add_assist_food_time_tv)
    TextView sixthChildrenAddAssistFoodTimeTv;
    @BindView(R.id.sixth_children_begin_turn_over_time_tv)
    TextView sixthChildrenBeginTurnOverTimeTv;
    @BindView(R.id.sixth_children_play_tools_num_tv)
    TextView sixthChildrenPlayToolsNumTv;
    @BindView(R.id.sixth_children_always_play_with_baby_1_rb)
    AppCompatRadioButton sixthChildrenAlwaysPlayWithBaby1Rb;
    @BindView(R.id.sixth_children_always_play_with_baby_2_rb)
    AppCompatRadioButton sixthChildrenAlwaysPlayWithBaby2Rb;
    @BindView(R.id.sixth_children_always_play_with_baby_rg)
    RadioGroup sixthChildrenAlwaysPlayWithBabyRg;
    @BindView(R.id.sixth_children_smile_can_hear_1_rb)
    AppCompatRadioButton sixthChildrenSmileCanHear1Rb;
    @BindView(R.id.sixth_children_smile_can_hear_2_rb)
    AppCompatRadioButton sixthChildrenSmileCanHear2Rb;
    @BindView(R.id.sixth_children_smile_can_hear_rg)
    RadioGroup sixthChildrenSmileCanHearRg;
    @BindView(R.id.sixth_children_can_take_something_by_hand_1_rb)
    AppCompatRadioButton sixthChildrenCanTakeSomethingByHand1Rb;
    @BindView(R.id.sixth_children_can_take_something_by_hand_2_rb)
    AppCompatRadioButton sixthChildrenCanTakeSomethingByHand2Rb;
    @BindView(R.id.sixth_children_can_take_something_by_hand_rg)
    RadioGroup sixthChildrenCanTakeSomethingByHandRg;
    @BindView(R.id.sixth_children_can_make_fist_1_rb)
    AppCompatRadioButton sixthChildrenCanMakeFist1Rb;
    @BindView(R.id.sixth_children_can_make_fist_2_rb)
    AppCompatRadioButton sixthChildrenCanMakeFist2Rb;
    @BindView(R.id.sixth_children_can_make_fist_rg)
    RadioGroup sixthChildrenCanMakeFistRg;
    @BindView(R.id.sixth_children_can_sit_by_help_1_rb)
    AppCompatRadioButton sixthChildrenCanSitByHelp1Rb;
    @BindView(R.id.sixth_children_can_sit_by_help_2_rb)
    AppCompatRadioButton sixthChildrenCanSitByHelp2Rb;
    @BindView(R.id.sixth_children_can_sit_by_help_rg)
    RadioGroup sixthChildrenCanSitByHelpRg;
    @BindView(R.id.sixth_children_parent_say_et)
    EditText sixthChildrenParentSayEt;
    @BindView(R.id.sixth_children_save_tv)
    TextView sixthChildrenSaveTv;

    /**
     * SUBMIT_TAG and TYPE, together with MANUALID, make up the UniqueId that init passes to the
     * presenter.
     */
    public static final String SUBMIT_TAG = "SIXTH_STAGE_CHILDREN";
    public static final String TYPE = "CHILDREN";

    /**
     * Assigned in init before any click listener is set, so every click handler sees a non-null
     * presenter.
     */
    ChildrenPresenter presenter;
    /**
     * Read once, when the activity object is constructed, from shared preferences under MANUAL_ID.
     * A missing entry gives the empty string, which is still passed into the UniqueId.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout with a title and a right-hand title text, and passes this activity as
        // the callback object whose back and rightClick overrides appear below.
        setContentViewForRightText(R.layout.activity_sixth_stage_children, this, "6个月育儿记录", "保存");
        // Binding must follow setContentView so the ids exist in the window. It must also come
        // before init, which reads the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The presenter receives the application context and this activity as its ChildrenSync.
        // findData is requested as soon as the presenter exists, before the user has entered
        // anything.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        presenter.findData();

        sixthChildrenSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same submit path as rightClick, so the on-screen save view and the
                // title-bar action send identical values.
                presenter.submit(buildParams());
            }
        });

        sixthChildrenAddAssistFoodTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is given the TextView itself. buildParams later saves whatever text
                // that view holds, so a picked value is saved only through the view's text.
                WheelPicker.showMonthAndDayPicker(activityThis, sixthChildrenAddAssistFoodTimeTv);
            }
        });

        sixthChildrenBeginTurnOverTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showMonthAndDayPicker(activityThis, sixthChildrenBeginTurnOverTimeTv);
            }
        });

        sixthChildrenPlayToolsNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tools count uses the day-length picker instead of the month-and-day picker,
                // with the same TextView-as-target pattern.
                WheelPicker.showDayLongPicker(activityThis, sixthChildrenPlayToolsNumTv);
            }
        });
    }

    @Override
    public void onGetSuccess(Object data) {
        super.onGetSuccess(data);
        // data is converted to a string and parsed by Gson as a Result wrapping a list. The
        // anonymous TypeToken subclass keeps the generic type that erasure would otherwise lose.
        Result<List<SixthStageChildren>> listResult = new Gson().fromJson(data.toString(), new TypeToken<Result<List<SixthStageChildren>>>() {
        }.getType());
        // Only code 200 fills the form. Any other code leaves every view as it is.
        if (listResult.getCode() == 200) {
            List<SixthStageChildren> list = listResult.getResult();
            // Only the first record is shown; any further entries in the list are ignored.
            SixthStageChildren children = list.get(0);

            // The two dates and the count are shown as the stored text, which is the same text
            // that buildParams writes back from these views.
            sixthChildrenAddAssistFoodTimeTv.setText(children.getSixthChildrenAddAssistFoodTimeTv());
            sixthChildrenBeginTurnOverTimeTv.setText(children.getSixthChildrenBeginTurnOverTimeTv());
            sixthChildrenPlayToolsNumTv.setText(children.getSixthChildrenPlayToolsNumTv());

            // Check the radio button whose text matches the saved value, ignoring spaces
            if(children.getSixthChildrenAlwaysPlayWithBabyRg() != null && !children.getSixthChildrenAlwaysPlayWithBabyRg().equals("") && !children.getSixthChildrenAlwaysPlayWithBabyRg().equals("null")) {
                // The guard above skips null, empty and the literal text "null", which leaves the
                // group unchanged. Every child is cast to RadioButton, so this group must contain
                // only radio buttons. Example: a saved value "A B" and a label "AB" both become
                // "AB", so that button is checked. If two labels matched, the later setChecked
                // would win, because a RadioGroup keeps only one button checked.
                for (int i = 0; i < sixthChildrenAlwaysPlayWithBabyRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) sixthChildrenAlwaysPlayWithBabyRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(children.getSixthChildrenAlwaysPlayWithBabyRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            // Same guarded, space-insensitive label match as the first group, applied to the
            // second question.
            if(children.getSixthChildrenSmileCanHearRg() != null && !children.getSixthChildrenSmileCanHearRg().equals("") && !children.getSixthChildrenSmileCanHearRg().equals("null")) {
                for (int i = 0; i < sixthChildrenSmileCanHearRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) sixthChildrenSmileCanHearRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(children.getSixthChildrenSmileCanHearRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            if(children.getSixthChildrenCanTakeSomethingByHandRg() != null && !children.getSixthChildrenCanTakeSomethingByHandRg().equals("") && !children.getSixthChildrenCanTakeSomethingByHandRg().equals("null")) {
                for (int i = 0; i < sixthChildrenCanTakeSomethingByHandRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) sixthChildrenCanTakeSomethingByHandRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(children.getSixthChildrenCanTakeSomethingByHandRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            if(children.getSixthChildrenCanMakeFistRg() != null && !children.getSixthChildrenCanMakeFistRg().equals("") && !children.getSixthChildrenCanMakeFistRg().equals("null")) {
                for (int i = 0; i < sixthChildrenCanMakeFistRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) sixthChildrenCanMakeFistRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(children.getSixthChildrenCanMakeFistRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            if(children.getSixthChildrenCanSitByHelpRg() != null && !children.getSixthChildrenCanSitByHelpRg().equals("") && !children.getSixthChildrenCanSitByHelpRg().equals("null")) {
                for (int i = 0; i < sixthChildrenCanSitByHelpRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) sixthChildrenCanSitByHelpRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(children.getSixthChildrenCanSitByHelpRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            // The parent note is restored last and is set even when the radio values were skipped.
            sixthChildrenParentSayEt.setText(children.getSixthChildrenParentSayEt());
        }
    }

    @Override
    public void back() {
        // The title-bar back action only closes the activity; unsaved edits are not submitted.
        finish();
    }

    @Override
    public void rightClick() {
        // This shares the submit path with the save view, so a change to one must be made to both.
        presenter.submit(buildParams());
    }

    /**
     * Reads every input view into a new SixthStageChildren, using the same fields that
     * onGetSuccess fills, so values that were loaded and not edited are sent back as shown.
     */
    SixthStageChildren buildParams() {
        SixthStageChildren params = new SixthStageChildren();

        params.setSixthChildrenAddAssistFoodTimeTv(sixthChildrenAddAssistFoodTimeTv.getText().toString());
        params.setSixthChildrenBeginTurnOverTimeTv(sixthChildrenBeginTurnOverTimeTv.getText().toString());
        params.setSixthChildrenPlayToolsNumTv(sixthChildrenPlayToolsNumTv.getText().toString());

        // When nothing is checked, getCheckedRadioButtonId returns -1, findViewById returns null
        // and the field is sent as the empty string. Otherwise the checked button's label is sent,
        // which is the text that onGetSuccess later matches against the labels.
        RadioButton radioButton = findViewById(sixthChildrenAlwaysPlayWithBabyRg.getCheckedRadioButtonId());
        params.setSixthChildrenAlwaysPlayWithBabyRg(radioButton != null ? "" + radioButton.getText().toString() : "");

        radioButton = findViewById(sixthChildrenSmileCanHearRg.getCheckedRadioButtonId());
        params.setSixthChildrenSmileCanHearRg(radioButton != null ? "" + radioButton.getText().toString() : "");

        radioButton = findViewById(sixthChildrenCanTakeSomethingByHandRg.getCheckedRadioButtonId());
        params.setSixthChildrenCanTakeSomethingByHandRg(radioButton != null ? "" + radioButton.getText().toString() : "");

        radioButton = findViewById(sixthChildrenCanMakeFistRg.getCheckedRadioButtonId());
        params.setSixthChildrenCanMakeFistRg(radioButton != null ? "" + radioButton.getText().toString() : "");

        radioButton = findViewById(sixthChildrenCanSitByHelpRg.getCheckedRadioButtonId());
        params.setSixthChildrenCanSitByHelpRg(radioButton != null ? "" + radioButton.getText().toString() : "");

        // The free-text note is sent as typed and may be empty.
        params.setSixthChildrenParentSayEt(sixthChildrenParentSayEt.getText().toString());

        return params;
    }
}
