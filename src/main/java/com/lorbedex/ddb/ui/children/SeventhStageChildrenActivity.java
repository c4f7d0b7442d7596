/*
 * Shows and edits a childcare record form with three date fields, five radio groups and a
 * free-text note. Like SeventhInspectActivity, it binds views, builds a ChildrenPresenter keyed by
 * the stored manual id, TYPE and its own SUBMIT_TAG, and requests saved data at start.
 * onGetSuccess fills the views from the first parsed record and matches radio buttons by label.
 * buildParams turns the current view state into a SeventhStageChildren, which either the in-page
 * save button or the title bar's right button submits.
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
import com.lorbedex.ddb.ui.children.entity.SeventhStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

public class SeventhStageChildrenActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * Differs from SeventhInspectActivity.SUBMIT_TAG while TYPE is shared, so the UniqueId below
     * points the presenter at this form's data.
     */
    public static final String SUBMIT_TAG = "SEVENTH_STAGE_CHILDREN";
    public static final String TYPE = "CHILDREN";

    TextView seventhChildrenAddMeatMonthTv;
    TextView seventhChildrenAddAggMonthTv;
    TextView seventhChildrenFirstToothTv;
    AppCompatRadioButton seventhChildrenPlayHideCatGame1Rb;
    AppCompatRadioButton seventhChildrenPlayHideCatGame2Rb;
    RadioGroup seventhChildrenPlayHideCatGameRg;
    AppCompatRadioButton seventhChildrenAnswerAfterHearSound1Rb;
    AppCompatRadioButton seventhChildrenAnswerAfterHearSound2Rb;
    RadioGroup seventhChildrenAnswerAfterHearSoundRg;
    AppCompatRadioButton seventhChildrenKnowStrangerOrFriend1Rb;
    AppCompatRadioButton seventhChildrenKnowStrangerOrFriend2Rb;
    RadioGroup seventhChildrenKnowStrangerOrFriendRg;
    AppCompatRadioButton seventhChildrenPassToysByHand1Rb;
    AppCompatRadioButton seventhChildrenPassToysByHand2Rb;
    RadioGroup seventhChildrenPassToysByHandRg;
    AppCompatRadioButton seventhChildrenCanSitSelf1Rb;
    AppCompatRadioButton seventhChildrenCanSitSelf2Rb;
    RadioGroup seventhChildrenCanSitSelfRg;
    EditText seventhChildrenParentSayEt;
    TextView seventhChildrenSaveTv;

    ChildrenPresenter presenter;

    /**
     * Read once at construction; defaults to an empty string when no manual id is stored.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the title callback ties the title bar's back and right-button actions to
        // back() and rightClick().
        setContentViewForRightText(R.layout.activity_seventh_stage_children, this, "8个月育儿记录", "保存");
        // Must run before init, which dereferences the bound view fields.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // Requests the saved record. The reply is handled in onGetSuccess, which overwrites with
        // setText whatever the user has already filled into the text fields by then.
        presenter.findData();

        // The save button and rightClick both submit a new snapshot from buildParams.
        seventhChildrenSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
        // The three date fields are filled only through WheelPicker.showDayLongPicker, with the
        // tapped TextView as its target; buildParams later reads their text as it stands.
        seventhChildrenAddMeatMonthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDayLongPicker(activityThis, seventhChildrenAddMeatMonthTv);
            }
        });
        seventhChildrenAddAggMonthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDayLongPicker(activityThis, seventhChildrenAddAggMonthTv);
            }
        });
        seventhChildrenFirstToothTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDayLongPicker(activityThis, seventhChildrenFirstToothTv);
            }
        });
    }

    @Override
    public void onGetSuccess(Object result) {
        super.onGetSuccess(result);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type
        // Result<List<SeventhStageChildren>> at runtime so Gson can build the list elements.
        Type type = new TypeToken<Result<List<SeventhStageChildren>>>() {
        }.getType();
        Result<List<SeventhStageChildren>> person = gson.fromJson(result.toString(), type);
        // Codes other than 200 leave the form untouched. With 200, at least one record is expected
        // and only the first is shown.
        if (person.getCode() == 200) {
            List<SeventhStageChildren> data = person.getResult();
            SeventhStageChildren seventhStageChildren = data.get(0);
            seventhChildrenAddMeatMonthTv.setText(seventhStageChildren.getSeventhChildrenAddMeatMonthTv());
            seventhChildrenAddAggMonthTv.setText(seventhStageChildren.getSeventhChildrenAddAggMonthTv());
            seventhChildrenFirstToothTv.setText(seventhStageChildren.getSeventhChildrenFirstToothTv());
            // Each group is restored only when the stored answer is non-null, non-empty and not
            // the literal text "null"; the empty case is what buildParams writes for an unanswered
            // group. Otherwise the button whose label equals the stored answer after removing all
            // spaces is checked, e.g. a stored "Can " matches the label "Can".
            if (seventhStageChildren.getSeventhChildrenPlayHideCatGameRg() != null && !seventhStageChildren.getSeventhChildrenPlayHideCatGameRg().equals("") && !seventhStageChildren.getSeventhChildrenPlayHideCatGameRg().equals("null")) {
                for (int i = 0; i < seventhChildrenPlayHideCatGameRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) seventhChildrenPlayHideCatGameRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(seventhStageChildren.getSeventhChildrenPlayHideCatGameRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if (seventhStageChildren.getSeventhChildrenAnswerAfterHearSoundRg() != null && !seventhStageChildren.getSeventhChildrenAnswerAfterHearSoundRg().equals("") && !seventhStageChildren.getSeventhChildrenAnswerAfterHearSoundRg().equals("null")) {
                for (int i = 0; i < seventhChildrenAnswerAfterHearSoundRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) seventhChildrenAnswerAfterHearSoundRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(seventhStageChildren.getSeventhChildrenAnswerAfterHearSoundRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if (seventhStageChildren.getSeventhChildrenKnowStrangerOrFriendRg() != null && !seventhStageChildren.getSeventhChildrenKnowStrangerOrFriendRg().equals("") && !seventhStageChildren.getSeventhChildrenKnowStrangerOrFriendRg().equals("null")) {
                for (int i = 0; i < seventhChildrenKnowStrangerOrFriendRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) seventhChildrenKnowStrangerOrFriendRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(seventhStageChildren.getSeventhChildrenKnowStrangerOrFriendRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if (seventhStageChildren.getSeventhChildrenPassToysByHandRg() != null && !seventhStageChildren.getSeventhChildrenPassToysByHandRg().equals("") && !seventhStageChildren.getSeventhChildrenPassToysByHandRg().equals("null")) {
                for (int i = 0; i < seventhChildrenPassToysByHandRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) seventhChildrenPassToysByHandRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(seventhStageChildren.getSeventhChildrenPassToysByHandRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if (seventhStageChildren.getSeventhChildrenCanSitSelfRg() != null && !seventhStageChildren.getSeventhChildrenCanSitSelfRg().equals("") && !seventhStageChildren.getSeventhChildrenCanSitSelfRg().equals("null")) {
                for (int i = 0; i < seventhChildrenCanSitSelfRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) seventhChildrenCanSitSelfRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(seventhStageChildren.getSeventhChildrenCanSitSelfRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            seventhChildrenParentSayEt.setText(seventhStageChildren.getSeventhChildrenParentSayEt());
        }
    }


    /**
     * Builds a new record from what is on screen at call time. Unlike
     * SeventhInspectActivity.buildParams, an unanswered radio group is stored as an empty string
     * rather than left unset.
     */
    SeventhStageChildren buildParams(){
        SeventhStageChildren seventhStageChildren = new SeventhStageChildren();
        seventhStageChildren.setSeventhChildrenAddMeatMonthTv(seventhChildrenAddMeatMonthTv.getText().toString());
        seventhStageChildren.setSeventhChildrenAddAggMonthTv(seventhChildrenAddAggMonthTv.getText().toString());
        seventhStageChildren.setSeventhChildrenFirstToothTv(seventhChildrenFirstToothTv.getText().toString());
        // getCheckedRadioButtonId gives -1 with no selection, findViewById(-1) returns null, and
        // the ternary turns that into an empty string. The trailing + "" does not change a
        // non-null label.
        RadioButton PlayHideCatGameRb = (RadioButton) findViewById(seventhChildrenPlayHideCatGameRg.getCheckedRadioButtonId());
        seventhStageChildren.setSeventhChildrenPlayHideCatGameRg(PlayHideCatGameRb != null ? PlayHideCatGameRb.getText().toString() + "" : "");
        RadioButton AnswerAfterHearSoundRb = (RadioButton) findViewById(seventhChildrenAnswerAfterHearSoundRg.getCheckedRadioButtonId());
        seventhStageChildren.setSeventhChildrenAnswerAfterHearSoundRg(AnswerAfterHearSoundRb != null ? AnswerAfterHearSoundRb.getText().toString() + "" : "");
        RadioButton KnowStrangerOrFriendRb = (RadioButton) findViewById(seventhChildrenKnowStrangerOrFriendRg.getCheckedRadioButtonId());
        seventhStageChildren.setSeventhChildrenKnowStrangerOrFriendRg(KnowStrangerOrFriendRb != null ? KnowStrangerOrFriendRb.getText().toString() + "" : "");
        RadioButton PassToysByHandRb = (RadioButton) findViewById(seventhChildrenPassToysByHandRg.getCheckedRadioButtonId());
        seventhStageChildren.setSeventhChildrenPassToysByHandRg(PassToysByHandRb != null ? PassToysByHandRb.getText().toString() + "" : "");
        RadioButton CanSitSelfRb = (RadioButton) findViewById(seventhChildrenCanSitSelfRg.getCheckedRadioButtonId());
        seventhStageChildren.setSeventhChildrenCanSitSelfRg(CanSitSelfRb != null ? CanSitSelfRb.getText().toString() + "" : "");
        seventhStageChildren.setSeventhChildrenParentSayEt(seventhChildrenParentSayEt.getText().toString());

        return seventhStageChildren;
    }


    @Override
    public void back() {
        // finish() closes the activity directly, whereas SeventhInspectActivity.back() goes
        // through the inherited finishActivity().
        finish();
    }

    @Override
    public void rightClick() {
        // Submits the same snapshot as the in-page save button, so both paths send the same data
        // for the same screen state.
        presenter.submit(buildParams());
    }
}
