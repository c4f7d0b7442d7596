/*
 * Presents the one-year child care form, fills it from a JSON reply and turns the entries back
 * into an EighthStageChildren object for submission. onCreate lays out the screen and lets
 * ButterKnife bind the view fields. init then builds a ChildrenPresenter keyed by a UniqueId and
 * asks it for existing data. onGetSuccess parses the reply and writes the first record into text
 * views and radio groups, matching radio buttons by their label. The save text view and the title
 * bar's right action both pass buildParams to presenter.submit, so both routes send the same
 * snapshot of the form.
 */
package com.lorbedex.ddb.ui.children;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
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
import com.lorbedex.ddb.ui.children.entity.EighthStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

/**
 * 儿童保健一岁记录表
 */

public class EighthStageChildrenActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback,ChildrenSync {

    /**
     * Read once when the activity instance is constructed, from the "MANUAL_ID" shared preference,
     * with "" when the key is absent; later changes to the preference do not reach an activity
     * already created.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(),"MANUAL_ID","");
    /**
     * TYPE and SUBMIT_TAG, together with MANUALID, form the UniqueId handed to the presenter in
     * init.
     */
    public final static String TYPE="CHILDREN";
    public final static String SUBMIT_TAG="EIGHTH_STAGE_CHILDREN";

    /**
     * Created in init; every load and submit of this form goes through it.
     */
    ChildrenPresenter presenter;


