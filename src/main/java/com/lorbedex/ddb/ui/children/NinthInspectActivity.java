/*
 * Shows and edits a single record form. It binds the form views, asks a ChildrenPresenter to load
 * saved data, fills the form from the JSON reply, and sends the form back through the same
 * presenter. The presenter is keyed by a UniqueId built from the manual id in shared preferences
 * plus the TYPE and SUBMIT_TAG constants. Saving copies every text field and the label of each
 * checked radio button into a ChildrenFourthInspect. Loading matches stored labels back against
 * the buttons, so the two directions stay symmetric.
 */
package com.lorbedex.ddb.ui.children;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CompoundButton;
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
import com.lorbedex.ddb.ui.children.entity.ChildrenFourthInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class NinthInspectActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * TYPE and SUBMIT_TAG, together with MANUALID, form the UniqueId handed to the presenter, so
     * changing either one changes the key the presenter receives.
     */
    public static final String TYPE = "CHILDREN";
    public static final String SUBMIT_TAG= "CHILDREN_NINTHINSPECT";
    TextView record13DateTv;
    TextView recordDateTv;
    EditText weightEt;
    EditText lengthEt;
    TextView headCircumferenceEt;
    TextView hemoglobinEt;
    AppCompatRadioButton checkNormalRb;
    AppCompatRadioButton checkAbnormalRb;
    RadioGroup checkRg;
    TextView abnormalEt;
    AppCompatRadioButton referralYesRb;
    AppCompatRadioButton referralNoRb;
    RadioGroup referralRg;
    EditText secondStageWantSay;
    TextView timeTv;
    EditText checkUnit;
    EditText inspectorsEt;
    TextView secondStageSave;
    /**
     * Read once, when the activity object is constructed, which is before onCreate. It falls back
     * to an empty string when no MANUAL_ID is stored, and later preference changes are not seen by
     * this instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(),"MANUAL_ID","");

    ChildrenPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must be set before ButterKnife.bind fills the view
        // fields, and binding must finish before init() attaches listeners to them. The activity
        // itself is passed as the title callback whose back() and rightClick() are implemented
        // below.
        setContentViewForRightText(R.layout.activity_ninth_inspect, this,"2岁6个月检查记录","保存");
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The presenter receives this activity as its ChildrenSync along with the UniqueId key.
        // findData is issued right afterwards, while the form is still empty.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID, TYPE,SUBMIT_TAG));
        presenter.findData();

        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //日期选择器
                WheelPicker.showYearMonthDayTimePicker(activityThis, timeTv);
            }
        });

        record13DateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //日期选择器
                WheelPicker.showYearMonthDayTimePicker(activityThis, record13DateTv);
            }
        });

        // This view and rightClick() both submit a fresh snapshot from buildParams(), so the two
        // save paths send identical data.
        secondStageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });

        // timeTv and record13DateTv use the year-month-day-time picker, but this field uses the
        // day picker.
        recordDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //日期选择器
                WheelPicker.showDayPicker(activityThis, recordDateTv);
            }
        });

        // The abnormal-details field starts disabled and follows the abnormal button. Checking
        // that button enables the field; choosing another button in the group unchecks it and
        // disables the field again. Restoring a saved abnormal choice in onGetSuccess fires this
        // listener as well, which re-enables the field.
        abnormalEt.setEnabled(false);
        checkAbnormalRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                abnormalEt.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onGetSuccess(Object object) {
        super.onGetSuccess(object);
        // The reply is parsed from object.toString() as JSON into a Result wrapping a list. The
        // TypeToken keeps the generic element type for Gson. Only code 200 fills the form; any
        // other code leaves the form untouched.
        Result<List<ChildrenFourthInspect>> result = new Gson().fromJson(object.toString(),new TypeToken<Result<List<ChildrenFourthInspect>>>(){}.getType());
        if(result.getCode()== 200){
            List<ChildrenFourthInspect> target = result.getResult();
            // Only the first record in the list is shown.
            ChildrenFourthInspect childrenFourthInspect = target.get(0);

            record13DateTv.setText(childrenFourthInspect.getRecord13DateTv());
            recordDateTv.setText(childrenFourthInspect.getRecordDateTv());
            weightEt.setText(childrenFourthInspect.getWeightEt());
            lengthEt.setText(childrenFourthInspect.getLengthEt());
            headCircumferenceEt.setText(childrenFourthInspect.getHeadCircumferenceEt());
            hemoglobinEt.setText(childrenFourthInspect.getHemoglobinEt());
            abnormalEt.setText(childrenFourthInspect.getAbnormalEt());
            secondStageWantSay.setText(childrenFourthInspect.getSecondStageWantSay());
            timeTv.setText(childrenFourthInspect.getTimeTv());
            checkUnit.setText(childrenFourthInspect.getCheckUnit());
            inspectorsEt.setText(childrenFourthInspect.getInspectorsEt());

            // Checks the button whose label equals the stored value once ASCII spaces are removed
            // from both; for example, stored "A B" matches a label "AB". A null or unmatched value
            // checks nothing and does not clear an earlier selection. Every child of the group is
            // cast to RadioButton, so the group must contain only radio buttons.
            for(int i = 0;i < checkRg.getChildCount();i ++){
                RadioButton radioButton = (RadioButton) checkRg.getChildAt(i);
                if(childrenFourthInspect.getCheckRg() != null && radioButton.getText().toString().replaceAll(" ","").equals(childrenFourthInspect.getCheckRg().replaceAll(" ",""))){
                    radioButton.setChecked(true);
                }
            }

            // Uses the same space-insensitive label matching for the referral group.
            for(int i = 0;i < referralRg.getChildCount();i ++){
                RadioButton radioButton = (RadioButton) referralRg.getChildAt(i);
                if(childrenFourthInspect.getReferralRg() != null && radioButton.getText().toString().replaceAll(" ","").equals(childrenFourthInspect.getReferralRg().replaceAll(" ",""))){
                    radioButton.setChecked(true);
                }
            }
        }
    }

    @Override
    public void back() {
        // back() calls no submit, so leaving this way sends nothing to the presenter.
        finishActivity();
    }

    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    /**
     * Copies each field's current text exactly as it is, including empty strings and text left in
     * the disabled abnormal field. No numeric parsing or validation happens here.
     */
    ChildrenFourthInspect buildParams(){
        ChildrenFourthInspect params = new ChildrenFourthInspect();
        params.setRecord13DateTv(record13DateTv.getText().toString());
        params.setRecordDateTv(recordDateTv.getText().toString());
        params.setWeightEt(weightEt.getText().toString());
        params.setLengthEt(lengthEt.getText().toString());
        params.setHeadCircumferenceEt(headCircumferenceEt.getText().toString());
        params.setHemoglobinEt(hemoglobinEt.getText().toString());
        params.setAbnormalEt(abnormalEt.getText().toString());
        params.setSecondStageWantSay(secondStageWantSay.getText().toString());
        params.setTimeTv(timeTv.getText().toString());
        params.setCheckUnit(checkUnit.getText().toString());
        params.setInspectorsEt(inspectorsEt.getText().toString());
        // getCheckedRadioButtonId() returns -1 when nothing is checked, and findViewById then
        // yields null, so the setter is skipped and this value is left unset. The stored value is
        // the button label, which is exactly what onGetSuccess matches on when loading.
        AppCompatRadioButton checkRb = (AppCompatRadioButton) findViewById(checkRg.getCheckedRadioButtonId());
        if(checkRb != null){
            params.setCheckRg(checkRb.getText().toString());
        }

        AppCompatRadioButton referralRb = (AppCompatRadioButton) findViewById(referralRg.getCheckedRadioButtonId());
        if(referralRb != null){
            params.setReferralRg(referralRb.getText().toString());
        }
        return params;
    }
}
