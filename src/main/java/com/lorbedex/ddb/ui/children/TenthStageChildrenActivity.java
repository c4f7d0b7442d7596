/*
 * Loads, shows and saves one stage of a child record as a form of text fields, pickers and yes/no
 * radio groups. On creation it builds a UniqueId from the stored manual id and the TYPE and
 * SUBMIT_TAG constants, hands it to a ChildrenPresenterImp and asks it to load existing data. The
 * loaded JSON arrives in onGetSuccess, which fills the text fields and checks the radio button
 * whose label matches each stored answer. Saving, from the save view or the title bar's right
 * button, reads every widget back through buildParams and passes the result to presenter.submit.
 * Radio answers are stored as the button's visible label, so loading and saving both depend on
 * those labels staying unchanged.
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
import com.lorbedex.ddb.ui.children.entity.TenthStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

/**
 * The title-bar callback supplies back and rightClick, and the activity passes itself to the
 * presenter it creates.
 */
public class TenthStageChildrenActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * Together with MANUALID, these two constants form the UniqueId key that picks the record the
     * presenter loads and submits.
     */
    public static final String TYPE = "CHILDREN";
    public static final String SUBMIT_TAG = "TENTH_STAGE_CHILDREN";
    /**
     * Read once, when the instance is constructed, from the "MANUAL_ID" preference with an
     * empty-string default; a preference change after that is not seen by this activity.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    @BindView(R.id.tenth_children_full_two_time_tv)
    TextView tenthChildrenFullTwoTimeTv;
    @BindView(R.id.tenth_children_eat_dairy_et)
    EditText tenthChildrenEatDairyEt;
    /**
     * Declared as a TextView rather than an EditText because its value comes from the number
     * picker opened in init, not from typing.
     */
    @BindView(R.id.tenth_children_eat_meat_num_et)
    TextView tenthChildrenEatMeatNumEt;
    /**
     * Each yes/no pair sits in the RadioGroup bound after it; loading and saving read only the
     * groups, never these button fields directly.
     */
    @BindView(R.id.tenth_children_eat_vegetables_yes_rb)
    AppCompatRadioButton tenthChildrenEatVegetablesYesRb;
    @BindView(R.id.tenth_children_eat_vegetables_no_rb)
    AppCompatRadioButton tenthChildrenEatVegetablesNoRb;
    @BindView(R.id.tenth_children_is_eat_vegetables_rg)
    RadioGroup tenthChildrenIsEatVegetablesRg;
    @BindView(R.id.tenth_children_gargle_yes_rb)
    AppCompatRadioButton tenthChildrenGargleYesRb;
    @BindView(R.id.tenth_children_gargle_no_rb)
    AppCompatRadioButton tenthChildrenGargleNoRb;
    @BindView(R.id.tenth_children_is_gargle_rg)
    RadioGroup tenthChildrenIsGargleRg;
    @BindView(R.id.tenth_children_draw_yes_rb)
    AppCompatRadioButton tenthChildrenDrawYesRb;
    @BindView(R.id.tenth_children_draw_no_rb)
    AppCompatRadioButton tenthChildrenDrawNoRb;
    @BindView(R.id.tenth_children_is_draw_rg)
    RadioGroup tenthChildrenIsDrawRg;
    @BindView(R.id.tenth_children_say_goods_yes_rg)
    AppCompatRadioButton tenthChildrenSayGoodsYesRg;
    @BindView(R.id.tenth_children_say_goods_no_rg)
    AppCompatRadioButton tenthChildrenSayGoodsNoRg;
    @BindView(R.id.tenth_children_is_say_goods_rg)
    RadioGroup tenthChildrenIsSayGoodsRg;
    @BindView(R.id.tenth_children_do_simple_things_yes_rb)
    AppCompatRadioButton tenthChildrenDoSimpleThingsYesRb;
    @BindView(R.id.tenth_children_do_simple_things_no_rb)
    AppCompatRadioButton tenthChildrenDoSimpleThingsNoRb;
    @BindView(R.id.tenth_children_is_do_simple_things_rg)
    RadioGroup tenthChildrenIsDoSimpleThingsRg;
    @BindView(R.id.tenth_children_eat_yourself_yes_rb)
    AppCompatRadioButton tenthChildrenEatYourselfYesRb;
    @BindView(R.id.tenth_children_eat_yourself_no_rb)
    AppCompatRadioButton tenthChildrenEatYourselfNoRb;
    @BindView(R.id.tenth_children_is_eat_yourself_rg)
    RadioGroup tenthChildrenIsEatYourselfRg;
    @BindView(R.id.tenth_children_up_the_steps_yes_rb)
    AppCompatRadioButton tenthChildrenUpTheStepsYesRb;
    @BindView(R.id.tenth_children_up_the_steps_no_rb)
    AppCompatRadioButton tenthChildrenUpTheStepsNoRb;
    @BindView(R.id.tenth_children_is_up_the_steps_rg)
    RadioGroup tenthChildrenIsUpTheStepsRg;
    @BindView(R.id.tenth_children_informal_essay_et)
    EditText tenthChildrenInformalEssayEt;
    @BindView(R.id.tenth_children_message_et)
    EditText tenthChildrenMessageEt;
    @BindView(R.id.tenth_children_save)
    TextView tenthChildrenSave;

    /**
     * Assigned in init; it stays null until onCreate has run.
     */
    ChildrenPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout, registers this activity for the title-bar callbacks, and supplies the
        // title text and the label of the right-hand button.
        setContentViewForRightText(R.layout.activity_tenth_stage_children, this, "2岁育儿记录", "保存");
        // Binding has to follow setContentViewForRightText, because it looks views up in the
        // inflated layout, and it has to precede init, which uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The same key is given to the presenter for both loading and submitting, so both act on
        // one record.
        UniqueId id = new UniqueId(MANUALID, TYPE, SUBMIT_TAG);
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, id);
        // Starts the load only; the form fields are filled later, in onGetSuccess.
        presenter.findData();

        tenthChildrenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same submit path as rightClick, so both save routes send identical data.
                presenter.submit(buildParams());
            }
        });

        tenthChildrenFullTwoTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text view is passed to the picker, which shows the chosen date in it;
                // buildParams later reads that text back.
                WheelPicker.showDate(activityThis, tenthChildrenFullTwoTimeTv);
            }
        });
        tenthChildrenEatMeatNumEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker writes the chosen number into this view, with 0 and 22 passed as its
                // bounds.
                WheelPicker.showNumPicker(activityThis, tenthChildrenEatMeatNumEt, 0, 22);
            }
        });
    }

    @Override
    public void onGetSuccess(Object result) {
        // The base class handles the result first; form filling happens only afterwards.
        super.onGetSuccess(result);
        Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the full generic type
        // Result<List<TenthStageChildren>>, which a plain class literal would lose, so Gson can
        // build the nested list of entities.
        Result<List<TenthStageChildren>> data = gson.fromJson(result.toString(), new TypeToken<Result<List<TenthStageChildren>>>() {
        }.getType());
        // Only code 200 fills the form; any other code leaves the widgets as they are. A 200
        // result must carry at least one record, and only the first is used.
        if (data.getCode() == 200) {
            TenthStageChildren detail = data.getResult().get(0);
            tenthChildrenFullTwoTimeTv.setText(detail.getTenthChildrenFullTwoTimeTv());
            tenthChildrenEatDairyEt.setText(detail.getTenthChildrenEatDairyEt());
            tenthChildrenEatMeatNumEt.setText(detail.getTenthChildrenEatMeatNumEt());


            //判断按钮
            if (detail.getTenthChildrenIsEatVegetablesRg() != null && !detail.getTenthChildrenIsEatVegetablesRg().equals("") && !detail.getTenthChildrenIsEatVegetablesRg().equals("null")) {
                // A stored answer that is null, empty or the literal text "null" skips the group
                // and leaves it unchecked; otherwise every child button is compared with the
                // answer.
                for (int i = 0; i < tenthChildrenIsEatVegetablesRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) tenthChildrenIsEatVegetablesRg.getChildAt(i);
                    // Spaces are stripped on both sides before comparing, so a stored "A B"
                    // matches a button labelled "AB". The pattern is a single ordinary space, so
                    // tabs and other whitespace are kept.
                    if (rb.getText().toString().replaceAll(" ", "").equals(detail.getTenthChildrenIsEatVegetablesRg().replaceAll(" ", ""))) {
                        // Checking a button inside a RadioGroup unchecks its siblings, so if two
                        // labels matched, the later child would stay checked.
                        rb.setChecked(true);
                    }
                }
            }

            // The same matching runs for each remaining group: null, empty and "null" answers are
            // skipped, and comparisons ignore spaces.
            if (detail.getTenthChildrenIsGargleRg() != null && !detail.getTenthChildrenIsGargleRg().equals("") && !detail.getTenthChildrenIsGargleRg().equals("null")) {
                for (int i = 0; i < tenthChildrenIsGargleRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) tenthChildrenIsGargleRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(detail.getTenthChildrenIsGargleRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if (detail.getTenthChildrenIsDrawRg() != null && !detail.getTenthChildrenIsDrawRg().equals("") && !detail.getTenthChildrenIsDrawRg().equals("null")) {
                for (int i = 0; i < tenthChildrenIsDrawRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) tenthChildrenIsDrawRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(detail.getTenthChildrenIsDrawRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if (detail.getTenthChildrenIsSayGoodsRg() != null && !detail.getTenthChildrenIsSayGoodsRg().equals("") && !detail.getTenthChildrenIsSayGoodsRg().equals("null")) {
                for (int i = 0; i < tenthChildrenIsSayGoodsRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) tenthChildrenIsSayGoodsRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(detail.getTenthChildrenIsSayGoodsRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            if (detail.getTenthChildrenIsDoSimpleThingsRg() != null && !detail.getTenthChildrenIsDoSimpleThingsRg().equals("") && !detail.getTenthChildrenIsDoSimpleThingsRg().equals("null")) {
                for (int i = 0; i < tenthChildrenIsDoSimpleThingsRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) tenthChildrenIsDoSimpleThingsRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(detail.getTenthChildrenIsDoSimpleThingsRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if (detail.getTenthChildrenIsEatYourselfRg() != null && !detail.getTenthChildrenIsEatYourselfRg().equals("") && !detail.getTenthChildrenIsEatYourselfRg().equals("null")) {
                for (int i = 0; i < tenthChildrenIsEatYourselfRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) tenthChildrenIsEatYourselfRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(detail.getTenthChildrenIsEatYourselfRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if (detail.getTenthChildrenIsUpTheStepsRg() != null && !detail.getTenthChildrenIsUpTheStepsRg().equals("") && !detail.getTenthChildrenIsUpTheStepsRg().equals("null")) {
                for (int i = 0; i < tenthChildrenIsUpTheStepsRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) tenthChildrenIsUpTheStepsRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(detail.getTenthChildrenIsUpTheStepsRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }


            // Free-text fields take the stored strings as they are, with no null or "null"
            // filtering like the radio groups get.
            tenthChildrenInformalEssayEt.setText(detail.getTenthChildrenInformalEssayEt());
            tenthChildrenMessageEt.setText(detail.getTenthChildrenMessageEt());
        }
    }

    /**
     * Builds a new entity on every call from the current widget state, leaving the form itself
     * untouched.
     */
    TenthStageChildren buildParams() {
        TenthStageChildren params = new TenthStageChildren();
        params.setTenthChildrenFullTwoTimeTv(tenthChildrenFullTwoTimeTv.getText().toString());
        params.setTenthChildrenEatDairyEt(tenthChildrenEatDairyEt.getText().toString());
        params.setTenthChildrenEatMeatNumEt(tenthChildrenEatMeatNumEt.getText().toString());

        RadioButton rb;

        // Starts empty, so an unanswered group is submitted as "" rather than null.
        String isEatVegetables = "";
        // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById(-1) returns
        // null, so the null check below covers the unanswered case.
        rb = (RadioButton) findViewById(tenthChildrenIsEatVegetablesRg.getCheckedRadioButtonId());
        if (rb != null) {
            // The label text is saved, not the view id, and onGetSuccess matches on this same text
            // when the form is reloaded.
            isEatVegetables += rb.getText().toString();
        }
        params.setTenthChildrenIsEatVegetablesRg(isEatVegetables);
        String isGargleRg = "";
        // The same rb variable is reused for each group; each lookup replaces the previous value
        // before it is read.
        rb = (RadioButton) findViewById(tenthChildrenIsGargleRg.getCheckedRadioButtonId());
        if (rb != null) {
            isGargleRg += rb.getText().toString();
        }
        params.setTenthChildrenIsGargleRg(isGargleRg);
        String isDrawRg = "";
        rb = (RadioButton) findViewById(tenthChildrenIsDrawRg.getCheckedRadioButtonId());
        if (rb != null) {
            isDrawRg += rb.getText().toString();
        }
        params.setTenthChildrenIsDrawRg(isDrawRg);
        String isSayGoodsRg = "";
        rb = (RadioButton) findViewById(tenthChildrenIsSayGoodsRg.getCheckedRadioButtonId());
        if (rb != null) {
            isSayGoodsRg += rb.getText().toString();
        }
        params.setTenthChildrenIsSayGoodsRg(isSayGoodsRg);
        String isDoSimpleThingsRg = "";
        rb = (RadioButton) findViewById(tenthChildrenIsDoSimpleThingsRg.getCheckedRadioButtonId());
        if (rb != null) {
            isDoSimpleThingsRg += rb.getText().toString();
        }
        params.setTenthChildrenIsDoSimpleThingsRg(isDoSimpleThingsRg);
        String isEatYourselfRg = "";
        rb = (RadioButton) findViewById(tenthChildrenIsEatYourselfRg.getCheckedRadioButtonId());
        if (rb != null) {
            isEatYourselfRg += rb.getText().toString();
        }
        params.setTenthChildrenIsEatYourselfRg(isEatYourselfRg);
        String isUpTheStepsRg = "";
        rb = (RadioButton) findViewById(tenthChildrenIsUpTheStepsRg.getCheckedRadioButtonId());
        if (rb != null) {
            isUpTheStepsRg += rb.getText().toString();
        }
        params.setTenthChildrenIsUpTheStepsRg(isUpTheStepsRg);

        // Free-text fields are copied as typed, including any spaces.
        params.setTenthChildrenInformalEssayEt(tenthChildrenInformalEssayEt.getText().toString());
        params.setTenthChildrenMessageEt(tenthChildrenMessageEt.getText().toString());

        return params;
    }

    @Override
    public void back() {
        // Closes the form without submitting, so any unsaved edits are discarded.
        finish();
    }

    @Override
    public void rightClick() {
        // Reads the form again at the moment of the click, so it sends whatever the widgets show
        // at that time.
        presenter.submit(buildParams());
    }
}
