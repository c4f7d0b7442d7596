/*
 * Presents a form of paired radio groups, a date field and two free-text boxes, loads any saved
 * answers for it and sends the filled form off to be saved. onCreate sets the layout, binds the
 * views and then runs init, which builds a ChildrenPresenterImp keyed by the stored manual id plus
 * TYPE and SUBMIT_TAG and asks it to find existing data. onGetSuccess parses a JSON reply and, on
 * code 200, copies the first record into the views. Both the save view and the title bar's
 * right-hand action run buildParams and pass its result to presenter.submit. Radio answers are
 * saved and restored as button label text, so both directions depend on the same labels.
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
import com.lorbedex.ddb.ui.children.entity.FourteenthStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

/**
 * back and rightClick override callbacks for the title bar's two actions. onGetSuccess is the hook
 * where loaded data arrives as an object whose toString() is JSON.
 */
public class FourteenthStageChildrenActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * TYPE and SUBMIT_TAG are passed with MANUALID into the UniqueId that the presenter is built
     * with in init.
     */
    public final static String TYPE = "CHILDREN";
    public final static String SUBMIT_TAG = "FOURTEENTH_STAGE_CHILDREN";
    /**
     * Read once, when the activity object is constructed, from the MANUAL_ID preference with "" as
     * the default. A later change to that preference is not seen by this instance, and x.app()
     * must already be set up at construction time.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID","");
    /**
     * Assigned only in init, so the click handlers and rightClick can use it only after onCreate
     * has run init.
     */
    ChildrenPresenter presenter;

    /**
     * Shows the chosen date; clicking it opens the date wheel, and whatever text it holds is saved
     * as is.
     */
    @BindView(R.id.fourteenth_children_full_five_time_tv)
    TextView fourteenthChildrenFullFiveTimeTv;
    @BindView(R.id.fourteenth_children_every_day_draw_yes_rb)
    AppCompatRadioButton fourteenthChildrenEveryDayDrawYesRb;
    @BindView(R.id.fourteenth_children_every_day_draw_no_rb)
    AppCompatRadioButton fourteenthChildrenEveryDayDrawNoRb;
    @BindView(R.id.fourteenth_children_is_every_day_draw_rg)
    RadioGroup fourteenthChildrenIsEveryDayDrawRg;
    @BindView(R.id.fourteenth_children_distinguish_color_yes_rb)
    AppCompatRadioButton fourteenthChildrenDistinguishColorYesRb;
    @BindView(R.id.fourteenth_children_distinguish_color_no_rb)
    AppCompatRadioButton fourteenthChildrenDistinguishColorNoRb;
    @BindView(R.id.fourteenth_children_is_distinguish_color_rg)
    RadioGroup fourteenthChildrenIsDistinguishColorRg;
    @BindView(R.id.fourteenth_children_habit_life_yes_rb)
    AppCompatRadioButton fourteenthChildrenHabitLifeYesRb;
    @BindView(R.id.fourteenth_children_habit_life_no_rb)
    AppCompatRadioButton fourteenthChildrenHabitLifeNoRb;
    @BindView(R.id.fourteenth_children_is_habit_life_rg)
    RadioGroup fourteenthChildrenIsHabitLifeRg;
    @BindView(R.id.fourteenth_children_dress_oneself_yes_rb)
    AppCompatRadioButton fourteenthChildrenDressOneselfYesRb;
    @BindView(R.id.fourteenth_children_dress_oneself_no_rb)
    AppCompatRadioButton fourteenthChildrenDressOneselfNoRb;
    @BindView(R.id.fourteenth_children_is_dress_oneself_rg)
    RadioGroup fourteenthChildrenIsDressOneselfRg;
    @BindView(R.id.fourteenth_children_things_go_through_yes_rb)
    AppCompatRadioButton fourteenthChildrenThingsGoThroughYesRb;
    @BindView(R.id.fourteenth_children_things_go_through_no_rb)
    AppCompatRadioButton fourteenthChildrenThingsGoThroughNoRb;
    @BindView(R.id.fourteenth_children_is_things_go_through_rg)
    RadioGroup fourteenthChildrenIsThingsGoThroughRg;
    @BindView(R.id.fourteenth_children_oneself_sex_yes_rb)
    AppCompatRadioButton fourteenthChildrenOneselfSexYesRb;
    @BindView(R.id.fourteenth_children_oneself_sex_no_rb)
    AppCompatRadioButton fourteenthChildrenOneselfSexNoRb;
    @BindView(R.id.fourteenth_children_is_oneself_sex_rg)
    RadioGroup fourteenthChildrenIsOneselfSexRg;
    @BindView(R.id.fourteenth_children_use_chopsticks_yes_rb)
    AppCompatRadioButton fourteenthChildrenUseChopsticksYesRb;
    @BindView(R.id.fourteenth_children_use_chopsticks_no_rb)
    AppCompatRadioButton fourteenthChildrenUseChopsticksNoRb;
    @BindView(R.id.fourteenth_children_is_use_chopsticks_rg)
    RadioGroup fourteenthChildrenIsUseChopsticksRg;
    @BindView(R.id.fourteenth_children_jump_yes_rb)
    AppCompatRadioButton fourteenthChildrenJumpYesRb;
    @BindView(R.id.fourteenth_children_jump_no_rb)
    AppCompatRadioButton fourteenthChildrenJumpNoRb;
    @BindView(R.id.fourteenth_children_is_jump_rg)
    RadioGroup fourteenthChildrenIsJumpRg;
    /**
     * Both EditText fields are copied verbatim in each direction, with no trimming or checks.
     */
    @BindView(R.id.fourteenth_children_is_informal_essay_et)
    EditText fourteenthChildrenIsInformalEssayEt;
    @BindView(R.id.fourteenth_children_is_message_et)
    EditText fourteenthChildrenIsMessageEt;
    @BindView(R.id.fourteenth_children_save)
    TextView fourteenthChildrenSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because the binding looks each
        // required view up in the window and throws if one is missing.
        setContentViewForRightText(R.layout.activity_fourteenth_stage_children,this,"5岁育儿记录","保存");
        ButterKnife.bind(this);
        // init must follow bind: it attaches listeners to bound fields, which are null before
        // binding.
        init();
    }

    private void init() {
        // The presenter gets the application context rather than the activity, together with this
        // activity as its callback target.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this,new UniqueId(MANUALID,TYPE,SUBMIT_TAG));
        // Only starts the lookup; the views are filled later in onGetSuccess, so answers entered
        // before that reply may be overwritten.
        presenter.findData();
        fourteenthChildrenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as rightClick, so the on-screen save view and the title bar action
                // submit identical data.
                presenter.submit(buildParams());
            }
        });
        fourteenthChildrenFullFiveTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activityThis comes from the base class; the picker writes the chosen date into
                // the same TextView that buildParams later reads.
                WheelPicker.showDate(activityThis,fourteenthChildrenFullFiveTimeTv);
            }
        });
    }
    /**
     * Builds a new record from the current screen state on every call; nothing is cached between
     * saves.
     */
    FourteenthStageChildren buildParams() {
        FourteenthStageChildren fourteenthStageChildren = new FourteenthStageChildren();
        fourteenthStageChildren.setFourteenthChildrenFullFiveTimeTv(fourteenthChildrenFullFiveTimeTv.getText().toString());
        // getCheckedRadioButtonId returns -1 when nothing in the group is checked,
        // findViewById(-1) then gives null, and the ternary below stores "" for that question.
        RadioButton everyDayDrawRadioButton = (RadioButton)findViewById(fourteenthChildrenIsEveryDayDrawRg.getCheckedRadioButtonId());
        // The saved value is the checked button's label text, not its id, so renaming a label
        // changes what gets stored.
        fourteenthStageChildren.setFourteenthChildrenIsEveryDayDrawRg((everyDayDrawRadioButton!=null?everyDayDrawRadioButton.getText().toString():""));
        RadioButton distinguishColorRadioButton = (RadioButton)findViewById(fourteenthChildrenIsDistinguishColorRg.getCheckedRadioButtonId());
        fourteenthStageChildren.setFourteenthChildrenIsDistinguishColorRg((distinguishColorRadioButton!=null?distinguishColorRadioButton.getText().toString():""));
        RadioButton habitLifeRadioButton = (RadioButton)findViewById(fourteenthChildrenIsHabitLifeRg.getCheckedRadioButtonId());
        fourteenthStageChildren.setFourteenthChildrenIsHabitLifeRg((habitLifeRadioButton!=null?habitLifeRadioButton.getText().toString():""));
        RadioButton dressOneselfRadioButton = (RadioButton)findViewById(fourteenthChildrenIsDressOneselfRg.getCheckedRadioButtonId());
        fourteenthStageChildren.setFourteenthChildrenIsDressOneselfRg((dressOneselfRadioButton!=null?dressOneselfRadioButton.getText().toString():""));
        RadioButton thingsGoThroughRadioButton = (RadioButton)findViewById(fourteenthChildrenIsThingsGoThroughRg.getCheckedRadioButtonId());
        fourteenthStageChildren.setFourteenthChildrenIsThingsGoThroughRg((thingsGoThroughRadioButton!=null?thingsGoThroughRadioButton.getText().toString():""));
        RadioButton oneselfSexRadioButton = (RadioButton)findViewById(fourteenthChildrenIsOneselfSexRg.getCheckedRadioButtonId());
        fourteenthStageChildren.setFourteenthChildrenIsOneselfSexRg((oneselfSexRadioButton!=null?oneselfSexRadioButton.getText().toString():""));
        RadioButton useChopsticksRadioButton = (RadioButton)findViewById(fourteenthChildrenIsUseChopsticksRg.getCheckedRadioButtonId());
        fourteenthStageChildren.setFourteenthChildrenIsUseChopsticksRg((useChopsticksRadioButton!=null?useChopsticksRadioButton.getText().toString():""));
        RadioButton jumpRadioButton = (RadioButton)findViewById(fourteenthChildrenIsJumpRg.getCheckedRadioButtonId());
        fourteenthStageChildren.setFourteenthChildrenIsJumpRg((jumpRadioButton!=null?jumpRadioButton.getText().toString():""));
        // Free text is saved exactly as typed, including leading or trailing spaces.
        fourteenthStageChildren.setFourteenthChildrenIsInformalEssayEt(fourteenthChildrenIsInformalEssayEt.getText().toString());
        fourteenthStageChildren.setFourteenthChildrenIsMessageEt(fourteenthChildrenIsMessageEt.getText().toString());
        return fourteenthStageChildren;
    }

    @Override
    public void onGetSuccess(Object obj) {
        // The base class handles the reply first; the parsing below then runs on the same object.
        super.onGetSuccess(obj);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type
        // Result<List<FourteenthStageChildren>> so Gson can build the nested list.
        Result<List<FourteenthStageChildren>> result = gson.fromJson(obj.toString(), new TypeToken<Result<List<FourteenthStageChildren>>>() {
        }.getType());
        // Any other code leaves every view unchanged.
        if(result.getCode()== 200){
            List<FourteenthStageChildren> fourteenthStageChildrenList = result.getResult();
            // Only the first record of the list is shown; any further entries are ignored.
            FourteenthStageChildren fourteenthStageChildren = fourteenthStageChildrenList.get(0);
            // The date text is set straight from the record, without the empty or "null" checks
            // used for the radio groups.
            fourteenthChildrenFullFiveTimeTv.setText(fourteenthStageChildren.getFourteenthChildrenFullFiveTimeTv());
            // A question is restored only when its stored value is not null, not "" and not the
            // literal text "null", so unanswered questions keep their current selection.
            if(fourteenthStageChildren.getFourteenthChildrenIsEveryDayDrawRg()!= null && !fourteenthStageChildren.getFourteenthChildrenIsEveryDayDrawRg().equals("") && !fourteenthStageChildren.getFourteenthChildrenIsEveryDayDrawRg().equals("null")){
                // Every child is compared, not just the first match; if two labels matched, the
                // later one would end up checked, since a RadioGroup keeps one button checked at a
                // time.
                for (int i = 0; i < fourteenthChildrenIsEveryDayDrawRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton)fourteenthChildrenIsEveryDayDrawRg.getChildAt(i);
                    // All spaces are removed from both sides before comparing, so a stored " Yes"
                    // matches a label "Yes". Other whitespace, such as tabs, still has to match
                    // exactly.
                    if (rb.getText().toString().replaceAll(" ", "").equals(fourteenthStageChildren.getFourteenthChildrenIsEveryDayDrawRg().replaceAll(" ", ""))) {
                        // Checking the button through the RadioGroup also unchecks whichever
                        // sibling was selected before.
                        rb.setChecked(true);
                    }
                }
            }
            if(fourteenthStageChildren.getFourteenthChildrenIsDistinguishColorRg()!= null && !fourteenthStageChildren.getFourteenthChildrenIsDistinguishColorRg().equals("") && !fourteenthStageChildren.getFourteenthChildrenIsDistinguishColorRg().equals("null")){
                for (int i = 0; i < fourteenthChildrenIsDistinguishColorRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton)fourteenthChildrenIsDistinguishColorRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fourteenthStageChildren.getFourteenthChildrenIsDistinguishColorRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if(fourteenthStageChildren.getFourteenthChildrenIsHabitLifeRg()!= null && !fourteenthStageChildren.getFourteenthChildrenIsHabitLifeRg().equals("") && !fourteenthStageChildren.getFourteenthChildrenIsHabitLifeRg().equals("null")){
                for (int i = 0; i < fourteenthChildrenIsHabitLifeRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton)fourteenthChildrenIsHabitLifeRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fourteenthStageChildren.getFourteenthChildrenIsHabitLifeRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if(fourteenthStageChildren.getFourteenthChildrenIsDressOneselfRg()!= null && !fourteenthStageChildren.getFourteenthChildrenIsDressOneselfRg().equals("") && !fourteenthStageChildren.getFourteenthChildrenIsDressOneselfRg().equals("null")){
                for (int i = 0; i < fourteenthChildrenIsDressOneselfRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton)fourteenthChildrenIsDressOneselfRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fourteenthStageChildren.getFourteenthChildrenIsDressOneselfRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if(fourteenthStageChildren.getFourteenthChildrenIsThingsGoThroughRg()!= null && !fourteenthStageChildren.getFourteenthChildrenIsThingsGoThroughRg().equals("") && !fourteenthStageChildren.getFourteenthChildrenIsThingsGoThroughRg().equals("null")){
                for (int i = 0; i < fourteenthChildrenIsThingsGoThroughRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton)fourteenthChildrenIsThingsGoThroughRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fourteenthStageChildren.getFourteenthChildrenIsThingsGoThroughRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if(fourteenthStageChildren.getFourteenthChildrenIsOneselfSexRg()!= null && !fourteenthStageChildren.getFourteenthChildrenIsOneselfSexRg().equals("") && !fourteenthStageChildren.getFourteenthChildrenIsOneselfSexRg().equals("null")){
                for (int i = 0; i < fourteenthChildrenIsOneselfSexRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton)fourteenthChildrenIsOneselfSexRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fourteenthStageChildren.getFourteenthChildrenIsOneselfSexRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if(fourteenthStageChildren.getFourteenthChildrenIsUseChopsticksRg()!= null && !fourteenthStageChildren.getFourteenthChildrenIsUseChopsticksRg().equals("") && !fourteenthStageChildren.getFourteenthChildrenIsUseChopsticksRg().equals("null")){
                for (int i = 0; i < fourteenthChildrenIsUseChopsticksRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton)fourteenthChildrenIsUseChopsticksRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fourteenthStageChildren.getFourteenthChildrenIsUseChopsticksRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if(fourteenthStageChildren.getFourteenthChildrenIsJumpRg()!= null && !fourteenthStageChildren.getFourteenthChildrenIsJumpRg().equals("") && !fourteenthStageChildren.getFourteenthChildrenIsJumpRg().equals("null")){
                for (int i = 0; i < fourteenthChildrenIsJumpRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton)fourteenthChildrenIsJumpRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fourteenthStageChildren.getFourteenthChildrenIsJumpRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            // The free-text fields are overwritten with whatever the record holds, replacing
            // anything typed before the reply arrived.
            fourteenthChildrenIsInformalEssayEt.setText(fourteenthStageChildren.getFourteenthChildrenIsInformalEssayEt());
            fourteenthChildrenIsMessageEt.setText(fourteenthStageChildren.getFourteenthChildrenIsMessageEt());
        }
    }

    @Override
    public void back() {
        // Closes the form without submitting, so unsaved answers are dropped.
        finish();
    }

    @Override
    public void rightClick() {
        // Collects the form at the moment of the click and hands it to the presenter; the outcome
        // of the submit is not handled here.
        presenter.submit(buildParams());
    }
}
