/*
 * Shows a yes/no questionnaire with date and free-text fields, loads any saved answers into it,
 * and sends the current answers when the user saves. onCreate sets the layout and title bar, binds
 * the view fields, then init builds a ChildrenPresenterImp keyed by the manual id, type and tag
 * and asks it for stored data. onGetSuccess parses its argument's string form as JSON and maps
 * each saved answer back to a date text, a checked radio button or an edit field. Saving from
 * either the save view or the title bar's right action turns the widgets into a
 * FifteenthStageChildren through buildParams and passes it to the presenter's submit.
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
import com.lorbedex.ddb.ui.children.entity.FifteenthStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

/**
 * 6岁育儿记录
 */
public class FifteenthStageChildrenActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {
    /**
     * Created in init, so it is null until onCreate has run; it loads the stored record and
     * accepts submissions.
     */
    ChildrenPresenter presenter;
    /**
     * Read once, when the activity object is constructed and before onCreate, from shared
     * preferences through the xUtils application context; a missing MANUAL_ID key gives an empty
     * string.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");
    /**
     * TYPE and SUBMIT_TAG, together with MANUALID, form the UniqueId key that tells the presenter
     * which record this screen reads and writes.
     */
    public static final String TYPE = "CHILDREN";
    public static final String SUBMIT_TAG = "FIFTEENTH_STAGE_CHILDREN";

