/*
 * Shows the four-year-old-stage childcare form, loads any saved answers into it, and sends the
 * current answers when the save view is tapped. onCreate sets the layout, binds the views and
 * calls init(). init() builds a presenter keyed by the manual id, TYPE and SUBMIT_TAG, asks it for
 * existing data, and attaches the click handlers. A JSON result reaching onGetSuccess is parsed,
 * and its first record fills the views. On save, buildParams reads the views into a
 * ThirteenthStageChildren that goes to presenter.submit. Radio answers are stored as the checked
 * button's text, and restoring matches on that text, so changing a button label makes older saved
 * answers fail to restore.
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
import com.lorbedex.ddb.ui.children.entity.ThirteenthStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class ThirteenthStageChildrenActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * Date text view: tapping it opens a date picker that writes into it, and buildParams sends
     * whatever text it holds.
     */
    @BindView(R.id.thirteenth_children_full_four_time_tv)
    TextView thirteenthChildrenFullFourTimeTv;
    @BindView(R.id.thirteenth_children_is_kindergarten_rb_yes)
    AppCompatRadioButton thirteenthChildrenKindergartenYesRb;
    @BindView(R.id.thirteenth_children_is_kindergarten_rb_no)
    AppCompatRadioButton thirteenthChildrenKindergartenNoRb;
    @BindView(R.id.thirteenth_children_is_kindergarten_rg)
    RadioGroup thirteenthChildrenIsKindergartenRg;
    @BindView(R.id.thirteenth_children_is_cut_things_rb_yes)
    AppCompatRadioButton thirteenthChildrenCutThingsYesRb;
    @BindView(R.id.thirteenth_children_is_cut_things_rb_no)
    AppCompatRadioButton thirteenthChildrenCutThingsNoRb;
    @BindView(R.id.thirteenth_children_is_cut_things_rg)
    RadioGroup thirteenthChildrenIsCutThingsRg;
    @BindView(R.id.thirteenth_children_is_use_the_toilet_rb_yes)
    AppCompatRadioButton thirteenthChildrenUseTheToiletYesRb;
    @BindView(R.id.thirteenth_children_is_use_the_toilet_rb_no)
    AppCompatRadioButton thirteenthChildrenUseTheToiletNoRb;
    @BindView(R.id.thirteenth_children_is_use_the_toilet_rg)
    RadioGroup thirteenthChildrenIsUseTheToiletRg;
    @BindView(R.id.thirteenth_children_is_storytelling_rb_yes)
    AppCompatRadioButton thirteenthChildrenStorytellingYesRb;
    @BindView(R.id.thirteenth_children_is_storytelling_rb_no)
    AppCompatRadioButton thirteenthChildrenStorytellingNoRb;
    @BindView(R.id.thirteenth_children_is_storytelling_rg)
    RadioGroup thirteenthChildrenIsStorytellingRg;
    @BindView(R.id.thirteenth_children_palyElectronicEquipment_et)
    EditText thirteenthChildrenPalyElectronicEquipmentEt;
    @BindView(R.id.thirteenth_children_outdoorActivities_et)
    EditText thirteenthChildrenOutdoorActivitiesEt;
    @BindView(R.id.thirteenth_children_is_say_sentence_rb_yes)
    AppCompatRadioButton thirteenthChildrenSaySentenceYesRb;
    @BindView(R.id.thirteenth_children_is_say_sentence_rb_no)
    AppCompatRadioButton thirteenthChildrenSaySentenceNoRb;
    @BindView(R.id.thirteenth_children_is_say_sentence_rg)
    RadioGroup thirteenthChildrenIsSaySentenceRg;
    @BindView(R.id.thirteenth_children_is_understand_instructions_rb_yes)
    AppCompatRadioButton thirteenthChildrenUnderstandInstructionsYesRb;
    @BindView(R.id.thirteenth_children_is_understand_instructions_rb_no)
    AppCompatRadioButton thirteenthChildrenUnderstandInstructionsNoRb;
    @BindView(R.id.thirteenth_children_is_understand_instructions_rg)
    RadioGroup thirteenthChildrenIsUnderstandInstructionsRg;
    @BindView(R.id.thirteenth_children_is_dress_rb_yes)
    AppCompatRadioButton thirteenthChildrenDressYesRb;
    @BindView(R.id.thirteenth_children_is_dress_rb_no)
    AppCompatRadioButton thirteenthChildrenDressNoRb;
    @BindView(R.id.thirteenth_children_is_dress_rg)
    RadioGroup thirteenthChildrenIsDressRg;
    @BindView(R.id.thirteenth_children_is_alone_stand_rb_yes)
    AppCompatRadioButton thirteenthChildrenAloneStandYesRb;
    @BindView(R.id.thirteenth_children_is_alone_stand_rb_no)
    AppCompatRadioButton thirteenthChildrenAloneStandNoRb;
    @BindView(R.id.thirteenth_children_is_alone_stand_rg)
    RadioGroup thirteenthChildrenIsAloneStandRg;
    @BindView(R.id.thirteenth_children_informalEssay_et)
    EditText thirteenthChildrenInformalEssayEt;
    @BindView(R.id.thirteenth_children_message_et)
    EditText thirteenthChildrenMessageEt;
    @BindView(R.id.thirteenth_children_save)
    TextView thirteenthChildrenSave;
    /**
     * Read once, when the activity instance is created, from shared preferences under "MANUAL_ID",
     * with "" when absent. A value stored later is not seen by this instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    /**
     * Created in init(). Both the save click and the initial load go through it, so it must not be
     * used before onCreate has run.
     */
    ChildrenPresenter presenter;
    /**
     * TYPE and SUBMIT_TAG, together with MANUALID, form the UniqueId the presenter uses for both
     * loading and submitting this form.
     */
    public static final String TYPE = "CHILDREN";
    public static final String SUBMIT_TAG = "THIRTEENTH_STAGE_CHILDREN";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout with a title and right-side text, and passes this activity as the
        // title-bar callback that receives rightClick() and back().
        setContentViewForRightText(R.layout.activity_thirteenth_stage_children, this,"4岁育儿记录","保存");
        // Binding has to follow setContentView so the @BindView ids resolve inside the inflated
        // layout; init() relies on these fields being set.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // The presenter gets the application context and this activity as its ChildrenSync, along
        // with the key built from the manual id and the two constants.
        presenter=new ChildrenPresenterImp(getApplicationContext(),this,new UniqueId(MANUALID,TYPE,SUBMIT_TAG));
        // Requests the stored record for this key. The parsed result is handled in onGetSuccess
        // below.
        presenter.findData();
        thirteenthChildrenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The parameters are rebuilt from the views on every tap, so each submit carries
               // exactly what the form shows at that moment.
               presenter.submit(buildParams());
            }
        });
        thirteenthChildrenFullFourTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker writes the chosen date into this same text view, which is where
                // buildParams reads it.
                WheelPicker.showDate(activityThis, thirteenthChildrenFullFourTimeTv);
            }
        });
    }

    /**
     * Returns a new entity on each call. Text fields are copied verbatim, including empty ones,
     * and each radio group becomes its checked button's text, or "" when nothing is checked.
     */
    ThirteenthStageChildren buildParams() {
        ThirteenthStageChildren thirteenthStage = new ThirteenthStageChildren();

        thirteenthStage.setThirteenthChildrenFullFourTimeTv(thirteenthChildrenFullFourTimeTv.getText().toString());
        // getCheckedRadioButtonId() returns -1 when no button is checked. findViewById(-1) then
        // yields null, so the ternary below stores "" for an unanswered group.
        RadioButton isKindergartenRb = findViewById(thirteenthChildrenIsKindergartenRg.getCheckedRadioButtonId());
        // Prefixing "" does not change the value; the stored answer is the button's label text,
        // e.g. a button labelled "Yes" stores "Yes".
        thirteenthStage.setThirteenthChildrenIsKindergartenRg(isKindergartenRb != null ? "" + isKindergartenRb.getText().toString() : "");
        RadioButton isCutThingsRb = findViewById(thirteenthChildrenIsCutThingsRg.getCheckedRadioButtonId());
        thirteenthStage.setThirteenthChildrenIsCutThingsRg(isCutThingsRb != null ? "" + isCutThingsRb.getText().toString() : "");
        RadioButton isUseTheToiletRb = findViewById(thirteenthChildrenIsUseTheToiletRg.getCheckedRadioButtonId());
        thirteenthStage.setThirteenthChildrenIsUseTheToiletRg(isUseTheToiletRb != null ? "" + isUseTheToiletRb.getText().toString() : "");
        RadioButton isStorytellingRb = findViewById(thirteenthChildrenIsStorytellingRg.getCheckedRadioButtonId());
        thirteenthStage.setThirteenthChildrenIsStorytellingRg(isStorytellingRb != null ? "" + isStorytellingRb.getText().toString() : "");
        // Free-text answers are saved as typed, with no trimming or validation; an untouched field
        // saves "".
        thirteenthStage.setThirteenthChildrenPalyElectronicEquipmentEt(thirteenthChildrenPalyElectronicEquipmentEt.getText().toString());
        thirteenthStage.setThirteenthChildrenOutdoorActivitiesEt(thirteenthChildrenOutdoorActivitiesEt.getText().toString());
        RadioButton isSaySentenceRb = findViewById(thirteenthChildrenIsSaySentenceRg.getCheckedRadioButtonId());
        thirteenthStage.setThirteenthChildrenIsSaySentenceRg(isSaySentenceRb != null ? "" + isSaySentenceRb.getText().toString() : "");
        RadioButton isUnderstandInstructionsRb = findViewById(thirteenthChildrenIsUnderstandInstructionsRg.getCheckedRadioButtonId());
        thirteenthStage.setThirteenthChildrenIsUnderstandInstructionsRg(isUnderstandInstructionsRb != null ? "" + isUnderstandInstructionsRb.getText().toString() : "");
        RadioButton isDressRb = findViewById(thirteenthChildrenIsDressRg.getCheckedRadioButtonId());
        thirteenthStage.setThirteenthChildrenIsDressRg(isDressRb != null ? "" + isDressRb.getText().toString() : "");
        RadioButton isAloneStandRb = findViewById(thirteenthChildrenIsAloneStandRg.getCheckedRadioButtonId());
        thirteenthStage.setThirteenthChildrenIsAloneStandRg(isAloneStandRb != null ? "" + isAloneStandRb.getText().toString() : "");
        thirteenthStage.setThirteenthChildrenInformalEssayEt(thirteenthChildrenInformalEssayEt.getText().toString());
        thirteenthStage.setThirteenthChildrenMessageEt(thirteenthChildrenMessageEt.getText().toString());

        return thirteenthStage;
    }

    /**
     * The title bar's right-side action is left empty here; saving runs only through
     * thirteenthChildrenSave's click handler.
     */
    @Override
    public void rightClick() {
    }

    /**
     * Empty implementation of the title-bar back callback, so back presses get no extra handling
     * from this activity.
     */
    @Override
    public void back() {

    }

    // Restores the saved record; radio selections are matched by button text, ignoring spaces.
    @Override
    public void onGetSuccess(Object data) {
        // The base class handles the result first; the form is then filled from the same data.
        super.onGetSuccess(data);
        Gson gson=new Gson();
        // data.toString() must be JSON for a Result wrapping a list of records. The TypeToken
        // keeps the generic list type so Gson builds ThirteenthStageChildren objects rather than
        // maps.
        Result<List<ThirteenthStageChildren>> response=gson.fromJson(data.toString(),
                new TypeToken<Result<List<ThirteenthStageChildren>>>(){}.getType());
        // The views are filled only when the code is 200; any other code leaves the form as it is.
        if (response.getCode() == 200) {
            // Only the first record in the list is used to fill the form.
            ThirteenthStageChildren thirteenthStageChildren=response.getResult().get(0);
            // The date is set even when it is null; TextView shows null text as empty.
            thirteenthChildrenFullFourTimeTv.setText(thirteenthStageChildren.getThirteenthChildrenFullFourTimeTv());
            // A null, empty or literal "null" answer leaves every button in the group unchecked,
            // instead of attempting a match.
            if (thirteenthStageChildren.getThirteenthChildrenIsKindergartenRg()!=null&&
                    !thirteenthStageChildren.getThirteenthChildrenIsKindergartenRg().equals("")&&
                    !thirteenthStageChildren.getThirteenthChildrenIsKindergartenRg().equals("null")){
                // Each child of the group is cast to RadioButton, so the group may contain only
                // radio buttons or this cast throws.
                for (int i = 0; i <thirteenthChildrenIsKindergartenRg.getChildCount() ; i++) {
                    RadioButton radioButton= (RadioButton) thirteenthChildrenIsKindergartenRg.getChildAt(i);
                    // Spaces are removed from both sides before comparing; for example, a stored
                    // "Yes " and a label "Yes" both become "Yes" and match.
                    String name=radioButton.getText().toString().replaceAll(" ","");
                    if (name.equals(thirteenthStageChildren.getThirteenthChildrenIsKindergartenRg().replaceAll(" ",""))){
                        // Checking a child through a RadioGroup unchecks the others. If two labels
                        // matched, the later child would stay checked.
                        radioButton.setChecked(true);
                    }
                }
            }
            // The same null, "" and "null" guard and space-insensitive label match is repeated for
            // each of the remaining radio groups.
            if (thirteenthStageChildren.getThirteenthChildrenIsCutThingsRg()!=null&&
                    !thirteenthStageChildren.getThirteenthChildrenIsCutThingsRg().equals("")&&
                    !thirteenthStageChildren.getThirteenthChildrenIsCutThingsRg().equals("null")){
                for (int i = 0; i <thirteenthChildrenIsCutThingsRg.getChildCount() ; i++) {
                    RadioButton radioButton= (RadioButton) thirteenthChildrenIsCutThingsRg.getChildAt(i);
                    String name=radioButton.getText().toString().replaceAll(" ","");
                    if (name.equals(thirteenthStageChildren.getThirteenthChildrenIsCutThingsRg().replaceAll(" ",""))){
                        radioButton.setChecked(true);
                    }
                }
            }
            if (thirteenthStageChildren.getThirteenthChildrenIsUseTheToiletRg()!=null&&
                    !thirteenthStageChildren.getThirteenthChildrenIsUseTheToiletRg().equals("")&&
                    !thirteenthStageChildren.getThirteenthChildrenIsUseTheToiletRg().equals("null")){
                for (int i = 0; i <thirteenthChildrenIsUseTheToiletRg.getChildCount() ; i++) {
                    RadioButton radioButton= (RadioButton) thirteenthChildrenIsUseTheToiletRg.getChildAt(i);
                    String name=radioButton.getText().toString().replaceAll(" ","");
                    if (name.equals(thirteenthStageChildren.getThirteenthChildrenIsUseTheToiletRg().replaceAll(" ",""))){
                        radioButton.setChecked(true);
                    }
                }
            }
            if (thirteenthStageChildren.getThirteenthChildrenIsStorytellingRg()!=null&&
                    !thirteenthStageChildren.getThirteenthChildrenIsStorytellingRg().equals("")&&
                    !thirteenthStageChildren.getThirteenthChildrenIsStorytellingRg().equals("null")){
                for (int i = 0; i <thirteenthChildrenIsStorytellingRg.getChildCount() ; i++) {
                    RadioButton radioButton= (RadioButton) thirteenthChildrenIsStorytellingRg.getChildAt(i);
                    String name=radioButton.getText().toString().replaceAll(" ","");
                    if (name.equals(thirteenthStageChildren.getThirteenthChildrenIsStorytellingRg().replaceAll(" ",""))){
                        radioButton.setChecked(true);
                    }
                }
            }
            // Text answers are restored directly, without the "null" filter that the radio groups
            // use, so a stored "null" string appears as typed text.
            thirteenthChildrenPalyElectronicEquipmentEt.setText(thirteenthStageChildren.getThirteenthChildrenPalyElectronicEquipmentEt());
            thirteenthChildrenOutdoorActivitiesEt.setText(thirteenthStageChildren.getThirteenthChildrenOutdoorActivitiesEt());
            // The three-part guard runs before each loop, so a group whose answer is missing or
            // "null" keeps whatever state the layout gave it.
            if (thirteenthStageChildren.getThirteenthChildrenIsSaySentenceRg()!=null&&
                    !thirteenthStageChildren.getThirteenthChildrenIsSaySentenceRg().equals("")&&
                    !thirteenthStageChildren.getThirteenthChildrenIsSaySentenceRg().equals("null")){
                for (int i = 0; i <thirteenthChildrenIsSaySentenceRg.getChildCount() ; i++) {
                    RadioButton radioButton= (RadioButton) thirteenthChildrenIsSaySentenceRg.getChildAt(i);
                    String name=radioButton.getText().toString().replaceAll(" ","");
                    if (name.equals(thirteenthStageChildren.getThirteenthChildrenIsSaySentenceRg().replaceAll(" ",""))){
                        radioButton.setChecked(true);
                    }
                }
            }
            if (thirteenthStageChildren.getThirteenthChildrenIsUnderstandInstructionsRg()!=null&&
                    !thirteenthStageChildren.getThirteenthChildrenIsUnderstandInstructionsRg().equals("")&&
                    !thirteenthStageChildren.getThirteenthChildrenIsUnderstandInstructionsRg().equals("null")){
                for (int i = 0; i <thirteenthChildrenIsUnderstandInstructionsRg.getChildCount() ; i++) {
                    RadioButton radioButton= (RadioButton) thirteenthChildrenIsUnderstandInstructionsRg.getChildAt(i);
                    String name=radioButton.getText().toString().replaceAll(" ","");
                    if (name.equals(thirteenthStageChildren.getThirteenthChildrenIsUnderstandInstructionsRg().replaceAll(" ",""))){
                        radioButton.setChecked(true);
                    }
                }
            }
            if (thirteenthStageChildren.getThirteenthChildrenIsDressRg()!=null&&
                    !thirteenthStageChildren.getThirteenthChildrenIsDressRg().equals("")&&
                    !thirteenthStageChildren.getThirteenthChildrenIsDressRg().equals("null")){
                for (int i = 0; i <thirteenthChildrenIsDressRg.getChildCount() ; i++) {
                    RadioButton radioButton= (RadioButton) thirteenthChildrenIsDressRg.getChildAt(i);
                    String name=radioButton.getText().toString().replaceAll(" ","");
                    if (name.equals(thirteenthStageChildren.getThirteenthChildrenIsDressRg().replaceAll(" ",""))){
                        radioButton.setChecked(true);
                    }
                }
            }
            // This group follows the same guard as the others; each group is restored
            // independently, so one group failing to match does not affect the rest.
            if (thirteenthStageChildren.getThirteenthChildrenIsAloneStandRg()!=null&&
                    !thirteenthStageChildren.getThirteenthChildrenIsAloneStandRg().equals("")&&
                    !thirteenthStageChildren.getThirteenthChildrenIsAloneStandRg().equals("null")){
                for (int i = 0; i <thirteenthChildrenIsAloneStandRg.getChildCount() ; i++) {
                    RadioButton radioButton= (RadioButton) thirteenthChildrenIsAloneStandRg.getChildAt(i);
                    String name=radioButton.getText().toString().replaceAll(" ","");
                    if (name.equals(thirteenthStageChildren.getThirteenthChildrenIsAloneStandRg().replaceAll(" ",""))){
                        radioButton.setChecked(true);
                    }
                }
            }
            // The last two text fields are restored after all the radio groups, in the same way as
            // the earlier text fields.
            thirteenthChildrenInformalEssayEt.setText(thirteenthStageChildren.getThirteenthChildrenInformalEssayEt());
            thirteenthChildrenMessageEt.setText(thirteenthStageChildren.getThirteenthChildrenMessageEt());
        }
    }
}
