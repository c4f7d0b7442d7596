/*
 * Screen for entering and showing one pregnancy checkup record, made of text fields, date pickers,
 * a gestational week picker and a blood pressure picker. On create, it binds its views, builds a
 * presenter keyed by the stored manual id, TYPE and SUBMIT_TAG, and asks it to load data.
 * onGetSuccess parses the JSON it is handed as a result list and copies the first record into the
 * views. Saving, from either the in-page button or the title bar's right text, collects every
 * field into a Record4_10 through buildParams and passes it to presenter.submit.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.record.entity.Record4_10;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.Record4_10Presenter;
import com.lorbedex.ddb.ui.record.presenter.imp.Record4_10PresenterImp;
import com.lorbedex.ddb.ui.record.sync.Record4_10Sync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

public class Record4_10Activity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, Record4_10Sync {

    /**
     * Combined with TYPE and MANUALID into the UniqueId given to the presenter, so these three
     * values together key the record being loaded and submitted.
     */
    public final static String SUBMIT_TAG = "RECORD4_10";
    public final static String TYPE = "PREGNANCY";

    /**
     * Read once, when the activity object is constructed, so a MANUAL_ID stored later is not seen
     * by this instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    // bound by Record4_10Activity_ViewBinding
    TextView record410YearTv;
    TextView record410GestationalWeekTv;
    TextView record410BloodPressureTv;
    EditText record410WeightEt;
    EditText record410UterusHeightEt;
    EditText record410FetalPositionEt;
    EditText record410FetalHeartSoundEt;
    EditText record410UrineProteinEt;
    EditText record410HemoglobinEt;
    EditText record410HighRiskFactorEt;
    EditText record410GuidelinesEt;
    TextView record410DateOfReservationTv;
    EditText record410ExaminerEt;
    Button record410Keep;

    /**
     * These two containers are not in the generated binding class and are instead looked up by
     * hand in onCreate.
     */
    private RelativeLayout record410GestationalWeekRl;
    private LinearLayout record410DateLl;

    Record4_10Presenter presenter;

    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled from the title extra, which Record4_7Activity sets when it opens this screen, and
        // also used as the page header.
        title=getIntent().getStringExtra("title");
        setContentViewForRightText(R.layout.activity_record4_10,this,title,"保存");

        // Comes after the layout call because findViewById only finds views already placed in the
        // window.
        record410DateLl = (LinearLayout) findViewById(R.id.record4_10_date_ll);
        record410GestationalWeekRl = (RelativeLayout) findViewById(R.id.record4_10_gestational_week_rl);


        // Fills the package-private view fields through the generated binding, and the click
        // listeners below dereference those fields, so they must be attached only after this call.
        ButterKnife.bind(this);

        // The activity is passed as the Record4_10Sync callback, and the UniqueId fixes which
        // record this presenter reads and writes.
        presenter=new Record4_10PresenterImp(getApplicationContext(),this,new UniqueId(MANUALID,TYPE,SUBMIT_TAG));
        presenter.findData();

        // The in-page save button and rightClick both do the same thing, building params and
        // submitting through the presenter.
        record410Keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
        // Tapping the date row opens a date wheel that writes its result into record410YearTv,
        // which the binding attaches to the record4_10_date_tv id.
        record410DateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDate(activityThis, record410YearTv);
            }
        });
        record410GestationalWeekRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showGestationalWeek(activityThis, record410GestationalWeekTv);
            }
        });
        record410DateOfReservationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDate(activityThis, record410DateOfReservationTv);
            }
        });
        record410BloodPressureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showBloodPressurePicker(activityThis, record410BloodPressureTv);
            }
        });
    }

    @Override
    public void onGetSuccess(Object success) {
        super.onGetSuccess(success);
        Gson gson=new Gson();
        // A TypeToken subclass keeps the nested generic type Result<List<Record4_10>> that Gson
        // needs for parsing, which a plain class literal would lose.
        Type type=new TypeToken<Result<List<Record4_10>>>(){}.getType();
        Result<List<Record4_10>> result=gson.fromJson(success.toString(),type);
        // Only the first element is shown. The null check covers a null element, while an empty
        // list makes get(0) throw before that check is reached.
        Record4_10 record4_10=result.getResult().get(0);
        if (record4_10!=null){
            record410YearTv.setText(record4_10.getRecord410YearTv());
            record410GestationalWeekTv.setText(record4_10.getRecord410GestationalWeekTv());
            record410BloodPressureTv.setText(record4_10.getRecord410BloodPressureTv());
            record410WeightEt.setText(record4_10.getRecord410WeightEt());
            record410UterusHeightEt.setText(record4_10.getRecord410UterusHeightEt());
            record410FetalPositionEt.setText(record4_10.getRecord410FetalPositionEt());
            record410FetalHeartSoundEt.setText(record4_10.getRecord410FetalHeartSoundEt());
            record410UrineProteinEt.setText(record4_10.getRecord410UrineProteinEt());
            record410HemoglobinEt.setText(record4_10.getRecord410HemoglobinEt());
            record410HighRiskFactorEt.setText(record4_10.getRecord410HighRiskFactorEt());
            record410GuidelinesEt.setText(record4_10.getRecord410GuidelinesEt());
            record410DateOfReservationTv.setText(record4_10.getRecord410DateOfReservationTv());
            record410ExaminerEt.setText(record4_10.getRecord410ExaminerEt());
        }
    }

    /**
     * Takes a snapshot of every field's current text, in the same field order onGetSuccess fills
     * them. Untouched fields give empty strings, and no value is validated here.
     */
    Record4_10 buildParams(){
        Record4_10 record4_10 = new Record4_10();
        record4_10.setRecord410YearTv(record410YearTv.getText().toString());
        record4_10.setRecord410GestationalWeekTv(record410GestationalWeekTv.getText().toString());
        record4_10.setRecord410BloodPressureTv(record410BloodPressureTv.getText().toString());
        record4_10.setRecord410WeightEt(record410WeightEt.getText().toString());
        record4_10.setRecord410UterusHeightEt(record410UterusHeightEt.getText().toString());
        record4_10.setRecord410FetalPositionEt(record410FetalPositionEt.getText().toString());
        record4_10.setRecord410FetalHeartSoundEt(record410FetalHeartSoundEt.getText().toString());
        record4_10.setRecord410UrineProteinEt(record410UrineProteinEt.getText().toString());
        record4_10.setRecord410HemoglobinEt(record410HemoglobinEt.getText().toString());
        record4_10.setRecord410HighRiskFactorEt(record410HighRiskFactorEt.getText().toString());
        record4_10.setRecord410GuidelinesEt(record410GuidelinesEt.getText().toString());
        record4_10.setRecord410DateOfReservationTv(record410DateOfReservationTv.getText().toString());
        record4_10.setRecord410ExaminerEt(record410ExaminerEt.getText().toString());
        return record4_10;
    }
    @Override
    public void back() {
        finish();
    }

    /**
     * Called for the title bar's right-hand text, the 保存 label set in onCreate.
     */
    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }
}
