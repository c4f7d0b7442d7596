/*
 * Shows a form of birth details, loads any saved record into it and submits the edited values.
 * onCreate sets the layout with a title and a save label, binds the views with ButterKnife and
 * calls init. init creates a ChildrenPresenterImp keyed by a UniqueId, calls findData and hands
 * the date, time, weeks, weight and height views to WheelPicker on click. onGetSuccess turns the
 * JSON text of a response into Result<List<FirstStageChildren>> and fills the views. buildParams
 * reads them back into an entity that both save controls pass to presenter.submit.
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
import com.lorbedex.ddb.ui.children.entity.FirstStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class FirstStageChildrenActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {
    /**
     * ButterKnife.bind in onCreate assigns all these package-private fields. Several are TextViews
     * despite the Et suffix; those are the views handed to pickers.
     */
    TextView firstChildrenBirthDateEt;
    TextView firstChildrenBirthTimeEt;
    TextView firstChildrenBirthAddressEt;
    EditText firstChildrenBirthOrganizationEt;
    TextView firstChildrenBirthWeeksEt;
    AppCompatRadioButton firstChildrenBabyGenderBayRb;
    AppCompatRadioButton firstChildrenBabyGenderGirlRb;
    RadioGroup firstChildrenBabyGenderRg;
    TextView firstChildrenBirthWeightEt;
    TextView firstChildrenBirthHeightEt;
    EditText firstChildrenNameFromEt;
    TextView firstChildrenSaveTv;

    ChildrenPresenter presenter;

    /**
     * TYPE matches FirstInspectActivity's, so the two screens' UniqueIds differ only by this tag.
     */
    public static final String SUBMIT_TAG = "FIRST_STAGE_CHILDREN";
    public static final String TYPE = "CHILDREN";
    /**
     * Evaluated once at construction via the xUtils application context; defaults to an empty
     * string when the key is unset.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_first_stage_children, this, "宝宝出生记录", "保存");
        // Binding needs the layout set just before it, and init needs the bound views, so these
        // three steps must keep this order.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID,TYPE,SUBMIT_TAG));
        presenter.findData();
        // The in-form save view and rightClick submit the same buildParams result.
        firstChildrenSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submit(buildParams());
            }
        });
        // Each picker receives activityThis, the activity reference from the base class, together
        // with the TextView it belongs to.
        firstChildrenBirthDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDate(activityThis, firstChildrenBirthDateEt);
            }
        });
        firstChildrenBirthTimeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showTimePicker(activityThis, firstChildrenBirthTimeEt);
            }
        });
        firstChildrenBirthWeeksEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showGestationalWeek(activityThis, firstChildrenBirthWeeksEt);
            }
        });
        firstChildrenBirthWeightEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showWeight(activityThis, firstChildrenBirthWeightEt);
            }
        });

        firstChildrenBirthHeightEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showHeightPicker(activityThis, firstChildrenBirthHeightEt);
            }
        });
    }

    @Override
    public void onGetSuccess(Object response) {
        super.onGetSuccess(response);
        Gson gson = new Gson();
        // The TypeToken subclass keeps the generic type, so Gson builds FirstStageChildren
        // elements rather than maps.
        Result<List<FirstStageChildren>> result = gson.fromJson(response.toString(), new TypeToken<Result<List<FirstStageChildren>>>() {
        }.getType());
        // Non-200 codes leave the form untouched. Only the first record of the list is used, so
        // the list must not be empty.
        if (result.getCode() == 200) {
            List<FirstStageChildren> results = result.getResult();
            FirstStageChildren children = results.get(0);
            firstChildrenBirthDateEt.setText(children.getFirstChildrenBirthDateEt());
            firstChildrenBirthTimeEt.setText(children.getFirstChildrenBirthTimeEt());
            firstChildrenBirthAddressEt.setText(children.getFirstChildrenBirthAddressEt());
            firstChildrenBirthOrganizationEt.setText(children.getFirstChildrenBirthOrganizationEt());
            firstChildrenBirthWeeksEt.setText(children.getFirstChildrenBirthWeeksEt());
            // The gender is applied only when it is non-null, non-empty and not the literal text
            // "null". buildParams stores "" when no button is checked, so reloading such a record
            // leaves both buttons unchecked.
            if (children.getFirstChildrenBabyGenderRg() != null && !children.getFirstChildrenBabyGenderRg().equals("") && !children.getFirstChildrenBabyGenderRg().equals("null")) {
                for (int i = 0; i < firstChildrenBabyGenderRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) firstChildrenBabyGenderRg.getChildAt(i);
                    // Spaces are stripped on both sides, so a saved "A B" checks a button labelled
                    // "AB". Every child of the group must be a RadioButton for the cast to hold.
                    if (rb.getText().toString().replaceAll(" ", "").equals(children.getFirstChildrenBabyGenderRg().replaceAll(" ", "")))
                        rb.setChecked(true);
                }
            }
            firstChildrenBirthWeightEt.setText(children.getFirstChildrenBirthWeightEt());
            firstChildrenBirthHeightEt.setText(children.getFirstChildrenBirthHeightEt());
            firstChildrenNameFromEt.setText(children.getFirstChildrenNameFromEt());
        }
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    FirstStageChildren buildParams() {
        FirstStageChildren children = new FirstStageChildren();
        children.setFirstChildrenBirthDateEt(firstChildrenBirthDateEt.getText().toString());
        children.setFirstChildrenBirthTimeEt(firstChildrenBirthTimeEt.getText().toString());
        children.setFirstChildrenBirthAddressEt(firstChildrenBirthAddressEt.getText().toString());
        children.setFirstChildrenBirthOrganizationEt(firstChildrenBirthOrganizationEt.getText().toString());
        children.setFirstChildrenBirthWeeksEt(firstChildrenBirthWeeksEt.getText().toString());
        // With no gender chosen, the id is -1, findViewById gives null, and an empty string is
        // stored, which onGetSuccess later skips.
        RadioButton arb = (RadioButton) findViewById(firstChildrenBabyGenderRg.getCheckedRadioButtonId());
        children.setFirstChildrenBabyGenderRg(arb != null ? "" + arb.getText().toString() : "");
        children.setFirstChildrenBirthWeightEt(firstChildrenBirthWeightEt.getText().toString());
        children.setFirstChildrenBirthHeightEt(firstChildrenBirthHeightEt.getText().toString());
        children.setFirstChildrenNameFromEt(firstChildrenNameFromEt.getText().toString());
        return children;
    }

}
