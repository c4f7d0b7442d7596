/*
 * Shows a questionnaire of yes/no groups, free-text notes and two picked counts, loads any saved
 * copy and submits edits through a ChildrenPresenter. onCreate sets the layout and title, binds
 * the views and calls init. init builds the presenter keyed by the manual id, TYPE and SUBMIT_TAG,
 * asks it for data and wires the save view and two number pickers. onGetSuccess fills the form
 * from the first record of a parsed JSON result, and buildParams reads the form back into a new
 * EleventhStageChildren. Radio answers are stored as button labels, with an empty string for an
 * unanswered group.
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
import com.lorbedex.ddb.ui.children.entity.EleventhStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

/**
 * 2岁6个月育儿记录
 */
public class EleventhStageChildrenActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * Screen-specific part of the UniqueId key; TYPE holds the same category value as the
     * inspection screen above.
     */
    public static final String SUBMIT_TAG = "ELEVENTH_STAGE_CHILDREN";

    public static final String TYPE = "CHILDREN";

    @BindView(R.id.eleventh_children_isPartialEclipse_yes_rb)
    AppCompatRadioButton eleventhChildrenPartialEclipseYesRb;
    @BindView(R.id.eleventh_children_isPartialEclipse_no_rb)
    AppCompatRadioButton eleventhChildrenPartialEclipseNoRb;
    /**
     * The radio groups are saved by label in buildParams and restored by label in onGetSuccess.
     * Changing a button's text therefore changes what is saved, and older saved answers will no
     * longer match that button.
     */
    @BindView(R.id.eleventh_children_isPartialEclipse_rg)
    RadioGroup eleventhChildrenIsPartialEclipseRg;
    @BindView(R.id.eleventh_children_not_love_to_eat_et)
    EditText eleventhChildrenNotLoveToEatEt;
    /**
     * Filled by a number picker in init rather than by typing; buildParams saves this view's text
     * as it is.
     */
    @BindView(R.id.eleventh_children_tooth_num_et)
    TextView eleventhChildrenToothNumEt;
    @BindView(R.id.eleventh_children_sayBodyParts_num_et)
    TextView eleventhChildrenSayBodyPartsNumEt;
    @BindView(R.id.eleventh_children_isReadBook_yes_rb)
    AppCompatRadioButton eleventhChildrenReadBookYesRb;
    @BindView(R.id.eleventh_children_isReadBook_no_rb)
    AppCompatRadioButton eleventhChildrenReadBookNoRb;
    @BindView(R.id.eleventh_children_isReadBook_rg)
    RadioGroup eleventhChildrenIsReadBookRg;
    @BindView(R.id.eleventh_children_isSayFromPhraseTwo_yes_rb)
    AppCompatRadioButton eleventhChildrenSayPhraseYesRb;
    @BindView(R.id.eleventh_children_isSayFromPhraseTwo_no_rb)
    AppCompatRadioButton eleventhChildrenSayPhraseNoRb;
    @BindView(R.id.eleventh_children_isSayFromPhraseTwo_rg)
    RadioGroup eleventhChildrenIsSayPhraseRg;
    @BindView(R.id.eleventh_children_isInterestSingle_yes_rb)
    AppCompatRadioButton eleventhChildrenInterestSingleYesRb;
    @BindView(R.id.eleventh_children_isInterestSingle_no_rb)
    AppCompatRadioButton eleventhChildrenInterestSingleNoRb;
    @BindView(R.id.eleventh_children_isInterestSingle_rg)
    RadioGroup eleventhChildrenIsInterestSingleRg;
    @BindView(R.id.eleventh_children_isInformStool_yes_rb)
    AppCompatRadioButton eleventhChildrenInformStoolYesRb;
    @BindView(R.id.eleventh_children_isInformStool_no_rb)
    AppCompatRadioButton eleventhChildrenInformStoolNoRb;
    @BindView(R.id.eleventh_children_isInformStool_rg)
    RadioGroup eleventhChildrenIsInformStoolRg;
    @BindView(R.id.eleventh_children_run_yes_rg)
    AppCompatRadioButton eleventhChildrenRunYesRg;
    @BindView(R.id.eleventh_children_run_no_rg)
    AppCompatRadioButton eleventhChildrenRunNoRg;
    @BindView(R.id.eleventh_children_isRun_rg)
    RadioGroup eleventhChildrenIsRunRg;
    @BindView(R.id.eleventh_children_informal_essay_et)
    EditText eleventhChildrenInformalEssayEt;
    @BindView(R.id.eleventh_children_save)
    TextView eleventhChildrenSave;

    /**
     * Read from shared preferences once, at construction, so only activities created after the
     * stored id changes see the new value.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    /**
     * Assigned in init, which must run before the save view can be tapped.
     */
    ChildrenPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind looks up the annotated views. This
        // activity is passed as the title callback.
        setContentViewForRightText(R.layout.activity_eleventh_stage_children, this, "2岁6个月育儿记录", "保存");
        ButterKnife.bind(this);
        // Called after binding because init uses the bound views.
        init();
    }

    private void init() {
        presenter = new ChildrenPresenterImp(getApplicationContext(), this,
                new UniqueId(MANUALID, TYPE, SUBMIT_TAG));

        presenter.findData();

        // Each tap sends a fresh snapshot of the form, built by buildParams.
        eleventhChildrenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });

        eleventhChildrenToothNumEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0 and 33 as the picker's bounds; whatever the view then shows is the
                // tooth count that buildParams saves.
                WheelPicker.showNumPicker(activityThis, eleventhChildrenToothNumEt, 0, 33);
            }
        });

        eleventhChildrenSayBodyPartsNumEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker, with bounds 0 and 31, for the body-part count.
                WheelPicker.showNumPicker(activityThis, eleventhChildrenSayBodyPartsNumEt, 0, 31);
            }
        });
    }

    @Override
    public void back() {

    }

    @Override
    public void rightClick() {

    }


    @Override
    public void onGetSuccess(Object entity) {
        super.onGetSuccess(entity);
        Gson gson = new Gson();
        // The TypeToken keeps the generic list type through erasure, so Gson builds
        // EleventhStageChildren items rather than untyped maps.
        Type type = new TypeToken<Result<List<EleventhStageChildren>>>(){}.getType();
        Result<List<EleventhStageChildren>> result = gson.fromJson(entity.toString(), type);
        // Only a 200 code fills the form, and only the first record of the list is used.
        if (result.getCode() == 200) {
            EleventhStageChildren eleventhStageChildren = result.getResult().get(0);
            // A group is restored only when the stored answer is non-null, non-empty and not the
            // literal text "null". A record saved with no choice holds an empty string, so that
            // group keeps its current state.
            if(eleventhStageChildren.getEleventhChildrenIsPartialEclipseRg()!=null && !eleventhStageChildren.getEleventhChildrenIsPartialEclipseRg().equals("") && !eleventhStageChildren.getEleventhChildrenIsPartialEclipseRg().equals("null")){
                for(int i=0;i<eleventhChildrenIsPartialEclipseRg.getChildCount();i++){

                    // Every child must be a RadioButton. Labels and the stored answer are compared
                    // with spaces removed, so "No " matches "No". Checking a button unchecks its
                    // siblings, so if several labels matched, the last one would stay checked.
                    RadioButton button = (RadioButton) eleventhChildrenIsPartialEclipseRg.getChildAt(i);
                    if(button.getText().toString().replaceAll(" ","").equals(eleventhStageChildren.getEleventhChildrenIsPartialEclipseRg().replaceAll(" ",""))){
                        button.setChecked(true);
                    }
                }
            }
            // The notes and the two counts are copied straight into their views; only radio
            // answers go through the label match.
            eleventhChildrenNotLoveToEatEt.setText(eleventhStageChildren.getEleventhChildrenNotLoveToEatEt());
            eleventhChildrenToothNumEt.setText(eleventhStageChildren.getEleventhChildrenToothNumEt());
            eleventhChildrenSayBodyPartsNumEt.setText(eleventhStageChildren.getEleventhChildrenSayBodyPartsNumEt());
            // The same guard and label match are repeated for each remaining radio group.
            if(eleventhStageChildren.getEleventhChildrenIsReadBookRg()!=null && !eleventhStageChildren.getEleventhChildrenIsReadBookRg().equals("") && !eleventhStageChildren.getEleventhChildrenIsReadBookRg().equals("null")){
                for(int i=0;i<eleventhChildrenIsReadBookRg.getChildCount();i++){

                    RadioButton button = (RadioButton) eleventhChildrenIsReadBookRg.getChildAt(i);
                    if(button.getText().toString().replaceAll(" ","").equals(eleventhStageChildren.getEleventhChildrenIsReadBookRg().replaceAll(" ",""))){
                        button.setChecked(true);
                    }
                }
            }
            if(eleventhStageChildren.getEleventhChildrenIsSayPhraseRg()!=null && !eleventhStageChildren.getEleventhChildrenIsSayPhraseRg().equals("") && !eleventhStageChildren.getEleventhChildrenIsSayPhraseRg().equals("null")){
                for(int i=0;i<eleventhChildrenIsSayPhraseRg.getChildCount();i++){

                    RadioButton button = (RadioButton) eleventhChildrenIsSayPhraseRg.getChildAt(i);
                    if(button.getText().toString().replaceAll(" ","").equals(eleventhStageChildren.getEleventhChildrenIsSayPhraseRg().replaceAll(" ",""))){
                        button.setChecked(true);
                    }
                }
            }
            if(eleventhStageChildren.getEleventhChildrenIsInterestSingleRg()!=null && !eleventhStageChildren.getEleventhChildrenIsInterestSingleRg().equals("") && !eleventhStageChildren.getEleventhChildrenIsInterestSingleRg().equals("null")){
                for(int i=0;i<eleventhChildrenIsInterestSingleRg.getChildCount();i++){

                    RadioButton button = (RadioButton) eleventhChildrenIsInterestSingleRg.getChildAt(i);
                    if(button.getText().toString().replaceAll(" ","").equals(eleventhStageChildren.getEleventhChildrenIsInterestSingleRg().replaceAll(" ",""))){
                        button.setChecked(true);
                    }
                }
            }
            if(eleventhStageChildren.getEleventhChildrenIsInformStoolRg()!=null && !eleventhStageChildren.getEleventhChildrenIsInformStoolRg().equals("") && !eleventhStageChildren.getEleventhChildrenIsInformStoolRg().equals("null")){
                for(int i=0;i<eleventhChildrenIsInformStoolRg.getChildCount();i++){

                    RadioButton button = (RadioButton) eleventhChildrenIsInformStoolRg.getChildAt(i);
                    if(button.getText().toString().replaceAll(" ","").equals(eleventhStageChildren.getEleventhChildrenIsInformStoolRg().replaceAll(" ",""))){
                        button.setChecked(true);
                    }
                }
            }
            if(eleventhStageChildren.getEleventhChildrenIsRunRg()!=null && !eleventhStageChildren.getEleventhChildrenIsRunRg().equals("") && !eleventhStageChildren.getEleventhChildrenIsRunRg().equals("null")){
                for(int i=0;i<eleventhChildrenIsRunRg.getChildCount();i++){

                    RadioButton button = (RadioButton) eleventhChildrenIsRunRg.getChildAt(i);
                    if(button.getText().toString().replaceAll(" ","").equals(eleventhStageChildren.getEleventhChildrenIsRunRg().replaceAll(" ",""))){
                        button.setChecked(true);
                    }
                }
            }
            eleventhChildrenInformalEssayEt.setText(eleventhStageChildren.getEleventhChildrenInformalEssayEt());
        }
    }


    /**
     * Builds a new entity from the form as it is now. For each group, getCheckedRadioButtonId
     * returns -1 when nothing is chosen, and findViewById then gives null.
     */
    EleventhStageChildren buildParams() {
        EleventhStageChildren eleventhStageChildren = new EleventhStageChildren();
        RadioButton partialEclipse = (RadioButton) findViewById(eleventhChildrenIsPartialEclipseRg.getCheckedRadioButtonId());
        // Stores the chosen label, for example "Yes", or an empty string when there is no choice,
        // so this setter never receives null.
        eleventhStageChildren.setEleventhChildrenIsPartialEclipseRg(""+(partialEclipse != null ? partialEclipse.getText().toString() : ""));
        eleventhStageChildren.setEleventhChildrenNotLoveToEatEt(eleventhChildrenNotLoveToEatEt.getText().toString());
        // The counts are kept as the text the picker left in the view and are not parsed into
        // numbers.
        eleventhStageChildren.setEleventhChildrenToothNumEt(eleventhChildrenToothNumEt.getText().toString());
        eleventhStageChildren.setEleventhChildrenSayBodyPartsNumEt(eleventhChildrenSayBodyPartsNumEt.getText().toString());
        RadioButton readbook = (RadioButton) findViewById(eleventhChildrenIsReadBookRg.getCheckedRadioButtonId());
        eleventhStageChildren.setEleventhChildrenIsReadBookRg(""+(readbook != null ? readbook.getText().toString() : ""));
        RadioButton sayPhrase = (RadioButton) findViewById(eleventhChildrenIsSayPhraseRg.getCheckedRadioButtonId());
        eleventhStageChildren.setEleventhChildrenIsSayPhraseRg(""+(sayPhrase != null ? sayPhrase.getText().toString() : ""));
        RadioButton interestSingle = (RadioButton) findViewById(eleventhChildrenIsInterestSingleRg.getCheckedRadioButtonId());
        eleventhStageChildren.setEleventhChildrenIsInterestSingleRg(""+(interestSingle != null ? interestSingle.getText().toString() : ""));
        RadioButton stool = (RadioButton) findViewById(eleventhChildrenIsInformStoolRg.getCheckedRadioButtonId());
        eleventhStageChildren.setEleventhChildrenIsInformStoolRg(""+(stool != null ? stool.getText().toString() : ""));
        RadioButton run = (RadioButton) findViewById(eleventhChildrenIsRunRg.getCheckedRadioButtonId());
        eleventhStageChildren.setEleventhChildrenIsRunRg(""+(run != null ? run.getText().toString() : ""));
        eleventhStageChildren.setEleventhChildrenInformalEssayEt(eleventhChildrenInformalEssayEt.getText().toString());
        return eleventhStageChildren;
    }
}
