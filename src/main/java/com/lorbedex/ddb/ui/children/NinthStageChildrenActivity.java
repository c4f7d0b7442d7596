/*
 * Shows a form with seven two-choice radio groups, a walking-time field and a free-text note,
 * fills it with any saved answers, and submits the current answers. init builds a
 * ChildrenPresenterImp keyed by a UniqueId made from the stored MANUAL_ID, TYPE and SUBMIT_TAG,
 * then asks it to find data. onGetSuccess parses the JSON reply and checks, in each group, the
 * radio button whose text matches the saved string. buildParams reads the views back into a
 * NinthStageChildren. Both the save view in the layout and the title bar's right text pass that
 * object to presenter.submit, so views must be bound before init runs.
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
import com.lorbedex.ddb.ui.children.entity.NinthStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

/**
 * Passes itself as the ControlltextTitleCallback in setContentViewForRightText, so back and
 * rightClick answer the title bar; it also passes itself to the presenter's constructor.
 */
public class NinthStageChildrenActivity extends MyBaseActivity
        implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * Created in init and null until then, so both click handlers and rightClick depend on
     * onCreate having run init.
     */
    ChildrenPresenter presenter;
    /**
     * TYPE and SUBMIT_TAG, together with MANUALID, form the UniqueId given to the presenter for
     * both loading and submitting.
     */
    public static final String TYPE = "CHILDREN";
    public static final String SUBMIT_TAG = "NINTH_STAGE_CHILDREN";
    /**
     * Read once from SharedPreferences through the xUtils application context when the activity
     * object is constructed, before onCreate. It falls back to "" when no MANUAL_ID is stored, and
     * a later change to the preference is not seen by this instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    /**
     * These view fields are assigned by NinthStageChildrenActivity_ViewBinding during
     * ButterKnife.bind, so they must stay non-private for that class to write them.
     */
    AppCompatRadioButton ninthChildrenEatYesRb;
    AppCompatRadioButton ninthChildrenEatNoRb;
    RadioGroup ninthChildrenIsEatRg;
    AppCompatRadioButton ninthChildrenDrinkWaterYesRb;
    AppCompatRadioButton ninthChildrenDrinkWaterNoRb;
    RadioGroup ninthChildrenIsDrinkWaterRg;
    AppCompatRadioButton ninthChildrenGameYesRb;
    AppCompatRadioButton ninthChildrenGameNoRb;
    RadioGroup ninthChildrenIsGameRg;
    /**
     * Holds the walking-time answer as plain text: it is handed to WheelPicker on tap, filled from
     * the saved record in onGetSuccess, and read verbatim in buildParams.
     */
    TextView ninthChildrenIndependentWalkingTimeTv;
    AppCompatRadioButton ninthChildrenCallDadYesRb;
    AppCompatRadioButton ninthChildrenCallDadNoRb;
    RadioGroup ninthChildrenIsCallDadRg;
    AppCompatRadioButton ninthChildrenReferToPeopleYesRb;
    AppCompatRadioButton ninthChildrenReferToPeopleNoRb;
    RadioGroup ninthChildrenIsReferToPeopleRg;
    AppCompatRadioButton ninthChildrenEyeContactYesRb;
    AppCompatRadioButton ninthChildrenEyeContactNoRb;
    RadioGroup ninthChildrenIsEyeContactRg;
    AppCompatRadioButton ninthChildrenWalkAloneYesRb;
    AppCompatRadioButton ninthChildrenWalkAloneNoRb;
    RadioGroup ninthChildrenIsWalkAloneRg;
    EditText ninthChildrenInformalEssayEt;
    TextView ninthChildrenSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding searches the window's
        // views. The callback argument routes the title bar's back and right-text taps to back and
        // rightClick.
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_ninth_stage_children, this, "1岁6个月育儿记录", "保存");
        // Binding must come before init, which dereferences the bound fields right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The presenter receives the application context rather than the activity, plus this
        // activity and the record key.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // The form starts blank and is only filled when onGetSuccess handles the loaded record.
        presenter.findData();

        ninthChildrenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same action as rightClick: the views are read at the moment of the tap, not when
                // the screen opened.
                presenter.submit(buildParams());
            }
        });
        ninthChildrenIndependentWalkingTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The TextView itself is handed to WheelPicker; buildParams reads whatever text it
                // holds when saving.
                WheelPicker.showNumPicker(activityThis, ninthChildrenIndependentWalkingTimeTv, 10, 37);
            }
        });
    }

    @Override
    public void onGetSuccess(Object msg) {
        // Calls the base handler first. A TypeToken is needed so Gson knows the element type of
        // the generic list, which would otherwise be erased.
        super.onGetSuccess(msg);
        Result<List<NinthStageChildren>> result = new Gson().fromJson(msg.toString(), new TypeToken<Result<List<NinthStageChildren>>>() {
        }.getType());
        // Only code 200 fills the form; any other code leaves the views as they are. Only the
        // first record is used, so the list must hold at least one entry.
        if (result.getCode() == 200) {
            List<NinthStageChildren> dataList = result.getResult();
            NinthStageChildren container = dataList.get(0);

            // 回显吃饭
            if (container.getNinthChildrenIsEatRg() != null && !container.getNinthChildrenIsEatRg().equals("") && !container.getNinthChildrenIsEatRg().equals("null")) {
                // Runs only when the saved value is non-null, non-empty and not the literal string
                // "null". Each direct child of the group is cast to RadioButton, so the group may
                // hold nothing else. Texts are compared with all spaces removed, so a saved "A B"
                // matches a button labelled "AB". If no text matches, nothing is checked. The same
                // scheme repeats for the six groups below.
                for (int j = 0; j < ninthChildrenIsEatRg.getChildCount(); j++) {
                    RadioButton rb = (RadioButton) ninthChildrenIsEatRg.getChildAt(j);
                    String s1 = rb.getText().toString().replaceAll(" ", "");
                    String s2 = container.getNinthChildrenIsEatRg().replaceAll(" ", "");
                    if (s1.equals(s2)) {
                        // Checking a button in a RadioGroup unchecks the group's earlier choice,
                        // so if two buttons matched, the later one would stay checked.
                        rb.setChecked(true);
                    }
                }
            }
            // 回显喝水
            if (container.getNinthChildrenIsDrinkWaterRg() != null && !container.getNinthChildrenIsDrinkWaterRg().equals("") && !container.getNinthChildrenIsDrinkWaterRg().equals("null")) {
                for (int j = 0; j < ninthChildrenIsDrinkWaterRg.getChildCount(); j++) {
                    RadioButton rb = (RadioButton) ninthChildrenIsDrinkWaterRg.getChildAt(j);
                    String s1 = rb.getText().toString().replaceAll(" ", "");
                    String s2 = container.getNinthChildrenIsDrinkWaterRg().replaceAll(" ", "");
                    if (s1.equals(s2)) {
                        rb.setChecked(true);
                    }
                }
            }
            // 回显玩耍
            if (container.getNinthChildrenIsGameRg() != null && !container.getNinthChildrenIsGameRg().equals("") && !container.getNinthChildrenIsGameRg().equals("null")) {
                for (int j = 0; j < ninthChildrenIsGameRg.getChildCount(); j++) {
                    RadioButton rb = (RadioButton) ninthChildrenIsGameRg.getChildAt(j);
                    String s1 = rb.getText().toString().replaceAll(" ", "");
                    String s2 = container.getNinthChildrenIsGameRg().replaceAll(" ", "");
                    if (s1.equals(s2)) {
                        rb.setChecked(true);
                    }
                }
            }
            // Set without a null check; a TextView shows a null value as empty text.
            ninthChildrenIndependentWalkingTimeTv.setText(container.getNinthChildrenIndependentWalkingTimeTv());
            // 回显呼叫爸爸
            if (container.getNinthChildrenIsCallDadRg() != null && !container.getNinthChildrenIsCallDadRg().equals("") && !container.getNinthChildrenIsCallDadRg().equals("null")) {
                for (int j = 0; j < ninthChildrenIsCallDadRg.getChildCount(); j++) {
                    RadioButton rb = (RadioButton) ninthChildrenIsCallDadRg.getChildAt(j);
                    String s1 = rb.getText().toString().replaceAll(" ", "");
                    String s2 = container.getNinthChildrenIsCallDadRg().replaceAll(" ", "");
                    if (s1.equals(s2)) {
                        rb.setChecked(true);
                    }
                }
            }
            // 回显指认人
            if (container.getNinthChildrenIsReferToPeopleRg() != null && !container.getNinthChildrenIsReferToPeopleRg().equals("") && !container.getNinthChildrenIsReferToPeopleRg().equals("null")) {
                for (int j = 0; j < ninthChildrenIsReferToPeopleRg.getChildCount(); j++) {
                    RadioButton rb = (RadioButton) ninthChildrenIsReferToPeopleRg.getChildAt(j);
                    String s1 = rb.getText().toString().replaceAll(" ", "");
                    String s2 = container.getNinthChildrenIsReferToPeopleRg().replaceAll(" ", "");
                    if (s1.equals(s2)) {
                        rb.setChecked(true);
                    }
                }
            }
            // 回显有眼神接触
            if (container.getNinthChildrenIsEyeContactRg() != null && !container.getNinthChildrenIsEyeContactRg().equals("") && !container.getNinthChildrenIsEyeContactRg().equals("null")) {
                for (int j = 0; j < ninthChildrenIsEyeContactRg.getChildCount(); j++) {
                    RadioButton rb = (RadioButton) ninthChildrenIsEyeContactRg.getChildAt(j);
                    String s1 = rb.getText().toString().replaceAll(" ", "");
                    String s2 = container.getNinthChildrenIsEyeContactRg().replaceAll(" ", "");
                    if (s1.equals(s2)) {
                        rb.setChecked(true);
                    }
                }
            }
            // 回显独立行走
            if (container.getNinthChildrenIsWalkAloneRg() != null && !container.getNinthChildrenIsWalkAloneRg().equals("") && !container.getNinthChildrenIsWalkAloneRg().equals("null")) {
                for (int j = 0; j < ninthChildrenIsWalkAloneRg.getChildCount(); j++) {
                    RadioButton rb = (RadioButton) ninthChildrenIsWalkAloneRg.getChildAt(j);
                    String s1 = rb.getText().toString().replaceAll(" ", "");
                    String s2 = container.getNinthChildrenIsWalkAloneRg().replaceAll(" ", "");
                    if (s1.equals(s2)) {
                        rb.setChecked(true);
                    }
                }
            }

            // Unlike the radio groups, the note is not filtered for the literal "null" string
            // before it is shown.
            ninthChildrenInformalEssayEt.setText(container.getNinthChildrenInformalEssayEt());
        }
    }

    /**
     * Reads every view into a new NinthStageChildren. For a group with nothing checked,
     * getCheckedRadioButtonId returns -1, findViewById(-1) returns null, and the field is set to
     * "". Otherwise the button's text is stored unchanged, spaces included; the space-stripping
     * comparison in onGetSuccess lets such text match again on reload.
     */
    NinthStageChildren buildParams() {
        NinthStageChildren params = new NinthStageChildren();
        // 吃饭
        RadioButton rb1 = (RadioButton) findViewById(ninthChildrenIsEatRg.getCheckedRadioButtonId());
        String eatStr = rb1 == null ? "" : ("" + rb1.getText().toString());
        params.setNinthChildrenIsEatRg(eatStr);
        // 喝水
        RadioButton rb2 = (RadioButton) findViewById(ninthChildrenIsDrinkWaterRg.getCheckedRadioButtonId());
        String drinkWaterStr = rb2 == null ? "" : ("" + rb2.getText().toString());
        params.setNinthChildrenIsDrinkWaterRg(drinkWaterStr);
        // 玩耍
        RadioButton rb3 = (RadioButton) findViewById(ninthChildrenIsGameRg.getCheckedRadioButtonId());
        String gameStr = rb3 == null ? "" : ("" + rb3.getText().toString());
        params.setNinthChildrenIsGameRg(gameStr);
        // 会独立行走的时间
        params.setNinthChildrenIndependentWalkingTimeTv(ninthChildrenIndependentWalkingTimeTv.getText().toString());
        // 呼叫爸爸
        RadioButton rb4 = (RadioButton) findViewById(ninthChildrenIsCallDadRg.getCheckedRadioButtonId());
        String callDadStr = rb4 == null ? "" : ("" + rb4.getText().toString());
        params.setNinthChildrenIsCallDadRg(callDadStr);
        // 指认人
        RadioButton rb5 = (RadioButton) findViewById(ninthChildrenIsReferToPeopleRg.getCheckedRadioButtonId());
        String referToPeopleStr = rb5 == null ? "" : ("" + rb5.getText().toString());
        params.setNinthChildrenIsReferToPeopleRg(referToPeopleStr);
        // 有眼神接触
        RadioButton rb6 = (RadioButton) findViewById(ninthChildrenIsEyeContactRg.getCheckedRadioButtonId());
        String eyeContactStr = rb6 == null ? "" : ("" + rb6.getText().toString());
        params.setNinthChildrenIsEyeContactRg(eyeContactStr);
        // 独立行走
        RadioButton rb7 = (RadioButton) findViewById(ninthChildrenIsWalkAloneRg.getCheckedRadioButtonId());
        String walkAloneStr = rb7 == null ? "" : ("" + rb7.getText().toString());
        params.setNinthChildrenIsWalkAloneRg(walkAloneStr);

        // The typed note is stored as is, so an untouched field is sent as "".
        params.setNinthChildrenInformalEssayEt(ninthChildrenInformalEssayEt.getText().toString());
        return params;
    }

    @Override
    public void back() {
        // Closes the activity without submitting, so any unsaved answers are dropped.
        finish();
    }

    @Override
    public void rightClick() {
        // Builds the parameters from the views at the moment of the tap, exactly like the save
        // view's listener.
        presenter.submit(buildParams());
    }

}