    /**
     * The view fields are assigned by ButterKnife.bind in onCreate and stay null before that call;
     * this one holds the picked date, which is sent as plain text.
     */
    TextView fifteenthChildrenFullSixTimeTv;
    AppCompatRadioButton fifteenthChildrenDoHouseworkYesRb;
    AppCompatRadioButton fifteenthChildrenDoHouseworkNoRb;
    /**
     * Each question has a yes button, a no button and a group; only the group is read when saving
     * and restoring.
     */
    RadioGroup fifteenthChildrenIsDoHouseworkRg;
    AppCompatRadioButton fifteenthChildrenShareYesRb;
    AppCompatRadioButton fifteenthChildrenShareNoRb;
    RadioGroup fifteenthChildrenIsShareRg;
    AppCompatRadioButton fifteenthChildrenToeTheMarkYesRb;
    AppCompatRadioButton fifteenthChildrenToeTheMarkNoRb;
    RadioGroup fifteenthChildrenIsToeTheMarkRg;
    AppCompatRadioButton fifteenthChildrenWriteNameYesRb;
    AppCompatRadioButton fifteenthChildrenWriteNameNoRb;
    RadioGroup fifteenthChildrenIsWriteNameRg;
    AppCompatRadioButton fifteenthChildrenExpressionYesRb;
    AppCompatRadioButton fifteenthChildrenExpressionNoRb;
    RadioGroup fifteenthChildrenIsExpressionRg;
    AppCompatRadioButton fifteenthChildrenCosplayYesRb;
    AppCompatRadioButton fifteenthChildrenCosplayNoRb;
    RadioGroup fifteenthChildrenIsCosplayRg;
    AppCompatRadioButton fifteenthChildrenDrawSquareYesRb;
    AppCompatRadioButton fifteenthChildrenDrawSquareNoRb;
    RadioGroup fifteenthChildrenIsDrawSquareRg;
    AppCompatRadioButton fifteenthChildrenRunYesRb;
    AppCompatRadioButton fifteenthChildrenRunNoRb;
    RadioGroup fifteenthChildrenIsRunRg;
    EditText fifteenthChildrenInformalEssayEt;
    EditText fifteenthChildrenMessageEt;
    TextView fifteenthChildrenSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout with a title and right-side text and passes this activity as the title
        // bar callback; this must come before bind so the views exist to be found.
        setContentViewForRightText(R.layout.activity_fifteenth_stage_children, this, "6岁育儿记录", "保存");
        ButterKnife.bind(this);
        // init runs last because it dereferences the bound views right away.
        init();
    }

    private void init() {
        // The key built from MANUALID, TYPE and SUBMIT_TAG decides which stored record findData
        // loads and which one submit writes.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // Loading starts before any listener is attached; the loaded record is applied to the
        // widgets in onGetSuccess.
        presenter.findData();
        fifteenthChildrenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh snapshot from the current widgets, so nothing is cached
                // between saves.
                presenter.submit(buildParams());
            }
        });

        fifteenthChildrenFullSixTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The TextView is handed to the picker, and buildParams reads whatever text it
                // holds at save time.
                WheelPicker.showDate(activityThis, fifteenthChildrenFullSixTimeTv);
            }
        });
    }

    /**
     * Builds the entity from widget state: the date and text fields give their current text, and
     * each yes/no question gives the label of its checked button.
     */
    FifteenthStageChildren buildParams() {
        FifteenthStageChildren stageChildren = new FifteenthStageChildren();
        stageChildren.setFifteenthChildrenFullSixTimeTv(fifteenthChildrenFullSixTimeTv.getText().toString());
        RadioButton radioButton;
        // When nothing is checked, getCheckedRadioButtonId returns -1, findViewById(-1) returns
        // null, and the answer becomes an empty string; appending the empty string changes
        // nothing.
        radioButton = findViewById(fifteenthChildrenIsDoHouseworkRg.getCheckedRadioButtonId());
        stageChildren.setFifteenthChildrenIsDoHouseworkRg(radioButton != null ? radioButton.getText().toString() + "" : "");
        radioButton = findViewById(fifteenthChildrenIsShareRg.getCheckedRadioButtonId());
        stageChildren.setFifteenthChildrenIsShareRg(radioButton != null ? radioButton.getText().toString() + "" : "");
        radioButton = findViewById(fifteenthChildrenIsToeTheMarkRg.getCheckedRadioButtonId());
        stageChildren.setFifteenthChildrenIsToeTheMarkRg(radioButton != null ? radioButton.getText().toString() + "" : "");
        radioButton = findViewById(fifteenthChildrenIsWriteNameRg.getCheckedRadioButtonId());
        stageChildren.setFifteenthChildrenIsWriteNameRg(radioButton != null ? radioButton.getText().toString() + "" : "");
        radioButton = findViewById(fifteenthChildrenIsExpressionRg.getCheckedRadioButtonId());
        stageChildren.setFifteenthChildrenIsExpressionRg(radioButton != null ? radioButton.getText().toString() + "" : "");
        radioButton = findViewById(fifteenthChildrenIsCosplayRg.getCheckedRadioButtonId());
        stageChildren.setFifteenthChildrenIsCosplayRg(radioButton != null ? radioButton.getText().toString() + "" : "");
        radioButton = findViewById(fifteenthChildrenIsDrawSquareRg.getCheckedRadioButtonId());
        stageChildren.setFifteenthChildrenIsDrawSquareRg(radioButton != null ? radioButton.getText().toString() + "" : "");
        radioButton = findViewById(fifteenthChildrenIsRunRg.getCheckedRadioButtonId());
        stageChildren.setFifteenthChildrenIsRunRg(radioButton != null ? radioButton.getText().toString() + "" : "");
        // Free-text fields are taken as they are, empty input included.
        stageChildren.setFifteenthChildrenInformalEssayEt(fifteenthChildrenInformalEssayEt.getText().toString());
        stageChildren.setFifteenthChildrenMessageEt(fifteenthChildrenMessageEt.getText().toString());
        return stageChildren;
    }

    @Override
    public void onGetSuccess(Object object) {
        super.onGetSuccess(object);
        // The TypeToken keeps the generic list type, so Gson builds FifteenthStageChildren
        // elements inside the Result rather than untyped maps.
        Result<List<FifteenthStageChildren>> result = new Gson().fromJson(object.toString(), new TypeToken<Result<List<FifteenthStageChildren>>>() {
        }.getType());
        // Only code 200 fills the form; any other code leaves the widgets as they are.
        if (result.getCode() == 200) {
            List<FifteenthStageChildren> fifteenthStageChildren = result.getResult();
            // Only the first record is used, and the list must not be empty because get(0) on an
            // empty list throws.
            FifteenthStageChildren stageChildren = fifteenthStageChildren.get(0);
            // setText with a null value shows an empty field.
            fifteenthChildrenFullSixTimeTv.setText(stageChildren.getFifteenthChildrenFullSixTimeTv());
            // An answer is restored only if it is non-null, non-empty and not the literal text
            // "null"; then each button whose label equals it after removing all spaces is checked,
            // so a stored " A B" matches a button labeled "AB". When nothing matches, the group is
            // left unchanged.
            if (stageChildren.getFifteenthChildrenIsDoHouseworkRg() != null && !stageChildren.getFifteenthChildrenIsDoHouseworkRg().equals("") && !stageChildren.getFifteenthChildrenIsDoHouseworkRg().equals("null")) {
                for (int i = 0; i < fifteenthChildrenIsDoHouseworkRg.getChildCount(); i++) {
                    // The cast requires every child of the group to be a RadioButton; a child of
                    // any other type throws ClassCastException.
                    RadioButton rb = (RadioButton) fifteenthChildrenIsDoHouseworkRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(stageChildren.getFifteenthChildrenIsDoHouseworkRg().replaceAll(" ", ""))) {
                        // Checking a button inside a RadioGroup unchecks its siblings, so if the
                        // labels are unique, at most one button stays checked.
                        rb.setChecked(true);
                    }
                }
            }

            // The same restore rule repeats for each remaining question group.
            if (stageChildren.getFifteenthChildrenIsShareRg() != null && !stageChildren.getFifteenthChildrenIsShareRg().equals("") && !stageChildren.getFifteenthChildrenIsShareRg().equals("null")) {
                for (int i = 0; i < fifteenthChildrenIsShareRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifteenthChildrenIsShareRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(stageChildren.getFifteenthChildrenIsShareRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            if (stageChildren.getFifteenthChildrenIsToeTheMarkRg() != null && !stageChildren.getFifteenthChildrenIsToeTheMarkRg().equals("") && !stageChildren.getFifteenthChildrenIsToeTheMarkRg().equals("null")) {
                for (int i = 0; i < fifteenthChildrenIsToeTheMarkRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifteenthChildrenIsToeTheMarkRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(stageChildren.getFifteenthChildrenIsToeTheMarkRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            if (stageChildren.getFifteenthChildrenIsWriteNameRg() != null && !stageChildren.getFifteenthChildrenIsWriteNameRg().equals("") && !stageChildren.getFifteenthChildrenIsWriteNameRg().equals("null")) {
                for (int i = 0; i < fifteenthChildrenIsWriteNameRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifteenthChildrenIsWriteNameRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(stageChildren.getFifteenthChildrenIsWriteNameRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            if (stageChildren.getFifteenthChildrenIsExpressionRg() != null && !stageChildren.getFifteenthChildrenIsExpressionRg().equals("") && !stageChildren.getFifteenthChildrenIsExpressionRg().equals("null")) {
                for (int i = 0; i < fifteenthChildrenIsExpressionRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifteenthChildrenIsExpressionRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(stageChildren.getFifteenthChildrenIsExpressionRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            if (stageChildren.getFifteenthChildrenIsCosplayRg() != null && !stageChildren.getFifteenthChildrenIsCosplayRg().equals("") && !stageChildren.getFifteenthChildrenIsCosplayRg().equals("null")) {
                for (int i = 0; i < fifteenthChildrenIsCosplayRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifteenthChildrenIsCosplayRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(stageChildren.getFifteenthChildrenIsCosplayRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            if (stageChildren.getFifteenthChildrenIsDrawSquareRg() != null && !stageChildren.getFifteenthChildrenIsDrawSquareRg().equals("") && !stageChildren.getFifteenthChildrenIsDrawSquareRg().equals("null")) {
                for (int i = 0; i < fifteenthChildrenIsDrawSquareRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifteenthChildrenIsDrawSquareRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(stageChildren.getFifteenthChildrenIsDrawSquareRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            if (stageChildren.getFifteenthChildrenIsRunRg() != null && !stageChildren.getFifteenthChildrenIsRunRg().equals("") && !stageChildren.getFifteenthChildrenIsRunRg().equals("null")) {
                for (int i = 0; i < fifteenthChildrenIsRunRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifteenthChildrenIsRunRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(stageChildren.getFifteenthChildrenIsRunRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            // The text fields are restored last and directly, with no check for null or "null".
            fifteenthChildrenInformalEssayEt.setText(stageChildren.getFifteenthChildrenInformalEssayEt());
            fifteenthChildrenMessageEt.setText(stageChildren.getFifteenthChildrenMessageEt());
        }
    }

    @Override
    public void back() {
        // Closing discards any unsaved answers; nothing is submitted on back.
        finish();
    }

    @Override
    public void rightClick() {
        // Submits the same snapshot the save view does, so both paths send identical data for the
        // same widget state.
        presenter.submit(buildParams());
    }
}
