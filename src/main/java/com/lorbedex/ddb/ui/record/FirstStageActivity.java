/*
 * Screen for a pregnancy-type first-stage record. It loads the saved entry for the stored manual
 * id, fills six inputs from it, lets the user pick three times with a wheel picker, and submits
 * all six values through a FirstStagePresenter. onCreate sets the layout, binds the views, builds
 * the presenter keyed by UniqueId(MANUALID, TYPE, SUBMIT_TAG) and asks it for data. onGetSuccess
 * turns the returned JSON into view text, and saving runs buildParams from either the keep view or
 * the title bar's right text.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.record.entity.FirstStage;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.FirstStagePresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.FirstStagePresenterImp;
import com.lorbedex.ddb.ui.record.sync.FirstStageSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

public class FirstStageActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback , FirstStageSync {

    /**
     * Read once when the activity instance is created, before onCreate. It falls back to an empty
     * string when no MANUAL_ID is stored, and this instance never sees a later change in
     * preferences.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(),"MANUAL_ID","");
    /**
     * These fields are package-private so the binding class can assign them. They stay null until
     * ButterKnife.bind runs in onCreate.
     */
    TextView firstStageKnowMomTimeTv;
    EditText firstStageKnowBecomeMomMoodEt;
    TextView firstStageKnowHearFetalHeartTimeTv;
    EditText firstStageKnowHearFetalHeartMoodEt;
    TextView firstStageTheFetalMovementTimeTv;
    EditText firstStageTheFetalMovementMoodEd;
    TextView firstStageKeep;

    FirstStagePresenter presenter;

    /**
     * Together with MANUALID these form the UniqueId that the presenter receives in its
     * constructor.
     */
    public static final String TYPE = "PREGNANCY";
    public static final String SUBMIT_TAG = "FIRSTSTAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, since binding looks views up in the
        // window's decor view. The last two strings are the title and the right-hand text, whose
        // clicks arrive in rightClick.
        setContentViewForRightText(R.layout.activity_first_stage,this,
                "那些甜蜜的时刻","保存");
        ButterKnife.bind(this);
        presenter = new FirstStagePresenterImp(this,this,
                new UniqueId(MANUALID,TYPE,SUBMIT_TAG));
        // Requested before initViews. The views are already bound by now, so loaded data can be
        // shown before any listener exists.
        presenter.findData();

        initViews();
    }
    /**
     * Each of the three time views opens a year-month-day-time wheel picker, and each passes its
     * own TextView to WheelPicker.
     */
    private void initViews(){
        firstStageKnowMomTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showYearMonthDayTimePicker(FirstStageActivity.this,firstStageKnowMomTimeTv);
            }
        });
        firstStageKnowHearFetalHeartTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showYearMonthDayTimePicker(FirstStageActivity.this,firstStageKnowHearFetalHeartTimeTv);
            }
        });
        firstStageTheFetalMovementTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showYearMonthDayTimePicker(activityThis,firstStageTheFetalMovementTimeTv);
            }
        });
        // The keep view takes the same save path as rightClick.
        firstStageKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
    }


    /**
     * Parses object.toString() as JSON shaped like Result<List<FirstStage>> and shows only the
     * first entry. An empty list makes get(0) throw, and a null list throws as well.
     */
    @Override
    public void onGetSuccess(Object object) {
        super.onGetSuccess(object);
        Gson gson = new Gson();
        Type type = new TypeToken<Result<List<FirstStage>>>(){}.getType();
        Result<List<FirstStage>> result = gson.fromJson(object.toString(), type);
        List<FirstStage> firstStages = result.getResult();
        FirstStage firstStage = firstStages.get(0);
        if (firstStage!=null){
            // The two time views are overwritten only with non-empty values, so their current text
            // stays when nothing was stored. The mood fields and the fetal movement time are set
            // unconditionally.
            if (!TextUtils.isEmpty(firstStage.getFirstStageKnowMomTimeTv()))
            firstStageKnowMomTimeTv.setText(firstStage.getFirstStageKnowMomTimeTv());
            if (!TextUtils.isEmpty(firstStage.getFirstStageKnowHearFetalHeartTimeTv()))
                firstStageKnowHearFetalHeartTimeTv.setText(firstStage.getFirstStageKnowHearFetalHeartTimeTv());
            firstStageKnowBecomeMomMoodEt.setText(firstStage.getFirstStageKnowBecomeMomMoodEt());
            firstStageKnowHearFetalHeartMoodEt.setText(firstStage.getFirstStageKnowHearFetalHeartMoodEt());
            firstStageTheFetalMovementTimeTv.setText(firstStage.getFirstStageTheFetalMovementTimeTv());
            firstStageTheFetalMovementMoodEd.setText(firstStage.getFirstStageTheFetalMovementMoodEd());
        }

    }

    /**
     * Takes a snapshot of the six inputs' current text, including whatever the time views now
     * display. Blank inputs are sent as empty strings.
     */
    FirstStage buildParams(){
        FirstStage firstStage = new FirstStage();
        firstStage.setFirstStageKnowMomTimeTv(firstStageKnowMomTimeTv.getText().toString());
        firstStage.setFirstStageKnowBecomeMomMoodEt(firstStageKnowBecomeMomMoodEt.getText().toString());
        firstStage.setFirstStageKnowHearFetalHeartTimeTv(firstStageKnowHearFetalHeartTimeTv.getText().toString());
        firstStage.setFirstStageKnowHearFetalHeartMoodEt(firstStageKnowHearFetalHeartMoodEt.getText().toString());
        firstStage.setFirstStageTheFetalMovementTimeTv(firstStageTheFetalMovementTimeTv.getText().toString());
        firstStage.setFirstStageTheFetalMovementMoodEd(firstStageTheFetalMovementMoodEd.getText().toString());
        return firstStage;
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void rightClick() {
        // Submits the same data as the keep view's click, so both controls save identical values.
        presenter.submit(buildParams());
    }
}