    /**
     * The fields below have no assignment in this class; the ButterKnife binding sets them from
     * the layout, so they are null until ButterKnife.bind runs.
     */
    TextView eighthChildrenHeadDateTv;
    AppCompatRadioButton eighthChildrenContinueFeedByMotherMilk1Rb;
    AppCompatRadioButton eighthChildrenContinueFeedByMotherMilk2Rb;
    /**
     * Each question is a RadioGroup, and the stored answer is the text of the checked button, not
     * its id or position.
     */
    RadioGroup eighthChildrenContinueFeedByMotherMilkRg;
    AppCompatRadioButton eighthChildrenEatSituation1Rb;
    AppCompatRadioButton eighthChildrenEatSituation2Rb;
    RadioGroup eighthChildrenEatSituationRg;
    TextView eighthChildrenEatNumEverydayTv;
    TextView eighthChildrenToothNumTv;
    AppCompatRadioButton eighthChildrenKnowCallName1Rb;
    AppCompatRadioButton eighthChildrenKnowCallName2Rb;
    RadioGroup eighthChildrenKnowCallNameRg;
    AppCompatRadioButton eighthChildrenCopyBayOrWelcome1Rb;
    AppCompatRadioButton eighthChildrenCopyBayOrWelcome2Rb;
    RadioGroup eighthChildrenCopyBayOrWelcomeRg;
    AppCompatRadioButton eighthChildrenTakeSomethingByFinger1Rb;
    AppCompatRadioButton eighthChildrenTakeSomethingByFinger2Rb;
    RadioGroup eighthChildrenTakeSomethingByFingerRg;
    AppCompatRadioButton eighthChildrenStandBySomething1Rb;
    AppCompatRadioButton eighthChildrenStandBySomething2Rb;
    RadioGroup eighthChildrenStandBySomethingRg;
    EditText eighthChildrenParentSayEt;
    EditText eighthChildrenParentSayToOneYearBirthdayEt;
    TextView eighthChildrenSaveTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_eighth_stage_children,this,"1岁育儿记录","保存");
        // Must come after the layout is set and before init, since init attaches listeners to
        // these fields and would hit null references otherwise.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The presenter gets the application context rather than the activity, plus this activity
        // as its ChildrenSync callback.
        presenter=new ChildrenPresenterImp(getApplicationContext(),this,new UniqueId(MANUALID,TYPE,SUBMIT_TAG));
        presenter.findData();
        // Saving from this view and from rightClick share buildParams, so both send the form as it
        // stands at the moment of the tap.
        eighthChildrenSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
        // Both count fields use the same WheelPicker helper, each passing its own view; the head
        // date field below uses the date variant instead.
        eighthChildrenEatNumEverydayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDayLongPicker(activityThis,eighthChildrenEatNumEverydayTv);
            }
        });
        eighthChildrenToothNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDayLongPicker(activityThis,eighthChildrenToothNumTv);
            }
        });
        eighthChildrenHeadDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis,eighthChildrenHeadDateTv);
            }
        });
    }

    @Override
    public void onGetSuccess(Object response) {
        // The base class handling runs first; the parsing below only adds the form update.
        super.onGetSuccess(response);
        Gson gson=new Gson();
        // The reply is taken through toString and read as JSON into a Result wrapping a list of
        // records; a reply that is not such JSON makes Gson throw here.
        Result<List<EighthStageChildren>> resultList=gson.fromJson(response.toString(),new TypeToken<Result<List<EighthStageChildren>>>(){}.getType());
        // Any code other than 200 leaves the form as laid out, with nothing filled in.
        if(resultList.getCode()==200){
            List<EighthStageChildren> childrenList=resultList.getResult();
            // Only the first record is shown; the list is expected to hold at least one.
            EighthStageChildren children = childrenList.get(0);
            eighthChildrenHeadDateTv.setText(children.getEighthChildrenHeadDateTv());
            // A stored answer that is null, empty or the literal text "null" leaves the group with
            // no selection. For other values each child of the group is cast to RadioButton and
            // checked when its label equals the answer with all spaces removed from both, so a
            // stored "a b" matches a button labelled "ab". If two buttons matched, the later one
            // ends up checked, since a group keeps a single selection.
            if(children.getEighthChildrenContinueFeedByMotherMilkRg()!=null&&!children.getEighthChildrenContinueFeedByMotherMilkRg().equals("")&&!children.getEighthChildrenContinueFeedByMotherMilkRg().equals("null")) {
                for (int i = 0; i < eighthChildrenContinueFeedByMotherMilkRg.getChildCount(); i++) {
                    RadioButton tmpRb = (RadioButton) eighthChildrenContinueFeedByMotherMilkRg.getChildAt(i);
                    if (tmpRb.getText().toString().replaceAll(" ", "").equals(children.getEighthChildrenContinueFeedByMotherMilkRg().replaceAll(" ", "")))
                        tmpRb.setChecked(true);
                }
            }
            // Same label matching as above, applied in turn to each remaining radio group.
            if(children.getEighthChildrenEatSituationRg()!=null&&!children.getEighthChildrenEatSituationRg().equals("")&&!children.getEighthChildrenEatSituationRg().equals("null")) {
                for (int i = 0; i < eighthChildrenEatSituationRg.getChildCount(); i++) {
                    RadioButton tmpRb = (RadioButton) eighthChildrenEatSituationRg.getChildAt(i);
                    if (tmpRb.getText().toString().replaceAll(" ", "").equals(children.getEighthChildrenEatSituationRg().replaceAll(" ", "")))
                        tmpRb.setChecked(true);
                }
            }
            // Text fields are set straight from the record; a null value gives an empty view.
            eighthChildrenEatNumEverydayTv.setText(children.getEighthChildrenEatNumEverydayTv());
            eighthChildrenToothNumTv.setText(children.getEighthChildrenToothNumTv());
            if(children.getEighthChildrenKnowCallNameRg()!=null&&!children.getEighthChildrenKnowCallNameRg().equals("")&&!children.getEighthChildrenKnowCallNameRg().equals("null")) {
                for (int i = 0; i < eighthChildrenKnowCallNameRg.getChildCount(); i++) {
                    RadioButton tmpRb = (RadioButton) eighthChildrenKnowCallNameRg.getChildAt(i);
                    if (tmpRb.getText().toString().replaceAll(" ", "").equals(children.getEighthChildrenKnowCallNameRg().replaceAll(" ", "")))
                        tmpRb.setChecked(true);
                }
            }
            if(children.getEighthChildrenCopyBayOrWelcomeRg()!=null&&!children.getEighthChildrenCopyBayOrWelcomeRg().equals("")&&!children.getEighthChildrenCopyBayOrWelcomeRg().equals("null")) {
                for (int i = 0; i < eighthChildrenCopyBayOrWelcomeRg.getChildCount(); i++) {
                    RadioButton tmpRb = (RadioButton) eighthChildrenCopyBayOrWelcomeRg.getChildAt(i);
                    if (tmpRb.getText().toString().replaceAll(" ", "").equals(children.getEighthChildrenCopyBayOrWelcomeRg().replaceAll(" ", "")))
                        tmpRb.setChecked(true);
                }
            }
            if(children.getEighthChildrenTakeSomethingByFingerRg()!=null&&!children.getEighthChildrenTakeSomethingByFingerRg().equals("")&&!children.getEighthChildrenTakeSomethingByFingerRg().equals("null")) {
                for (int i = 0; i < eighthChildrenTakeSomethingByFingerRg.getChildCount(); i++) {
                    RadioButton tmpRb = (RadioButton) eighthChildrenTakeSomethingByFingerRg.getChildAt(i);
                    if (tmpRb.getText().toString().replaceAll(" ", "").equals(children.getEighthChildrenTakeSomethingByFingerRg().replaceAll(" ", "")))
                        tmpRb.setChecked(true);
                }
            }
            if(children.getEighthChildrenStandBySomethingRg()!=null&&!children.getEighthChildrenStandBySomethingRg().equals("")&&!children.getEighthChildrenStandBySomethingRg().equals("null")) {
                for (int i = 0; i < eighthChildrenStandBySomethingRg.getChildCount(); i++) {
                    RadioButton tmpRb = (RadioButton) eighthChildrenStandBySomethingRg.getChildAt(i);
                    if (tmpRb.getText().toString().replaceAll(" ", "").equals(children.getEighthChildrenStandBySomethingRg().replaceAll(" ", "")))
                        tmpRb.setChecked(true);
                }
            }
            eighthChildrenParentSayEt.setText(children.getEighthChildrenParentSayEt());
            eighthChildrenParentSayToOneYearBirthdayEt.setText(children.getEighthChildrenParentSayToOneYearBirthdayEt());

        }
    }
    /**
     * Builds a fresh record from what the form currently shows, one setter per question, with no
     * validation, so unanswered fields go out as empty strings.
     */
    EighthStageChildren buildParams(){
        EighthStageChildren eighthStageChildren=new EighthStageChildren();
        eighthStageChildren.setEighthChildrenHeadDateTv(eighthChildrenHeadDateTv.getText().toString());
        // getCheckedRadioButtonId returns -1 when nothing is selected; findViewById then returns
        // null, and the answer is stored as "" instead of a label.
        RadioButton tmpRb=findViewById(eighthChildrenContinueFeedByMotherMilkRg.getCheckedRadioButtonId());
        eighthStageChildren.setEighthChildrenContinueFeedByMotherMilkRg((tmpRb!=null)?""+tmpRb.getText().toString():"");
        tmpRb=findViewById(eighthChildrenEatSituationRg.getCheckedRadioButtonId());
        eighthStageChildren.setEighthChildrenEatSituationRg((tmpRb!=null)?""+tmpRb.getText().toString():"");
        eighthStageChildren.setEighthChildrenEatNumEverydayTv(eighthChildrenEatNumEverydayTv.getText().toString());
        eighthStageChildren.setEighthChildrenToothNumTv(eighthChildrenToothNumTv.getText().toString());
        tmpRb=findViewById(eighthChildrenKnowCallNameRg.getCheckedRadioButtonId());
        eighthStageChildren.setEighthChildrenKnowCallNameRg((tmpRb!=null)?""+tmpRb.getText().toString():"");
        tmpRb=findViewById(eighthChildrenCopyBayOrWelcomeRg.getCheckedRadioButtonId());
        eighthStageChildren.setEighthChildrenCopyBayOrWelcomeRg((tmpRb!=null)?""+tmpRb.getText().toString():"");
        tmpRb=findViewById(eighthChildrenTakeSomethingByFingerRg.getCheckedRadioButtonId());
        eighthStageChildren.setEighthChildrenTakeSomethingByFingerRg((tmpRb!=null)?""+tmpRb.getText().toString():"");
        tmpRb=findViewById(eighthChildrenStandBySomethingRg.getCheckedRadioButtonId());
        eighthStageChildren.setEighthChildrenStandBySomethingRg((tmpRb!=null)?""+tmpRb.getText().toString():"");
        // Free-text answers are copied as typed, blank ones included.
        eighthStageChildren.setEighthChildrenParentSayEt(eighthChildrenParentSayEt.getText().toString());
        eighthStageChildren.setEighthChildrenParentSayToOneYearBirthdayEt(eighthChildrenParentSayToOneYearBirthdayEt.getText().toString());
        return eighthStageChildren;
    }

    @Override
    public void back() {
        // Leaving the screen discards unsaved entries; nothing is submitted on back.
        finish();
    }

    @Override
    public void rightClick() {
        // Same submit as the save view's click listener.
        presenter.submit(buildParams());
    }
}
