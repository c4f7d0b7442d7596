/*
 * Shows an editable one-month health check form and keeps it in sync with a stored record. On
 * creation it binds the views, builds a ChildrenPresenter keyed by the manual id, TYPE and
 * SUBMIT_TAG, and asks it to load saved data. onGetSuccess copies the first returned record into
 * the fields and re-selects each radio group by comparing label text. Both the in-page save view
 * and the title-bar right button call buildParams, which reads every field back into a
 * ChildrenSecondInspect, and then hand that to presenter.submit.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.children.entity.ChildrenSecondInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

public class SecondInspectActivity extends MyBaseActivity implements
        MyBaseActivity.ControlltextTitleCallback,ChildrenSync {
    /**
     * Combined with MANUALID, these two tags form the UniqueId that tells the presenter which
     * record this form loads and saves.
     */
    public final static String TYPE = "CHILDREN";
    public final static String SUBMIT_TAG = "CHILDREN_SECONDINSPECT";
    /**
     * This is a field initializer, so the preference is read once when the activity instance is
     * constructed; it defaults to an empty string when MANUAL_ID was never stored.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(),"MANUAL_ID","");


    /**
     * Created in init() and used for both loading (findData) and saving (submit).
     */
    ChildrenPresenter presenter;
    @BindView(R.id.second_stage_save)
    TextView secondStageSave;
    @BindView(R.id.record_date_tv)
    TextView recordDateTv;
    @BindView(R.id.record1_3_date_tv)
    TextView record13DateTv;
    @BindView(R.id.weight_tv)
    EditText weightTv;
    @BindView(R.id.length_et)
    EditText lengthEt;
    @BindView(R.id.headCircumference_et)
    EditText headCircumferenceEt;
    @BindView(R.id.check_normal_rb)
    AppCompatRadioButton checkNormalRb;
    @BindView(R.id.check_abnormal_rb)
    AppCompatRadioButton checkAbnormalRb;
    @BindView(R.id.check_rg)
    RadioGroup checkRg;
    @BindView(R.id.abnormal_et)
    EditText abnormalEt;
    @BindView(R.id.referral_yes_rb)
    AppCompatRadioButton referralYesRb;
    @BindView(R.id.referral_no_rb)
    AppCompatRadioButton referralNoRb;
    @BindView(R.id.referral_rg)
    RadioGroup referralRg;
    @BindView(R.id.second_stage_want_say)
    EditText secondStageWantSay;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.check_unit)
    EditText checkUnit;
    @BindView(R.id.inspectors_et)
    EditText inspectorsEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The activity passes itself as the title callback; its back() and rightClick() below
        // handle the title bar's back and right-text actions.
        setContentViewForRightText(R.layout.activity_second_inspect, this, "1个月健康检查记录", "保存");

        // This must come after the content view is set, because binding looks the ids up in the
        // inflated layout; init() uses the bound fields, so it runs after this.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // The presenter has to exist before findData and before any save click, because each of
        // those paths goes through it.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this,
                new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        presenter.findData();

        // The picker writes the chosen date and time into the TextView itself, so buildParams
        // later reads the value back from that TextView's text.
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showYearMonthDayTimePicker(activityThis,timeTv);
            }
        });
        record13DateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showYearMonthDayTimePicker(activityThis,record13DateTv);
            }
        });
        // This is the same save path as rightClick(), so the two save controls always submit
        // identical data.
        secondStageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
        // The abnormal-details box starts disabled and follows the "abnormal" radio's checked
        // state. When onGetSuccess re-checks that radio, this listener fires and enables the box.
        abnormalEt.setEnabled(false);
        checkAbnormalRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    abnormalEt.setEnabled(true);
                } else {
                    abnormalEt.setEnabled(false);
                }
            }
        });
    }
    @Override
    public void onGetSuccess(Object result) {
        super.onGetSuccess(result);
        Gson gson =new Gson();
        Type type = new TypeToken<Result<List<ChildrenSecondInspect>>>(){}.getType();
        Result result1 = gson.fromJson(result.toString(), type);
        if (result1.getCode()==200){
            List<ChildrenSecondInspect> list= (List<ChildrenSecondInspect>) result1.getResult();
            ChildrenSecondInspect childrenSecondInspect = list.get(0);
            recordDateTv.setText(childrenSecondInspect.getRecordDateTv());
            record13DateTv.setText(childrenSecondInspect.getRecord13DateTv());
            weightTv.setText(childrenSecondInspect.getWeightTv());
            lengthEt.setText(childrenSecondInspect.getLengthEt());
            headCircumferenceEt.setText(childrenSecondInspect.getHeadCircumferenceEt());
            abnormalEt.setText(childrenSecondInspect.getAbnormalEt());
            secondStageWantSay.setText(childrenSecondInspect.getSecondStageWantSay());
            timeTv.setText(childrenSecondInspect.getTimeTv());
            checkUnit.setText(childrenSecondInspect.getCheckUnit());
            inspectorsEt.setText(childrenSecondInspect.getInspectorsEt());
            // Selects each button in the group whose label equals the stored value once every
            // space is removed from both, so a label "Yes " matches a stored "Yes". If nothing
            // matches, the group's current selection stays as it was.
            for (int i = 0; i < checkRg.getChildCount(); i++){
                RadioButton radioButton = (RadioButton) checkRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ","")
                        .equals(childrenSecondInspect.getCheckRg().replaceAll(" ",""))){
                    radioButton.setChecked(true);
                }
            }
            for (int i = 0; i < referralRg.getChildCount(); i++){
                RadioButton radioButton = (RadioButton) referralRg.getChildAt(i);
                if (radioButton.getText().toString().replaceAll(" ","")
                        .equals(childrenSecondInspect.getReferralRg().replaceAll(" ",""))){
                    radioButton.setChecked(true);
                }
            }
        }
    }
    @Override
    public void back() {
        // Title-bar back closes the screen without saving.
        this.finishActivity();
    }

    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }
    /**
     * 构建需要传入数据的对象
     */
    ChildrenSecondInspect buildParams() {
        // Each text field is copied verbatim, and an empty field becomes "" rather than null.
        ChildrenSecondInspect childrenSecondInspect = new ChildrenSecondInspect();
        childrenSecondInspect.setRecordDateTv(recordDateTv.getText().toString());
        childrenSecondInspect.setRecord13DateTv(record13DateTv.getText().toString());
        childrenSecondInspect.setWeightTv(weightTv.getText().toString());
        childrenSecondInspect.setLengthEt(lengthEt.getText().toString());
        childrenSecondInspect.setHeadCircumferenceEt(headCircumferenceEt.getText().toString());
        childrenSecondInspect.setAbnormalEt(abnormalEt.getText().toString());
        childrenSecondInspect.setSecondStageWantSay(secondStageWantSay.getText().toString());
        childrenSecondInspect.setTimeTv(timeTv.getText().toString());
        childrenSecondInspect.setCheckUnit(checkUnit.getText().toString());
        childrenSecondInspect.setInspectorsEt(inspectorsEt.getText().toString());
        // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById(-1) returns
        // null, so the group is stored as "". Otherwise the checked button's label is stored,
        // which is the value onGetSuccess matches against when it reloads.
        AppCompatRadioButton radioButton = findViewById(checkRg.getCheckedRadioButtonId());
        childrenSecondInspect.setCheckRg(radioButton == null ? "" : radioButton.getText().toString());
        AppCompatRadioButton radioButton1 = findViewById(referralRg.getCheckedRadioButtonId());
        childrenSecondInspect.setReferralRg(radioButton1 == null ? "" : radioButton1.getText().toString());
        return childrenSecondInspect;
    }
}
