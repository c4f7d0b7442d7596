/*
 * Shows and saves a child's one-year health check record: it loads any saved record through a
 * presenter, fills the form from it, and sends the form back when the user saves. onCreate binds
 * the views with ButterKnife before init, so the listeners set in init find their fields already
 * filled. init builds a ChildrenPresenterImp keyed by the manual id, record type and submit tag,
 * then asks it for data, and the reply arrives in onGetSuccess as JSON text. buildParams turns the
 * current form into a ChildrenSixthInspect, and both the save view and the title bar's right
 * action submit it.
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
import com.lorbedex.ddb.ui.children.entity.ChildrenSixthInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class SixthInspectActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback,
        ChildrenSync {
    /**
     * Read from shared preferences when the activity object is created, so a manual id stored
     * later in this instance's life is not seen.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");
    public static final String TYPE = "CHILDREN";
    /**
     * Together with MANUALID and TYPE, this forms the UniqueId that tells the presenter which
     * record to load and submit.
     */
    public static final String SUBMIT_TAG = "CHILDREN_SIXTHINSPECT";
    ChildrenPresenter presenter;

    TextView record13DateTv;
    TextView recordDateTv;
    EditText weightEt;
    EditText lengthEt;
    EditText headCircumferenceEt;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_sixth_inspect, this,
                "一岁健康检查记录","保存");
        // Must run before init, which sets listeners on the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The presenter is built before findData is called and receives this activity as its
        // ChildrenSync callback.
        presenter=new ChildrenPresenterImp(getApplicationContext(),this,new UniqueId(MANUALID,TYPE,SUBMIT_TAG));
        presenter.findData();
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showYearMonthDayTimePicker(activityThis, timeTv);
            }
        });
        record13DateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showYearMonthDayTimePicker(activityThis, record13DateTv);
            }
        });
        secondStageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
        recordDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record date uses a day-only picker, unlike the two date-time pickers above.
                WheelPicker.showDayPicker(activityThis, recordDateTv);
            }
        });
        // The abnormal-details field starts disabled and is enabled only while the abnormal radio
        // button is checked; unchecking it disables the field again but keeps its text, which
        // buildParams still saves.
        abnormalEt.setEnabled(false);
        checkAbnormalRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                abnormalEt.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onGetSuccess(Object object){
        super.onGetSuccess(object);
        // Parses the reply text as a Result wrapping a list of records; the TypeToken keeps the
        // generic types so Gson builds ChildrenSixthInspect objects. Only code 200 fills the form,
        // and any other code leaves it as it is.
        Result<List<ChildrenSixthInspect>> result = new Gson().fromJson(object.toString(),new TypeToken<Result<List<ChildrenSixthInspect>>>(){}.getType());
        if(result.getCode()==200) {
            List<ChildrenSixthInspect> list = result.getResult();
            // Only the first record in the list is used.
            ChildrenSixthInspect bean = list.get(0);
            record13DateTv.setText(bean.getRecord13DateTv());
            recordDateTv.setText(bean.getRecordDateTv());
            weightEt.setText(bean.getWeightEt());
            lengthEt.setText(bean.getLengthEt());
            headCircumferenceEt.setText(bean.getHeadCircumferenceEt());
            abnormalEt.setText(bean.getAbnormalEt());
            secondStageWantSay.setText(bean.getSecondStageWantSay());
            timeTv.setText(bean.getTimeTv());
            checkUnit.setText(bean.getCheckUnit());
            inspectorsEt.setText(bean.getInspectorsEt());

            // Restores the saved choice by its text: spaces are removed from both the button label
            // and the stored value before comparing, so a stored "Yes " matches a button labelled
            // "Yes". A null stored value checks nothing.
            for (int i = 0; i < checkRg.getChildCount(); i++) {
                RadioButton rb = (RadioButton) checkRg.getChildAt(i);
                if (bean.getCheckRg() != null && rb.getText().toString().replaceAll(" ", "").equals(bean.getCheckRg().replaceAll(" ", "")))
                    rb.setChecked(true);
            }

            for (int i = 0; i < referralRg.getChildCount(); i++) {
                RadioButton rb = (RadioButton) referralRg.getChildAt(i);
                if (bean.getReferralRg() != null && rb.getText().toString().replaceAll(" ", "").equals(bean.getReferralRg().replaceAll(" ", "")))
                    rb.setChecked(true);
            }
        }
    }

    @Override
    public void back() {
        finishActivity();
    }

    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    ChildrenSixthInspect buildParams(){
        ChildrenSixthInspect bean=new ChildrenSixthInspect();
        bean.setRecord13DateTv(record13DateTv.getText().toString());
        bean.setRecordDateTv(recordDateTv.getText().toString());
        bean.setWeightEt(weightEt.getText().toString());
        bean.setLengthEt(lengthEt.getText().toString());
        bean.setHeadCircumferenceEt(headCircumferenceEt.getText().toString());
        bean.setAbnormalEt(abnormalEt.getText().toString());
        bean.setSecondStageWantSay(secondStageWantSay.getText().toString());
        bean.setTimeTv(timeTv.getText().toString());
        bean.setCheckUnit(checkUnit.getText().toString());
        bean.setInspectorsEt(inspectorsEt.getText().toString());

        // getCheckedRadioButtonId gives -1 when nothing is chosen, findViewById then returns null,
        // and the null check leaves the choice unset on the bean.
        AppCompatRadioButton checkRb = (AppCompatRadioButton) findViewById(checkRg
                .getCheckedRadioButtonId());
        if (checkRb != null)
            bean.setCheckRg(checkRb.getText().toString());

        AppCompatRadioButton referralRb = (AppCompatRadioButton) findViewById(referralRg
                .getCheckedRadioButtonId());
        if (referralRb != null)
            bean.setReferralRg(referralRb.getText().toString());
        return bean;
    }
}
