/*
 * Shows a stage record form for one child (a date, nine single-choice questions and two free-text
 * fields), loads any saved answers and submits the current answers. `init` builds a
 * `ChildrenPresenter` keyed by a `UniqueId` made of the stored manual id, `TYPE` and `SUBMIT_TAG`,
 * then asks it for the saved data. `onGetSuccess` writes a parsed response back into the widgets.
 * `buildParams` reads the widgets into a `TwelfthStageChildren` for the presenter's submit. Radio
 * answers travel as button label text both ways, so a saved record can only be restored while the
 * layout labels still read the same.
 */
package com.lorbedex.ddb.ui.children;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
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
import com.lorbedex.ddb.ui.children.entity.TwelfthStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

/**
 * Acts as its own title-bar callback through `back` and `rightClick`, and as the `ChildrenSync`
 * target handed to the presenter.
 */
public class TwelfthStageChildrenActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * `TYPE` and `SUBMIT_TAG` are combined with `MANUALID` into the `UniqueId` that identifies
     * this record, so changing either value points loads and saves at a different record.
     */
    public static final String TYPE = "CHILDREN";
    public static final String SUBMIT_TAG = "TWELFTH_STAGE_CHILDREN";
    /**
     * Holds the date picked through `WheelPicker`. Its displayed text is saved exactly as shown
     * and restored with `setText`.
     */
    @BindView(R.id.thirteenthChildrenFullThreeTimeTv)
    TextView thirteenthChildrenFullThreeTimeTv;
    /**
     * For every `RadioGroup` field below, `buildParams` saves the checked button's label and
     * `onGetSuccess` re-checks the child whose label matches. The Yes/No button fields are only
     * bound, never read by name.
     */
    @BindView(R.id.twelfthChildrenIsKindergartenRg)
    RadioGroup twelfthChildrenIsKindergartenRg;
    @BindView(R.id.twelfthChildrenKindergartenAllYesRb)
    AppCompatRadioButton twelfthChildrenKindergartenAllYesRb;
    @BindView(R.id.twelfthChildrenKindergartenDayYesRb)
    AppCompatRadioButton twelfthChildrenKindergartenDayYesRb;
    @BindView(R.id.twelfthChildrenKindergartenNoRb)
    AppCompatRadioButton twelfthChildrenKindergartenNoRb;
    @BindView(R.id.twelfthChildrenIsChewRg)
    RadioGroup twelfthChildrenIsChewRg;
    @BindView(R.id.twelfthChildrenChewYesRg)
    AppCompatRadioButton twelfthChildrenChewYesRg;
    @BindView(R.id.twelfthChildrenChewNoRg)
    AppCompatRadioButton twelfthChildrenChewNoRg;
    @BindView(R.id.twelfthChildrenIsBrushTeethRg)
    RadioGroup twelfthChildrenIsBrushTeethRg;
    @BindView(R.id.twelfthChildrenBrushTeethYesRg)
    AppCompatRadioButton twelfthChildrenBrushTeethYesRg;
    @BindView(R.id.twelfthChildrenBrushTeethNoRg)
    AppCompatRadioButton twelfthChildrenBrushTeethNoRg;
    @BindView(R.id.twelfthChildrenIsWashHandsRg)
    RadioGroup twelfthChildrenIsWashHandsRg;
    @BindView(R.id.twelfthChildrenWashHandsYesRb)
    AppCompatRadioButton twelfthChildrenWashHandsYesRb;
    @BindView(R.id.twelfthChildrenWashHandsNoRb)
    AppCompatRadioButton twelfthChildrenWashHandsNoRb;
    @BindView(R.id.twelfthChildrenIsMyopiaRg)
    RadioGroup twelfthChildrenIsMyopiaRg;
    @BindView(R.id.twelfthChildrenMyopiaYesRb)
    AppCompatRadioButton twelfthChildrenMyopiaYesRb;
    @BindView(R.id.twelfthChildrenMyopiaNoRb)
    AppCompatRadioButton twelfthChildrenMyopiaNoRb;
    @BindView(R.id.twelfthChildrenIsSayOwnNameRg)
    RadioGroup twelfthChildrenIsSayOwnNameRg;
    @BindView(R.id.twelfthChildrenSayOwnNameYesRb)
    AppCompatRadioButton twelfthChildrenSayOwnNameYesRb;
    @BindView(R.id.twelfthChildrenSayOwnNameNoRb)
    AppCompatRadioButton twelfthChildrenSayOwnNameNoRb;
    @BindView(R.id.twelfthChildrenIsPretendGameRg)
    RadioGroup twelfthChildrenIsPretendGameRg;
    @BindView(R.id.twelfthChildrenPretendGameYesRb)
    AppCompatRadioButton twelfthChildrenPretendGameYesRb;
    @BindView(R.id.twelfthChildrenPretendGameNoRb)
    AppCompatRadioButton twelfthChildrenPretendGameNoRb;
    @BindView(R.id.twelfthChildrenIsImitateDrawCircleRg)
    RadioGroup twelfthChildrenIsImitateDrawCircleRg;
    /**
     * The No button comes before Yes in this group, which does not matter because restoring
     * matches by label text, not by child position.
     */
    @BindView(R.id.twelfthChildrenImitateDrawCircleNoRb)
    AppCompatRadioButton twelfthChildrenImitateDrawCircleNoRb;
    @BindView(R.id.twelfthChildrenImitateDrawCircleYesRb)
    AppCompatRadioButton twelfthChildrenImitateDrawCircleYesRb;
    @BindView(R.id.twelfthChildrenIsJumpRg)
    RadioGroup twelfthChildrenIsJumpRg;
    @BindView(R.id.twelfthChildrenJumpNoRb)
    AppCompatRadioButton twelfthChildrenJumpNoRb;
    @BindView(R.id.twelfthChildrenJumpYesRb)
    AppCompatRadioButton twelfthChildrenJumpYesRb;
    @BindView(R.id.twelfthChildrenInformalEssayEt)
    EditText twelfthChildrenInformalEssayEt;
    @BindView(R.id.twelfthChildrenMessageEt)
    EditText twelfthChildrenMessageEt;
    @BindView(R.id.twelfthChildrenSave)
    TextView twelfthChildrenSave;
    /**
     * Assigned in `init`. Both save paths call it, so they need `onCreate` to have finished.
     */
    ChildrenPresenter presenter;
    /**
     * Read once, when the activity instance is constructed, with "" as the default when the key is
     * absent. A later change to the preference is not seen by this instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(),"MANUAL_ID","");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing `this` as the callback routes the title bar's back action to `back` and its
        // right-hand text action to `rightClick`.
        setContentViewForRightText(R.layout.activity_twelfth_stage_children, this, "3岁育儿记录", "保存");
        // Must follow `setContentView`, since the bound views come from that layout. Until this
        // runs, every `@BindView` field is null.
        ButterKnife.bind(this);
        // Runs after binding because it uses the bound views to attach listeners.
        init();
    }

    private void init() {
        // The presenter gets the application context plus this activity as its sync target.
        presenter = new ChildrenPresenterImp(getApplicationContext(),this,new UniqueId(MANUALID,TYPE,SUBMIT_TAG));
        // Requests the saved record. Widgets are filled only when a response reaches
        // `onGetSuccess`, so any answers typed before then may be overwritten.
        presenter.findData();
        twelfthChildrenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same action as `rightClick`: gather the current widget state and submit it.
                presenter.submit(buildParams());
            }
        });
        thirteenthChildrenFullThreeTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `activityThis` comes from `MyBaseActivity`. The picker writes the chosen date
                // into the same TextView that `buildParams` later reads.
                WheelPicker.showDate(activityThis, thirteenthChildrenFullThreeTimeTv);
            }
        });
    }

    /**
     * Builds the submit object from what is on screen right now; nothing is validated. An
     * unanswered group or empty field is sent as "".
     */
    TwelfthStageChildren buildParams() {
        TwelfthStageChildren params = new TwelfthStageChildren();
        params.setThirteenthChildrenFullThreeTimeTv(thirteenthChildrenFullThreeTimeTv.getText().toString());
        // `getCheckedRadioButtonId` returns -1 when nothing is checked, `findViewById(-1)` then
        // gives null, and the ternary stores "". For example, an untouched kindergarten group
        // yields "", while a checked button yields its label.
        RadioButton twelfthChildrenIsKindergartenButton = (RadioButton) findViewById(twelfthChildrenIsKindergartenRg.getCheckedRadioButtonId());
        params.setTwelfthChildrenIsKindergartenRg(twelfthChildrenIsKindergartenButton!=null?(""+twelfthChildrenIsKindergartenButton.getText().toString()):"");
        RadioButton twelfthChildrenIsChewButton = (RadioButton) findViewById(twelfthChildrenIsChewRg.getCheckedRadioButtonId());
        params.setTwelfthChildrenIsChewRg(twelfthChildrenIsChewButton!=null?(""+twelfthChildrenIsChewButton.getText().toString()):"");
        RadioButton twelfthChildrenIsBrushTeethButton = (RadioButton) findViewById(twelfthChildrenIsBrushTeethRg.getCheckedRadioButtonId());
        params.setTwelfthChildrenIsBrushTeethRg(twelfthChildrenIsBrushTeethButton!=null?(""+twelfthChildrenIsBrushTeethButton.getText().toString()):"");
        RadioButton twelfthChildrenIsWashHandsButton = (RadioButton) findViewById(twelfthChildrenIsWashHandsRg.getCheckedRadioButtonId());
        params.setTwelfthChildrenIsWashHandsRg(twelfthChildrenIsWashHandsButton!=null?(""+twelfthChildrenIsWashHandsButton.getText().toString()):"");
        RadioButton twelfthChildrenIsMyopiaButton = (RadioButton) findViewById(twelfthChildrenIsMyopiaRg.getCheckedRadioButtonId());
        params.setTwelfthChildrenIsMyopiaRg(twelfthChildrenIsMyopiaButton!=null?(""+twelfthChildrenIsMyopiaButton.getText().toString()):"");
        RadioButton twelfthChildrenIsSayOwnNameButton = (RadioButton) findViewById(twelfthChildrenIsSayOwnNameRg.getCheckedRadioButtonId());
        params.setTwelfthChildrenIsSayOwnNameRg(twelfthChildrenIsSayOwnNameButton!=null?(""+twelfthChildrenIsSayOwnNameButton.getText().toString()):"");
        RadioButton twelfthChildrenIsPretendGameButton = (RadioButton) findViewById(twelfthChildrenIsPretendGameRg.getCheckedRadioButtonId());
        params.setTwelfthChildrenIsPretendGameRg(twelfthChildrenIsPretendGameButton!=null?(""+twelfthChildrenIsPretendGameButton.getText().toString()):"");
        RadioButton twelfthChildrenIsImitateDrawCircleButton = (RadioButton) findViewById(twelfthChildrenIsImitateDrawCircleRg.getCheckedRadioButtonId());
        params.setTwelfthChildrenIsImitateDrawCircleRg(twelfthChildrenIsImitateDrawCircleButton!=null?(""+twelfthChildrenIsImitateDrawCircleButton.getText().toString()):"");
        RadioButton twelfthChildrenIsJumpButton = (RadioButton) findViewById(twelfthChildrenIsJumpRg.getCheckedRadioButtonId());
        params.setTwelfthChildrenIsJumpRg(twelfthChildrenIsJumpButton!=null?(""+twelfthChildrenIsJumpButton.getText().toString()):"");
        // The free-text fields are sent as typed, including "" when left blank.
        params.setTwelfthChildrenInformalEssayEt(twelfthChildrenInformalEssayEt.getText().toString());
        params.setTwelfthChildrenMessageEt(twelfthChildrenMessageEt.getText().toString());
        return params;
    }

    @Override
    public void onGetSuccess(Object response) {
        // Base-class handling runs first, then the response is parsed here.
        super.onGetSuccess(response);
        Gson gson = new Gson();
        // `response.toString()` must be JSON for a `Result` wrapping a list of records. Gson
        // throws `JsonSyntaxException` when the text is not valid JSON.
        Result<List<TwelfthStageChildren>> baseBean = gson.fromJson(response.toString(),
                new TypeToken<Result<List<TwelfthStageChildren>>>() {
                }.getType());
        // Only code 200 restores anything; any other code leaves the form as it is.
        if (baseBean.getCode() == 200) {
            List<TwelfthStageChildren> responseParams = baseBean.getResult();
            // A 200 response is expected to carry at least one record. Only the first one is used,
            // and the rest are ignored.
            TwelfthStageChildren params = responseParams.get(0);
            thirteenthChildrenFullThreeTimeTv.setText(params.getThirteenthChildrenFullThreeTimeTv());
            // Skips the group when the stored value is null, "", or the literal text "null",
            // leaving the group as it was. Otherwise every child is compared with all spaces
            // removed on both sides, so a stored "a b" matches a label "ab". Each child is cast to
            // `RadioButton`, so the group must contain nothing else.
            if (params.getTwelfthChildrenIsKindergartenRg()!=null&&!params.getTwelfthChildrenIsKindergartenRg().equals("")&&!params.getTwelfthChildrenIsKindergartenRg().equals("null")) {
                for (int i = 0; i < twelfthChildrenIsKindergartenRg.getChildCount(); i++) {
                    RadioButton childRadioButton = (RadioButton) twelfthChildrenIsKindergartenRg.getChildAt(i);
                    String value = params.getTwelfthChildrenIsKindergartenRg();
                    if (childRadioButton.getText().toString().replaceAll(" ", "").equals(value.replaceAll(" ",""))) {
                        // When more than one child matches, each one gets checked in turn. The
                        // `RadioGroup` keeps only the last as checked. If nothing matches, the
                        // group is left unchanged.
                        childRadioButton.setChecked(true);
                    }
                }
            }
            // Same skip-and-match rule as the kindergarten group, applied to its own field. A
            // value from one question is never tried against another group.
            if (params.getTwelfthChildrenIsChewRg()!=null&&!params.getTwelfthChildrenIsChewRg().equals("")&&!params.getTwelfthChildrenIsChewRg().equals("null")) {
                for (int i = 0; i < twelfthChildrenIsChewRg.getChildCount(); i++) {
                    RadioButton childRadioButton = (RadioButton) twelfthChildrenIsChewRg.getChildAt(i);
                    String value = params.getTwelfthChildrenIsChewRg();
                    if (childRadioButton.getText().toString().replaceAll(" ", "").equals(value.replaceAll(" ",""))) {
                        childRadioButton.setChecked(true);
                    }
                }
            }
            if (params.getTwelfthChildrenIsBrushTeethRg()!=null&&!params.getTwelfthChildrenIsBrushTeethRg().equals("")&&!params.getTwelfthChildrenIsBrushTeethRg().equals("null")) {
                for (int i = 0; i < twelfthChildrenIsBrushTeethRg.getChildCount(); i++) {
                    RadioButton childRadioButton = (RadioButton) twelfthChildrenIsBrushTeethRg.getChildAt(i);
                    String value = params.getTwelfthChildrenIsBrushTeethRg();
                    if (childRadioButton.getText().toString().replaceAll(" ", "").equals(value.replaceAll(" ",""))) {
                        childRadioButton.setChecked(true);
                    }
                }
            }
            if (params.getTwelfthChildrenIsWashHandsRg()!=null&&!params.getTwelfthChildrenIsWashHandsRg().equals("")&&!params.getTwelfthChildrenIsWashHandsRg().equals("null")) {
                for (int i = 0; i < twelfthChildrenIsWashHandsRg.getChildCount(); i++) {
                    RadioButton childRadioButton = (RadioButton) twelfthChildrenIsWashHandsRg.getChildAt(i);
                    String value = params.getTwelfthChildrenIsWashHandsRg();
                    if (childRadioButton.getText().toString().replaceAll(" ", "").equals(value.replaceAll(" ",""))) {
                        childRadioButton.setChecked(true);
                    }
                }
            }
            // Stored values are compared as plain label text, so a record saved with labels
            // different from the current layout leaves this group unchecked.
            if (params.getTwelfthChildrenIsMyopiaRg()!=null&&!params.getTwelfthChildrenIsMyopiaRg().equals("")&&!params.getTwelfthChildrenIsMyopiaRg().equals("null")) {
                for (int i = 0; i < twelfthChildrenIsMyopiaRg.getChildCount(); i++) {
                    RadioButton childRadioButton = (RadioButton) twelfthChildrenIsMyopiaRg.getChildAt(i);
                    String value = params.getTwelfthChildrenIsMyopiaRg();
                    if (childRadioButton.getText().toString().replaceAll(" ", "").equals(value.replaceAll(" ",""))) {
                        childRadioButton.setChecked(true);
                    }
                }
            }
            if (params.getTwelfthChildrenIsSayOwnNameRg()!=null&&!params.getTwelfthChildrenIsSayOwnNameRg().equals("")&&!params.getTwelfthChildrenIsSayOwnNameRg().equals("null")) {
                for (int i = 0; i < twelfthChildrenIsSayOwnNameRg.getChildCount(); i++) {
                    RadioButton childRadioButton = (RadioButton) twelfthChildrenIsSayOwnNameRg.getChildAt(i);
                    String value = params.getTwelfthChildrenIsSayOwnNameRg();
                    if (childRadioButton.getText().toString().replaceAll(" ", "").equals(value.replaceAll(" ",""))) {
                        childRadioButton.setChecked(true);
                    }
                }
            }
            if (params.getTwelfthChildrenIsPretendGameRg()!=null&&!params.getTwelfthChildrenIsPretendGameRg().equals("")&&!params.getTwelfthChildrenIsPretendGameRg().equals("null")) {
                for (int i = 0; i < twelfthChildrenIsPretendGameRg.getChildCount(); i++) {
                    RadioButton childRadioButton = (RadioButton) twelfthChildrenIsPretendGameRg.getChildAt(i);
                    String value = params.getTwelfthChildrenIsPretendGameRg();
                    if (childRadioButton.getText().toString().replaceAll(" ", "").equals(value.replaceAll(" ",""))) {
                        childRadioButton.setChecked(true);
                    }
                }
            }
            if (params.getTwelfthChildrenIsImitateDrawCircleRg()!=null&&!params.getTwelfthChildrenIsImitateDrawCircleRg().equals("")&&!params.getTwelfthChildrenIsImitateDrawCircleRg().equals("null")) {
                for (int i = 0; i < twelfthChildrenIsImitateDrawCircleRg.getChildCount(); i++) {
                    RadioButton childRadioButton = (RadioButton) twelfthChildrenIsImitateDrawCircleRg.getChildAt(i);
                    String value = params.getTwelfthChildrenIsImitateDrawCircleRg();
                    if (childRadioButton.getText().toString().replaceAll(" ", "").equals(value.replaceAll(" ",""))) {
                        childRadioButton.setChecked(true);
                    }
                }
            }
            // Last radio group. After it, the two free-text fields are restored without any null
            // or "null" check.
            if (params.getTwelfthChildrenIsJumpRg()!=null&&!params.getTwelfthChildrenIsJumpRg().equals("")&&!params.getTwelfthChildrenIsJumpRg().equals("null")) {
                for (int i = 0; i < twelfthChildrenIsJumpRg.getChildCount(); i++) {
                    RadioButton childRadioButton = (RadioButton) twelfthChildrenIsJumpRg.getChildAt(i);
                    String value = params.getTwelfthChildrenIsJumpRg();
                    if (childRadioButton.getText().toString().replaceAll(" ", "").equals(value.replaceAll(" ",""))) {
                        childRadioButton.setChecked(true);
                    }
                }
            }
            // `setText` replaces whatever the user may have typed before the response arrived.
            twelfthChildrenInformalEssayEt.setText(params.getTwelfthChildrenInformalEssayEt());
            twelfthChildrenMessageEt.setText(params.getTwelfthChildrenMessageEt());
        }
    }

    @Override
    public void back() {
        // Closes the form without submitting, so any unsaved edits are dropped.
        this.finish();
    }

    @Override
    public void rightClick() {
        // Right-hand title text action. Submits exactly what the save button submits, built fresh
        // from the widgets at click time.
        presenter.submit(buildParams());
    }
}
