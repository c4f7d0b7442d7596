/*
 * Shows and saves a one-month children's care form with the same load and submit flow as
 * FourthInspectActivity. init builds a presenter keyed by the stored manual id, TYPE and
 * SUBMIT_TAG, requests existing data, and wires the save view and five pickers. onGetSuccess fills
 * the text views and checks the matching radio buttons from the first record of a code-200 result,
 * and buildParams reads everything back into a FourthStageChildren. An unselected group is saved
 * as an empty string, which the load side skips, so both directions agree on what "no choice"
 * looks like.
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
import com.lorbedex.ddb.ui.children.entity.FourthStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class FourthStageChildrenActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {
    public static final String TYPE = "CHILDREN";
    public static final String SUBMIT_TAG = "FOURTH_STAGE_CHILDREN";
    /**
     * Read once, when the activity object is created, with an empty-string fallback; a later
     * change to the stored MANUAL_ID is seen only by a new instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    /**
     * Never given a click listener, so its text comes only from the layout or a loaded record, yet
     * buildParams still sends it back on every submit.
     */
    TextView fourthChildrenHeaderDataTv;
    TextView fourthChildrenUmbilicalCordDownDateTv;
    TextView fourthChildrenSkinYellowFinishDateTv;
    TextView fourthChildrenEatMilkNumTv;
    TextView fourthChildrenUrineNumTv;
    TextView fourthChildrenShitNumTv;
    AppCompatRadioButton fourthChildrenFeedType1Rb;
    AppCompatRadioButton fourthChildrenFeedType2Rb;
    AppCompatRadioButton fourthChildrenFeedType3Rb;
    /**
     * Each group's choice is saved and restored by its button's label text, not by view id, so
     * renaming a button's label in the layout stops it from matching records saved earlier.
     */
    RadioGroup fourthChildrenFeedTypeRg;
    AppCompatRadioButton fourthChildrenEatMilkSituation1Rb;
    AppCompatRadioButton fourthChildrenEatMilkSituation2Rb;
    RadioGroup fourthChildrenEatMilkSituationRg;
    AppCompatRadioButton fourthChildrenBoomFearMoveOrCry1Rb;
    AppCompatRadioButton fourthChildrenBoomFearMoveOrCry2Rb;
    RadioGroup fourthChildrenBoomFearMoveOrCryRg;
    AppCompatRadioButton fourthChildrenCryAlwaysCalmHardlyFalseRb;
    AppCompatRadioButton fourthChildrenCryAlwaysCalmHardlyTrueRb;
    RadioGroup fourthChildrenCryAlwaysCalmHardlyRg;
    AppCompatRadioButton fourthChildrenEatVitamin1Rb;
    AppCompatRadioButton fourthChildrenEatVitamin2Rb;
    RadioGroup fourthChildrenEatVitaminRg;
    EditText fourthChildrenParentSayEt;
    TextView fourthChildrenSave;

    /**
     * Created in init and shared by the save view and rightClick.
     */
    ChildrenPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_fourth_stage_children, this, "一个月育儿记录", "保存");
        // The layout must be set before binding, and init reads the bound fields, so these three
        // calls keep this order.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The UniqueId combines the stored manual id with this screen's own TYPE and SUBMIT_TAG,
        // so load and submit address this form's record; findData is requested before the
        // listeners below exist.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        presenter.findData();
        // The in-page save view and the title bar's right text both submit a fresh buildParams
        // snapshot.
        fourthChildrenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
        fourthChildrenUmbilicalCordDownDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same showDayLongPicker serves the two date views and the three ...NumTv
                // views below; each listener passes the picker its own TextView.
                WheelPicker.showDayLongPicker(activityThis,
                        fourthChildrenUmbilicalCordDownDateTv);
            }
        });
        fourthChildrenSkinYellowFinishDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDayLongPicker(activityThis,
                        fourthChildrenSkinYellowFinishDateTv);
            }
        });
        fourthChildrenEatMilkNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDayLongPicker(activityThis,
                        fourthChildrenEatMilkNumTv);
            }
        });
        fourthChildrenUrineNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDayLongPicker(activityThis,
                        fourthChildrenUrineNumTv);
            }
        });
        fourthChildrenShitNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDayLongPicker(activityThis,
                        fourthChildrenShitNumTv);
            }
        });
    }

    @Override
    public void onGetSuccess(Object object) {
        super.onGetSuccess(object);
        // The payload's string form is parsed as a Result wrapping a list; only a 200 code updates
        // the views, and only the first element is used.
        Result<List<FourthStageChildren>> result = new Gson().fromJson(object.toString(),
                new TypeToken<Result<List<FourthStageChildren>>>() {
                }.getType());
        if (result.getCode() == 200) {
            List<FourthStageChildren> records = result.getResult();
            FourthStageChildren record = records.get(0);
            fourthChildrenHeaderDataTv.setText(record.getFourthChildrenHeaderDataTv());
            fourthChildrenUmbilicalCordDownDateTv.setText(record.getFourthChildrenUmbilicalCordDownDateTv());
            fourthChildrenSkinYellowFinishDateTv.setText(record.getFourthChildrenSkinYellowFinishDateTv());
            fourthChildrenEatMilkNumTv.setText(record.getFourthChildrenEatMilkNumTv());
            fourthChildrenUrineNumTv.setText(record.getFourthChildrenUrineNumTv());
            fourthChildrenShitNumTv.setText(record.getFourthChildrenShitNumTv());
            // Besides null, both the empty string that buildParams writes for an unselected group
            // and the literal text "null" count as no selection, and the group is left as it is.
            if (record.getFourthChildrenFeedTypeRg() != null && !record.getFourthChildrenFeedTypeRg().equals("")
                    && !record.getFourthChildrenFeedTypeRg().equals("null")) {
                for (int i = 0; i < fourthChildrenFeedTypeRg.getChildCount(); i++) {
                    RadioButton button = (RadioButton) fourthChildrenFeedTypeRg.getChildAt(i);
                    // Every space is removed on both sides before comparing, so a stored "Type 1"
                    // checks a button labelled "Type1"; if two labels matched, the later child
                    // would stay checked, since a RadioGroup keeps one checked button.
                    if (button.getText().toString().replaceAll(" ", "").equals(record.getFourthChildrenFeedTypeRg().replaceAll(" ", ""))) {
                        button.setChecked(true);
                    }
                }
            }
            // Same skip rules and space-insensitive label match as the feed-type group; the three
            // groups below repeat it.
            if (record.getFourthChildrenEatMilkSituationRg() != null && !record.getFourthChildrenEatMilkSituationRg().equals("")
                    && !record.getFourthChildrenEatMilkSituationRg().equals("null")) {
                for (int i = 0; i < fourthChildrenEatMilkSituationRg.getChildCount(); i++) {
                    RadioButton button = (RadioButton) fourthChildrenEatMilkSituationRg.getChildAt(i);
                    if (button.getText().toString().replaceAll(" ", "").equals(record.getFourthChildrenEatMilkSituationRg().replaceAll(" ", ""))) {
                        button.setChecked(true);
                    }
                }
            }
            if (record.getFourthChildrenBoomFearMoveOrCryRg() != null && !record.getFourthChildrenBoomFearMoveOrCryRg().equals("")
                    && !record.getFourthChildrenBoomFearMoveOrCryRg().equals("null")) {
                for (int i = 0; i < fourthChildrenBoomFearMoveOrCryRg.getChildCount(); i++) {
                    RadioButton button = (RadioButton) fourthChildrenBoomFearMoveOrCryRg.getChildAt(i);
                    if (button.getText().toString().replaceAll(" ", "").equals(record.getFourthChildrenBoomFearMoveOrCryRg().replaceAll(" ", ""))) {
                        button.setChecked(true);
                    }
                }
            }
            if (record.getFourthChildrenCryAlwaysCalmHardlyRg() != null && !record.getFourthChildrenCryAlwaysCalmHardlyRg().equals("")
                    && !record.getFourthChildrenCryAlwaysCalmHardlyRg().equals("null")) {
                for (int i = 0; i < fourthChildrenCryAlwaysCalmHardlyRg.getChildCount(); i++) {
                    RadioButton button = (RadioButton) fourthChildrenCryAlwaysCalmHardlyRg.getChildAt(i);
                    if (button.getText().toString().replaceAll(" ", "").equals(record.getFourthChildrenCryAlwaysCalmHardlyRg().replaceAll(" ", ""))) {
                        button.setChecked(true);
                    }
                }
            }
            if (record.getFourthChildrenEatVitaminRg() != null && !record.getFourthChildrenEatVitaminRg().equals("")
                    && !record.getFourthChildrenEatVitaminRg().equals("null")) {
                for (int i = 0; i < fourthChildrenEatVitaminRg.getChildCount(); i++) {
                    RadioButton button = (RadioButton) fourthChildrenEatVitaminRg.getChildAt(i);
                    if (button.getText().toString().replaceAll(" ", "").equals(record.getFourthChildrenEatVitaminRg().replaceAll(" ", ""))) {
                        button.setChecked(true);
                    }
                }
            }
            fourthChildrenParentSayEt.setText(record.getFourthChildrenParentSayEt());
        }
    }

    @Override
    public void back() {

    }

    @Override
    public void rightClick() {
        // Submits exactly what the save view submits, so both save actions always send the same
        // data.
        presenter.submit(buildParams());
    }

    /**
     * Copies every view's current text into a new entity with no checks; radio groups contribute
     * their checked button's label.
     */
    FourthStageChildren buildParams() {
        FourthStageChildren record = new FourthStageChildren();
        record.setFourthChildrenHeaderDataTv(fourthChildrenHeaderDataTv.getText().toString());
        record.setFourthChildrenUmbilicalCordDownDateTv(fourthChildrenUmbilicalCordDownDateTv.getText().toString());
        record.setFourthChildrenSkinYellowFinishDateTv(fourthChildrenSkinYellowFinishDateTv.getText().toString());
        record.setFourthChildrenEatMilkNumTv(fourthChildrenEatMilkNumTv.getText().toString());
        record.setFourthChildrenUrineNumTv(fourthChildrenUrineNumTv.getText().toString());
        record.setFourthChildrenShitNumTv(fourthChildrenShitNumTv.getText().toString());
        // With nothing checked, getCheckedRadioButtonId gives -1 and findViewById(-1) returns
        // null, which leads to the else branch.
        RadioButton button1 = (RadioButton) findViewById(fourthChildrenFeedTypeRg.getCheckedRadioButtonId());
        if (button1 != null) {
            record.setFourthChildrenFeedTypeRg(button1.getText().toString() + "");
        } else {
            // Writes an empty string rather than leaving the field unset; onGetSuccess treats that
            // value as no selection when the record is loaded again.
            record.setFourthChildrenFeedTypeRg("");
        }
        RadioButton button2 = (RadioButton) findViewById(fourthChildrenEatMilkSituationRg.getCheckedRadioButtonId());
        if (button2 != null) {
            record.setFourthChildrenEatMilkSituationRg(button2.getText().toString() + "");
        } else {
            record.setFourthChildrenEatMilkSituationRg("");
        }
        RadioButton button3 = (RadioButton) findViewById(fourthChildrenBoomFearMoveOrCryRg.getCheckedRadioButtonId());
        if (button3 != null) {
            record.setFourthChildrenBoomFearMoveOrCryRg(button3.getText().toString() + "");
        } else {
            record.setFourthChildrenBoomFearMoveOrCryRg("");
        }
        RadioButton button4 = (RadioButton) findViewById(fourthChildrenCryAlwaysCalmHardlyRg.getCheckedRadioButtonId());
        if (button4 != null) {
            record.setFourthChildrenCryAlwaysCalmHardlyRg(button4.getText().toString() + "");
        } else {
            record.setFourthChildrenCryAlwaysCalmHardlyRg("");
        }
        RadioButton button5 = (RadioButton) findViewById(fourthChildrenEatVitaminRg.getCheckedRadioButtonId());
        if (button5 != null) {
            record.setFourthChildrenEatVitaminRg(button5.getText().toString() + "");
        } else {
            record.setFourthChildrenEatVitaminRg("");
        }
        // The free-text note is copied last, as typed, with no trimming.
        record.setFourthChildrenParentSayEt(fourthChildrenParentSayEt.getText().toString());
        return record;
    }
}
