/*
 * Shows a form for a mother's and a father's ages, heights, weights, BMI, health status and notes,
 * loads any saved record through a SelfRecordPresenter, and submits the form back through it.
 * onCreate sets the layout, binds the views and creates the presenter, which is asked for data at
 * once. The parsed reply reaches onGetSuccess, which fills the fields from the first returned
 * record. The radio groups show or hide each parent's illness detail box, and the height and
 * weight pickers recompute BMI when both values are filled. Saving, from the record view or the
 * title bar's right button, copies the current field texts into a RecordContentBean through
 * buildParams and hands it to the presenter.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnMoreItemPickListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.record.entity.RecordContentBean;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.SelfRecordPresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.SelfRecordPresenterImp;
import com.lorbedex.ddb.ui.record.sync.SelfRecordSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.Tools;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

/**
 * 基本信息自我记录界面
 */

public class SelfRecordActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback,
        SelfRecordSync {
    /**
     * Passed together with TYPE and manualId into the UniqueId that the presenter receives for
     * this record.
     */
    public static final String SUBMIT_TAG = "SELFRECORD";

    public static final String TYPE = "PREPREGNANCY";
    /**
     * Read once, when the activity object is constructed, from shared preferences through the
     * xUtils application context; it is an empty string if no MANUAL_ID is stored, and later
     * changes to that preference are not seen by this instance.
     */
    private String manualId = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    // 产妇年龄
    private TextView matherAge;
    // 孕期年龄
    private TextView matherPregnantAge;
    // 母亲身高
    private TextView matherHeightRecord;
    // 母亲体重
    private TextView matherWeightRecord;
    // 母亲疾病情况
    private RadioGroup matherRg;
    // 母亲身心健康
    private AppCompatRadioButton matherHealthyRb;
    // 母亲身心疾病
    private AppCompatRadioButton matherDiseaseRb;
    // 母亲患病详情
    private EditText isHaveMatherDisease;
    // 父亲年龄
    private TextView fatherAge;
    // 父亲孕期年龄
    private TextView fatherPregnantAge;
    // 父亲身高
    private TextView fatherHeightRecord;
    // 父亲体重
    private TextView fatherWeightRecord;
    // 父亲疾病情况
    private RadioGroup fatherRg;
    // 父亲身心健康
    private AppCompatRadioButton fatherHealthyRb;
    // 父亲身心疾病
    private AppCompatRadioButton fatherDiseaseRb;
    // 父亲患病详情
    private EditText isHaveFatherDisease;
    // 对妊娠意见
    private EditText pregnantIdea;
    // 记录
    private TextView keepRecord;

    /**
     * Created in initView; every load and submit goes through it, so it must exist before any
     * click listener can run.
     */
    private SelfRecordPresenter presenter;

    /**
     * Display-only BMI fields, filled by the picker callbacks or from the loaded record, and read
     * back when the record is submitted.
     */
    private TextView motherBmi;
    private TextView fatherBmi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the title callback routes the back and right-button actions to back()
        // and rightClick(); the right button is labelled 保存.
        setContentViewForRightText(R.layout.activity_myself_record, this, "基本信息自我记录", "保存");
        // The order matters because initViewAfter attaches listeners to views that initView must
        // look up first.
        initViewBefore();
        initView();
        initViewAfter();
    }

    private void initViewBefore() {

    }

    private void initView() {
        matherAge = findViewById(R.id.mather_age);
        matherPregnantAge = findViewById(R.id.mather_pregnant_age);
        matherHeightRecord = findViewById(R.id.mather_height_record);
        matherWeightRecord = findViewById(R.id.mather_weight_record);
        matherRg = findViewById(R.id.mather_rg);
        matherHealthyRb = findViewById(R.id.mather_healthy_rb);
        matherDiseaseRb = findViewById(R.id.mather_disease_rb);
        isHaveMatherDisease = findViewById(R.id.is_have_mather_disease);
        fatherAge = findViewById(R.id.father_age);
        fatherPregnantAge = findViewById(R.id.father_pregnant_age);
        fatherHeightRecord = findViewById(R.id.father_height_record);
        fatherWeightRecord = findViewById(R.id.father_weight_record);
        fatherRg = findViewById(R.id.father_rg);
        fatherHealthyRb = findViewById(R.id.father_healthy_rb);
        fatherDiseaseRb = findViewById(R.id.father_disease_rb);
        isHaveFatherDisease = findViewById(R.id.is_have_father_disease);
        pregnantIdea = findViewById(R.id.pregnant_idea);
        keepRecord = findViewById(R.id.keep_record);
        motherBmi = findViewById(R.id.mother_bmi);
        fatherBmi = findViewById(R.id.father_bmi);

        UniqueId uniqueId = new UniqueId(manualId, TYPE, SUBMIT_TAG);

        // The activity is passed twice, as the context and as the SelfRecordSync that receives
        // results, together with the record key.
        presenter = new SelfRecordPresenterImp(this, this, uniqueId);

        // Starts loading the saved record; the reply is handled in onGetSuccess.
        presenter.getData();
    }

    private void initViewAfter() {
        // Choosing the illness option reveals the detail box; choosing healthy hides it and
        // empties it, so detail text is not submitted with a healthy status. INVISIBLE keeps the
        // box's space in the layout.
        matherRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.mather_disease_rb:
                        isHaveMatherDisease.setVisibility(View.VISIBLE);
                        break;
                    case R.id.mather_healthy_rb:
                        isHaveMatherDisease.setVisibility(View.INVISIBLE);
                        isHaveMatherDisease.setText("");
                        break;
                }
            }
        });

        // Same toggling for the father's detail box.
        fatherRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.father_disease_rb:
                        isHaveFatherDisease.setVisibility(View.VISIBLE);
                        break;
                    case R.id.father_healthy_rb:
                        isHaveFatherDisease.setVisibility(View.INVISIBLE);
                        isHaveFatherDisease.setText("");
                        break;
                }
            }
        });

        // Same action as the title bar's right button.
        keepRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });

        matherHeightRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a height is picked, both values are read back from the TextViews rather
                // than taken from the picked item, and the mother's BMI is recomputed only when
                // neither is empty; getBmi takes weight first, then height. If the weight is still
                // blank, the BMI keeps its previous text.
                WheelPicker.showHeightPicker(SelfRecordActivity.this, matherHeightRecord, new OnItemPickListener() {
                    @Override
                    public void onItemPicked(int index, Object item) {
                        String height = matherHeightRecord.getText().toString();
                        String weight = matherWeightRecord.getText().toString();
                        if(!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
                            motherBmi.setText(Tools.getBmi(weight, height));
                        }
                    }

                });
            }
        });

        matherWeightRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weight counterpart of the height handler, with the same non-empty check; the
                // three picked items are not used.
                WheelPicker.showWeight(SelfRecordActivity.this, matherWeightRecord, new OnMoreItemPickListener() {
                    @Override
                    public void onItemPicked(Object item1, Object item2, Object item3) {
                        String height = matherHeightRecord.getText().toString();
                        String weight = matherWeightRecord.getText().toString();
                        if(!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
                            motherBmi.setText(Tools.getBmi(weight, height));
                        }
                    }

                });
            }
        });

        // Age pickers write straight into the given TextView and need no callback, since no
        // derived value depends on age.
        matherPregnantAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showAgePicker(SelfRecordActivity.this, matherPregnantAge);
            }
        });

        matherAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showAgePicker(SelfRecordActivity.this, matherAge);
            }
        });

        fatherAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showAgePicker(SelfRecordActivity.this, fatherAge);
            }
        });

        fatherPregnantAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showAgePicker(activityThis, fatherPregnantAge);
            }
        });

        fatherHeightRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The father's BMI follows the same rules as the mother's and uses only the
                // father's fields.
                WheelPicker.showHeightPicker(activityThis, fatherHeightRecord, new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        String height = fatherHeightRecord.getText().toString();
                        String weight = fatherWeightRecord.getText().toString();
                        if(!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
                            fatherBmi.setText(Tools.getBmi(weight, height));
                        }
                    }

                });
            }
        });

        fatherWeightRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showWeight(activityThis, fatherWeightRecord, new OnMoreItemPickListener() {
                    @Override
                    public void onItemPicked(Object item1, Object item2, Object item3) {
                        String height = fatherHeightRecord.getText().toString();
                        String weight = fatherWeightRecord.getText().toString();
                        if(!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
                            fatherBmi.setText(Tools.getBmi(weight, height));
                        }
                    }

                });
            }
        });
    }

    @Override
    public void back() {
        // Closes the screen without submitting, so unsaved edits are lost.
        finish();
    }

    @Override
    public void rightClick() {
        // Builds the record from the views as they are at click time and submits it.
        presenter.submit(buildParams());
    }

    @Override
    public void onGetSuccess(Object obj) {
        super.onGetSuccess(obj);
        Gson gson = new Gson();
        // The reply is JSON text; the TypeToken's anonymous subclass keeps the full generic type
        // Result<List<RecordContentBean>>, so Gson can build the nested list of beans.
        Type type = new TypeToken<Result<List<RecordContentBean>>>() {}.getType();
        Result<List<RecordContentBean>> result = gson.fromJson(obj.toString(), type);

        List<RecordContentBean> beans = result.getResult();

        // 尚无记录时列表可能为空
        RecordContentBean record = beans == null || beans.isEmpty() ? null : beans.get(0);

        // Only the first record is used; with no record, every field keeps its current contents.
        if(record != null) {

            // The mother's detail text is set before her radio button is checked below, so if the
            // stored status matches the healthy button, the group listener then hides and clears
            // it.
            isHaveMatherDisease.setText(record.getIs_have_mother_disease());

            fatherAge.setText(record.getFather_age());
            fatherPregnantAge.setText(record.getFather_pregnant_age());
            fatherHeightRecord.setText(record.getFather_height_record());
            fatherWeightRecord.setText(record.getFather_weight_record());
            fatherBmi.setText(record.getFather_bmi());

            // An empty value or the literal string null counts as no status. Each button label is
            // compared with the stored value after removing spaces from both, so a label and a
            // value that differ only in spaces still match; the stored value is a label, as
            // buildParams saves it. Checking a button runs fatherRg's listener, which sets the
            // detail box's visibility. Every child of the group must be a RadioButton or the cast
            // fails.
            if(record.getFather_healthy_or_disease() != null && !record.getFather_healthy_or_disease().equals("") && !record.getFather_healthy_or_disease().equals("null")) {
                for (int i = 0; i < fatherRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fatherRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(record.getFather_healthy_or_disease().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            matherAge.setText(record.getMother_age());
            matherPregnantAge.setText(record.getMother_pregnant_age());
            matherHeightRecord.setText(record.getMother_height_record());
            matherWeightRecord.setText(record.getMother_weight_record());
            motherBmi.setText(record.getMother_bmi());

            // Same label matching and listener effect for the mother's status.
            if(record.getMother_healthy_or_disease() != null && !record.getMother_healthy_or_disease().equals("")&& !record.getMother_healthy_or_disease().equals("null")) {
                for (int i = 0; i < matherRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) matherRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(record.getMother_healthy_or_disease().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }

            // Unlike the mother's, the father's detail text is set after his radio button is
            // checked, so the healthy branch's clearing does not remove this stored text.
            isHaveFatherDisease.setText(record.getIs_have_father_disease());
            pregnantIdea.setText(record.getPregnant_idea());

        }
    }

    /**
     *  构造参数
     *  RecordContentBean
     */
    RecordContentBean buildParams() {

        // Each field is copied as its displayed text, so blank views become empty strings rather
        // than nulls.
        RecordContentBean params = new RecordContentBean();

        params.setMother_age(matherAge.getText().toString());
        params.setMother_pregnant_age(matherPregnantAge.getText().toString());
        params.setMother_height_record(matherHeightRecord.getText().toString());
        params.setMother_weight_record(matherWeightRecord.getText().toString());
        params.setMother_bmi(motherBmi.getText().toString());

        // With nothing checked, getCheckedRadioButtonId returns -1, findViewById then yields null,
        // and the status is sent as an empty string. Otherwise the button's label is sent, and
        // onGetSuccess later matches it against the labels.
        RadioButton radioButton = findViewById(matherRg.getCheckedRadioButtonId());
        params.setMother_healthy_or_disease(radioButton==null? "": radioButton.getText().toString() + "");

        // The detail text is sent whatever its visibility; only the healthy branch of the group
        // listener empties it.
        params.setIs_have_mother_disease(isHaveMatherDisease.getText().toString());
        params.setFather_age(fatherAge.getText().toString());
        params.setFather_pregnant_age(fatherPregnantAge.getText().toString());
        params.setFather_height_record(fatherHeightRecord.getText().toString());
        params.setFather_weight_record(fatherWeightRecord.getText().toString());
        params.setFather_bmi(fatherBmi.getText().toString());

        // Same null handling for the father's status.
        RadioButton fatherRadioButton = findViewById(fatherRg.getCheckedRadioButtonId());
        params.setFather_healthy_or_disease(fatherRadioButton==null? "": fatherRadioButton.getText().toString() + "");

        params.setIs_have_father_disease(isHaveFatherDisease.getText().toString());
        params.setPregnant_idea(pregnantIdea.getText().toString());

        return params;
    }

}
