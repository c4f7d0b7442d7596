/*
 * Shows and saves a self-recorded stage form of seven text fields, two of which are dates chosen
 * through a wheel picker. onCreate binds the views, builds a presenter keyed by the stored manual
 * id plus a fixed type and tag, asks it to load saved data, and wires the save actions. Loaded
 * JSON comes back through onGetSuccess, which fills the fields from the first record. Saving reads
 * every field into a SixthStage and hands it to presenter.submit.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.record.entity.SixthStage;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.SixthStagePresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.SixthStagePresenterImp;
import com.lorbedex.ddb.ui.record.sync.SixthStageSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

public class SixthStageActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, SixthStageSync {
    public static final String TYPE = "PREGNANCY";
    public static final String SUBMIT_TAG = "SIXTH_STAGE";
    /**
     * Read from shared preferences once, when the activity instance is created, with the default
     * given here used when no entry exists. A later change to the preference does not reach this
     * instance.
     */
    private String MANUALID= SharedPreferenceHelper.getString(x.app(),"MANUAL_ID","");

    @BindView(R.id.sixth_stage_pain_year_tv)
    TextView sixthStagePainYearTv;
    @BindView(R.id.sixth_stage_pain_address_et)
    EditText sixthStagePainAddressEt;
    @BindView(R.id.sixth_stage_pain_together_person_et)
    EditText sixthStagePainTogetherPersonEt;
    @BindView(R.id.sixth_stage_baby_birth_year_tv)
    TextView sixthStageBabyBirthYearTv;
    @BindView(R.id.sixth_stage_baby_birth_mother_feel_et)
    EditText sixthStageBabyBirthMotherFeelEt;
    @BindView(R.id.sixth_stage_baby_birth_father_feel_et)
    EditText sixthStageBabyBirthFatherFeelEt;
    @BindView(R.id.sixth_stage_wait_baby_birth_feel_et)
    EditText sixthStageWaitBabyBirthFeelEt;
    @BindView(R.id.sixth_stage_save_tv)
    TextView sixthStageSaveTv;
    /**
     * Created in onCreate after binding. The initial load and both save paths go through it.
     */
    SixthStagePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the callback is what lets the base class call back() and rightClick()
        // below.
        setContentViewForRightText(R.layout.activity_sixth_stage,this,"分娩情况自我记录","保存");
        // Must come before everything below. The presenter's results and the listeners all touch
        // the bound fields, which stay null until this call.
        ButterKnife.bind(this);
        // The record is identified by the manual id together with TYPE and SUBMIT_TAG, and the
        // same presenter serves both loading and submitting.
        presenter = new SixthStagePresenterImp(this,this,new UniqueId(MANUALID,TYPE,SUBMIT_TAG));
        presenter.findData();
        initViews();
        sixthStageSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same submission as rightClick, so the save control in the layout and the
                // title-bar button behave alike.
                presenter.submit(buildParams());
            }
        });
    }

    private void initViews() {
        sixthStagePainYearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped TextView is passed as the picker's target, and buildParams later
                // reads the date back from its text.
                WheelPicker.showDate(activityThis,sixthStagePainYearTv);
            }
        });
        sixthStageBabyBirthYearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDate(activityThis,sixthStageBabyBirthYearTv);
            }
        });
    }

    @Override
    public void onGetSuccess(Object res) {
        super.onGetSuccess(res);
        Gson gson = new Gson();
        Type sub = new TypeToken<Result<List<SixthStage>>>(){}.getType();
        Result<List<SixthStage>> result = gson.fromJson(res.toString(),sub);
        List<SixthStage> details = result.getResult();
        SixthStage data = details.get(0);
        if (data!=null) {
            sixthStagePainYearTv.setText(data.getSixthStagePainYearTv());
            sixthStagePainAddressEt.setText(data.getSixthStagePainAddressEt());
            sixthStagePainTogetherPersonEt.setText(data.getSixthStagePainTogetherPersonEt());
            sixthStageBabyBirthYearTv.setText(data.getSixthStageBabyBirthYearTv());
            sixthStageBabyBirthMotherFeelEt.setText(data.getSixthStageBabyBirthMotherFeelEt());
            sixthStageBabyBirthFatherFeelEt.setText(data.getSixthStageBabyBirthFatherFeelEt());
            sixthStageWaitBabyBirthFeelEt.setText(data.getSixthStageWaitBabyBirthFeelEt());
            // The save control's label is also restored from the record, and buildParams sends its
            // current text back, so the stored value round-trips with each save.
            sixthStageSaveTv.setText(data.getSixthStageSaveTv());
        }
    }

    @Override
    public void back() {
        finish();
    }


    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }
    /**
     * Collects the current text of each bound field, including the save control's label, into a
     * new SixthStage. It does no validation, so empty fields are sent as empty strings.
     */
    SixthStage buildParams(){
        SixthStage sixthStage = new SixthStage();
        sixthStage.setSixthStagePainYearTv(sixthStagePainYearTv.getText().toString());
        sixthStage.setSixthStagePainAddressEt(sixthStagePainAddressEt.getText().toString());
        sixthStage.setSixthStagePainTogetherPersonEt(sixthStagePainTogetherPersonEt.getText().toString());
        sixthStage.setSixthStageBabyBirthYearTv(sixthStageBabyBirthYearTv.getText().toString());
        sixthStage.setSixthStageBabyBirthMotherFeelEt(sixthStageBabyBirthMotherFeelEt.getText().toString());
        sixthStage.setSixthStageBabyBirthFatherFeelEt(sixthStageBabyBirthFatherFeelEt.getText().toString());
        sixthStage.setSixthStageWaitBabyBirthFeelEt(sixthStageWaitBabyBirthFeelEt.getText().toString());
        sixthStage.setSixthStageSaveTv(sixthStageSaveTv.getText().toString());
        return sixthStage;
    }
}
