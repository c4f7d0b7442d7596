/*
 * Shows and edits one stored form record: on creation it binds the layout's views, builds a
 * presenter keyed by a manual id, record type and submit tag, and asks it to load the record. When
 * the JSON result arrives in onGetSuccess, the first record is copied into the text fields, radio
 * groups and check boxes. Either the save view or the title bar's right button reads the widgets
 * back into a SecondStage through buildParams and hands it to the presenter's submit. The view
 * fields must be bound before initViews or onGetSuccess touch them.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.record.entity.SecondStage;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.SecondStagePresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.SecondStagePresenterImp;
import com.lorbedex.ddb.ui.record.sync.SecondStageSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

public class SecondStageActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, SecondStageSync {
    SecondStagePresenter presenter;
    /**
     * Read from shared preferences when the instance is constructed, before onCreate, so a value
     * changed later is not seen by this activity; the default is an empty string.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");
    EditText secondStageOccupationEt;
    AppCompatRadioButton secondStageJobQuietRb;
    AppCompatRadioButton secondStageNormalRb;
    AppCompatRadioButton secondStageJobBadRb;
    RadioGroup secondStageJobAroundRg;
    EditText secondStageGoWorkToolEt;
    TextView secondStageGoWorkTimeTv;
    EditText secondStageAfterHaveBabyEt;
    AppCompatRadioButton secondStageHomeQuietRb;
    AppCompatRadioButton secondStageHomeNoemalRb;
    AppCompatRadioButton secondStageHomeBadRb;
    RadioGroup secondStageHomeAroundRg;
    EditText secondStageCreateCardUnityOrPhoneEt;
    TextView secondStageCreateCardTimeTv;
    EditText secondStagePlanHospitalEt;
    EditText secondStagePlanRestAddEt;
    EditText secondStageVisitUnityPhoneEt;
    CheckBox secondStageSecurityType1Rb;
    CheckBox secondStageSecurityType2Rb;
    CheckBox secondStageSecurityType3Rb;
    CheckBox secondStageSecurityType4Rb;
    CheckBox secondStageSecurityType5Rb;
    CheckBox secondStageSecurityType6Rb;
    EditText secondStageWantSayEt;
    TextView secondStageSave;

    /**
     * Sent with MANUALID and SUBMIT_TAG in the UniqueId that tells the presenter which record to
     * load and save.
     */
    public static final String TYPE = "PREGNANCY";
    public static final String SUBMIT_TAG = "SECOND_STAGE";
    /**
     * ButterKnife.bind must run before initViews, because the listeners are set on the bound view
     * fields, which are null until then. The title string and right-button label are passed in
     * with this as the callback that receives back and rightClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_second_stage, this, "\u51c6\u5988\u5988\u57fa\u672c\u60c5\u51b5", "\u4fdd\u5b58");
        ButterKnife.bind(this);
        presenter = new SecondStagePresenterImp(this, this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        presenter.findData();
        initViews();
    }
    /**
     * The save view and the right button both submit the current widget state; the two time views
     * open pickers that write the chosen value straight into the view, which buildParams later
     * reads as text.
     */
    private void initViews() {
        secondStageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
        secondStageGoWorkTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showTimeHourPicker(activityThis,secondStageGoWorkTimeTv);
            }
        });
        secondStageCreateCardTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDate(activityThis,secondStageCreateCardTimeTv);
            }
        });
    }
    /**
     * Parses object.toString() as a Result wrapping a list of SecondStage and fills the form from
     * the first element. An empty list makes get(0) throw; a null first element leaves the form
     * unchanged. Null, empty and the literal "null" all count as no value for the radio groups and
     * check boxes.
     */
    @Override
    public void onGetSuccess(Object object) {
        super.onGetSuccess(object);
        Gson gson = new Gson();
        Type type = new TypeToken<Result<List<SecondStage>>>() {}.getType();
        Result<List<SecondStage>> result = gson.fromJson(object.toString(), type);
        SecondStage second_stage = result.getResult().get(0);
        if(second_stage!=null){
            secondStageOccupationEt.setText(second_stage.getSecondStageOccupation());
            if(second_stage.getSecondStageJobAround()!=null&&!second_stage.getSecondStageJobAround().equals("")&&!second_stage.getSecondStageJobAround().equals("null")){
                // Each child is cast to RadioButton, so the group must hold only radio buttons.
                // Spaces are removed on both sides before comparing, so a stored "a b" selects a
                // button whose label is "ab"; with no matching label, nothing is selected.
                for(int i=0;i<secondStageJobAroundRg.getChildCount();i++){
                    RadioButton radioBtn =(RadioButton)secondStageJobAroundRg.getChildAt(i);
                    if(radioBtn.getText().toString().replaceAll(" ","").equals(second_stage.getSecondStageJobAround().replaceAll(" ",""))){
                        radioBtn.setChecked(true);
                    }
                }
            }
            secondStageGoWorkToolEt.setText(second_stage.getSecondStageGoWorkTool());
            secondStageGoWorkTimeTv.setText(second_stage.getSecondStageGoWorkTime());
            secondStageAfterHaveBabyEt.setText(second_stage.getSecondStageAfterHaveBaby());
            if(second_stage.getSecondStageHomeAround()!=null&&!second_stage.getSecondStageHomeAround().equals("")&&!second_stage.getSecondStageHomeAround().equals("null")){
                for(int i=0;i<secondStageHomeAroundRg.getChildCount();i++){
                    RadioButton radioBtn =(RadioButton)secondStageHomeAroundRg.getChildAt(i);
                    if(radioBtn.getText().toString().replaceAll(" ","").equals(second_stage.getSecondStageHomeAround().replaceAll(" ",""))){
                        radioBtn.setChecked(true);
                    }
                }
            }
            secondStageCreateCardUnityOrPhoneEt.setText(second_stage.getSecondStageCreateCardUnityOrPhone());
            secondStageCreateCardTimeTv.setText(second_stage.getSecondStageCreateCardTime());
            secondStagePlanHospitalEt.setText(second_stage.getSecondStagePlanHospital());
            secondStagePlanRestAddEt.setText(second_stage.getSecondStagePlanRestAdd());
            secondStageVisitUnityPhoneEt.setText(second_stage.getSecondStageVisitUnityPhone());
            // A check box is ticked when its stored value is present at all; the stored text is
            // not compared with the label. This mirrors buildParams, which saves the label when
            // ticked and "" otherwise.
            if(second_stage.getSecondStageSecurityType1()!=null&&!second_stage.getSecondStageSecurityType1().equals("")&&!second_stage.getSecondStageSecurityType1().equals("null")){
                secondStageSecurityType1Rb.setChecked(true);
            }else{
                secondStageSecurityType1Rb.setChecked(false);
            }
            if(second_stage.getSecondStageSecurityType2()!=null&&!second_stage.getSecondStageSecurityType2().equals("")&&!second_stage.getSecondStageSecurityType2().equals("null")){
                secondStageSecurityType2Rb.setChecked(true);
            }else{
                secondStageSecurityType2Rb.setChecked(false);
            }
            if(second_stage.getSecondStageSecurityType3()!=null&&!second_stage.getSecondStageSecurityType3().equals("")&&!second_stage.getSecondStageSecurityType3().equals("null")){
                secondStageSecurityType3Rb.setChecked(true);
            }else{
                secondStageSecurityType3Rb.setChecked(false);
            }
            if(second_stage.getSecondStageSecurityType4()!=null&&!second_stage.getSecondStageSecurityType4().equals("")&&!second_stage.getSecondStageSecurityType4().equals("null")){
                secondStageSecurityType4Rb.setChecked(true);
            }else{
                secondStageSecurityType4Rb.setChecked(false);
            }
            if(second_stage.getSecondStageSecurityType5()!=null&&!second_stage.getSecondStageSecurityType5().equals("")&&!second_stage.getSecondStageSecurityType5().equals("null")){
                secondStageSecurityType5Rb.setChecked(true);
            }else{
                secondStageSecurityType5Rb.setChecked(false);
            }
            if(second_stage.getSecondStageSecurityType6()!=null&&!second_stage.getSecondStageSecurityType6().equals("")&&!second_stage.getSecondStageSecurityType6().equals("null")){
                secondStageSecurityType6Rb.setChecked(true);
            }else{
                secondStageSecurityType6Rb.setChecked(false);
            }
            secondStageWantSayEt.setText(second_stage.getSecondStageWantSay());
        }
    }
    @Override
    public void back() {
        finish();
    }

    /**
     * Submits exactly as the save view's click does, so the two paths always send the same object.
     */
    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    /**
     * Builds a fresh SecondStage from what is on screen each time, with no validation; empty
     * fields are sent as empty strings.
     */
    SecondStage buildParams(){
        SecondStage secondstage = new SecondStage();
        secondstage.setSecondStageOccupation(secondStageOccupationEt.getText().toString());
        // With no button checked, getCheckedRadioButtonId returns -1, findViewById finds no view,
        // and the field is saved as "". Otherwise the checked button's label text is stored, which
        // onGetSuccess matches back to that button.
        RadioButton radioBtn = (RadioButton)findViewById(secondStageJobAroundRg.getCheckedRadioButtonId());
        secondstage.setSecondStageJobAround(radioBtn!=null?""+radioBtn.getText().toString():"");
        secondstage.setSecondStageGoWorkTool(secondStageGoWorkToolEt.getText().toString());
        secondstage.setSecondStageGoWorkTime(secondStageGoWorkTimeTv.getText().toString());
        secondstage.setSecondStageAfterHaveBaby(secondStageAfterHaveBabyEt.getText().toString());
        RadioButton radioBtn1 = (RadioButton)findViewById(secondStageHomeAroundRg.getCheckedRadioButtonId());
        secondstage.setSecondStageHomeAround(radioBtn1!=null?""+radioBtn1.getText().toString():"");
        secondstage.setSecondStageCreateCardUnityOrPhone(secondStageCreateCardUnityOrPhoneEt.getText().toString());
        secondstage.setSecondStageCreateCardTime(secondStageCreateCardTimeTv.getText().toString());
        secondstage.setSecondStagePlanHospital(secondStagePlanHospitalEt.getText().toString());
        secondstage.setSecondStagePlanRestAdd(secondStagePlanRestAddEt.getText().toString());
        secondstage.setSecondStageVisitUnityPhone(secondStageVisitUnityPhoneEt.getText().toString());
        // A ticked box stores its own label text and an unticked one stores "", which onGetSuccess
        // reads back as unchecked.
        secondstage.setSecondStageSecurityType1(secondStageSecurityType1Rb.isChecked()?secondStageSecurityType1Rb.getText().toString():"");
        secondstage.setSecondStageSecurityType2(secondStageSecurityType2Rb.isChecked()?secondStageSecurityType2Rb.getText().toString():"");
        secondstage.setSecondStageSecurityType3(secondStageSecurityType3Rb.isChecked()?secondStageSecurityType3Rb.getText().toString():"");
        secondstage.setSecondStageSecurityType4(secondStageSecurityType4Rb.isChecked()?secondStageSecurityType4Rb.getText().toString():"");
        secondstage.setSecondStageSecurityType5(secondStageSecurityType5Rb.isChecked()?secondStageSecurityType5Rb.getText().toString():"");
        secondstage.setSecondStageSecurityType6(secondStageSecurityType6Rb.isChecked()?secondStageSecurityType6Rb.getText().toString():"");
        secondstage.setSecondStageWantSay(secondStageWantSayEt.getText().toString());
        return secondstage;
    }
}
