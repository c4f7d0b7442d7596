/*
 * Edits one day's entry of a record and hands the edited entry back to whoever listens for that
 * day. The entry arrives through intent extras and prefills the form, and three count fields open
 * a picker when tapped. Saving, from either the save view or the title bar's right-hand action,
 * builds a fresh entry from the form, posts it through ObServerUtils keyed by the day number and
 * finishes. Back finishes without posting. ButterKnife.bind must run before init, since init reads
 * the bound fields at once.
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

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.ui.children.entity.ChildrenThirdStageChildrenNext;
import com.lorbedex.ddb.util.ObServerUtils;
import com.lorbedex.ddb.util.WheelPicker;

public class ThirdStageChildrenNextActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback {

    TextView thirdChildrenNextAgeOfDayTv;
    AppCompatRadioButton thirdChildrenNextFeedType1Rb;
    AppCompatRadioButton thirdChildrenNextFeedType2Rb;
    AppCompatRadioButton thirdChildrenNextFeedType3Rb;
    RadioGroup thirdChildrenNextFeedTypeRg;
    TextView thirdChildrenNextEatMilkNumTv;
    TextView thirdChildrenNextUrineNumTv;
    TextView thirdChildrenNextShitNumTv;
    EditText thirdChildrenNextWeightEt;
    AppCompatRadioButton thirdChildrenNextSkinYellow1Rb;
    AppCompatRadioButton thirdChildrenNextSkinYellow2Rb;
    RadioGroup thirdChildrenNextSkinYellowRg;
    TextView thirdChildrenNextSave;
    
    /**
     * Day number from the "day_num" extra. It labels the screen, becomes the entry's day name and
     * is the key the edited entry is posted under.
     */
    String dayNum;
    /**
     * The entry passed in, used only to prefill the form; saving builds a new object instead of
     * changing this one.
     */
    ChildrenThirdStageChildrenNext childrenThirdStageChildrenNext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is passed as the title callback, and back() and rightClick() below are its
        // handlers.
        setContentViewForRightText(R.layout.activity_third_stage_children_next, this, "新生儿早期育儿记录","保存");
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        // The caller must supply "day_num" as a String and "data" as a parcelable
        // ChildrenThirdStageChildrenNext. The stored entry's values prefill the count and weight
        // fields and the two choices.
        dayNum =    getIntent().getStringExtra("day_num");
        // If the extra is absent, dayNum is null and the label reads the prefix followed by the
        // text null.
        thirdChildrenNextAgeOfDayTv.setText("日龄" + dayNum);
        childrenThirdStageChildrenNext =   getIntent().getParcelableExtra("data");
        thirdChildrenNextEatMilkNumTv.setText(childrenThirdStageChildrenNext.getThirdChildrenNextEatMilkNumTv());
        thirdChildrenNextUrineNumTv.setText(childrenThirdStageChildrenNext.getThirdChildrenNextUrineNumTv());
        thirdChildrenNextShitNumTv.setText(childrenThirdStageChildrenNext.getThirdChildrenNextShitNumTv());
        thirdChildrenNextWeightEt.setText(childrenThirdStageChildrenNext.getThirdChildrenNextWeightEt());
        // A button is checked only when its label equals the stored value exactly. A stored feed
        // type that is null, or spaced differently, checks nothing and leaves the group as the
        // layout set it. Every child is cast to RadioButton, so the group must hold nothing else.
        for (int i = 0; i < thirdChildrenNextFeedTypeRg.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) thirdChildrenNextFeedTypeRg.getChildAt(i);
            if (radioButton.getText().toString().equals(childrenThirdStageChildrenNext.getThirdChildrenNextFeedTypeRg())) {
                radioButton.setChecked(true);
            }
        }
        for (int i = 0; i < thirdChildrenNextSkinYellowRg.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) thirdChildrenNextSkinYellowRg.getChildAt(i);
            if (radioButton.getText().toString().equals(childrenThirdStageChildrenNext.getThirdChildrenNextSkinYellowRg())) {
                radioButton.setChecked(true);
            }
        }

        // Each count field passes itself to WheelPicker.showDayLongPicker; buildParams later takes
        // whatever text the field shows at save time.
        thirdChildrenNextEatMilkNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDayLongPicker(activityThis, thirdChildrenNextEatMilkNumTv);
            }
        });
        thirdChildrenNextUrineNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDayLongPicker(activityThis, thirdChildrenNextUrineNumTv);
            }
        });
        thirdChildrenNextShitNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDayLongPicker(activityThis, thirdChildrenNextShitNumTv);
            }
        });
        thirdChildrenNextSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notification key is dayNum, the same value stored as the entry's day name,
                // and finish follows at once without waiting on any receiver.
                ObServerUtils.getInstance().postNotification(dayNum,   buildParams());
                finish();
            }
        });
    }

    @Override
    public void back() {
        // Leaves without posting, so edits made on this screen are dropped.
        finishActivity();
    }

    @Override
    public void rightClick() {
        // Same post-and-finish as the save view, so both exits deliver the same entry.
        ObServerUtils.getInstance().postNotification(dayNum,   buildParams());
        finish();
    }

    /**
     * Reads every field's current text into a new entry; any entity field whose setter is not
     * called here keeps whatever the new object holds by default.
     */
    ChildrenThirdStageChildrenNext buildParams(){
        ChildrenThirdStageChildrenNext childrenThirdStageChildrenNext = new ChildrenThirdStageChildrenNext();
        childrenThirdStageChildrenNext.setDayName(dayNum);
        childrenThirdStageChildrenNext.setThirdChildrenNextAgeOfDayTv(thirdChildrenNextAgeOfDayTv.getText().toString());
        childrenThirdStageChildrenNext.setThirdChildrenNextEatMilkNumTv(thirdChildrenNextEatMilkNumTv.getText().toString());
        childrenThirdStageChildrenNext.setThirdChildrenNextUrineNumTv(thirdChildrenNextUrineNumTv.getText().toString());
        childrenThirdStageChildrenNext.setThirdChildrenNextShitNumTv(thirdChildrenNextShitNumTv.getText().toString());
        childrenThirdStageChildrenNext.setThirdChildrenNextWeightEt(thirdChildrenNextWeightEt.getText().toString());
         // With no button checked the group reports -1, findViewById finds no view for that id,
         // and the null check leaves the skin choice unset. Otherwise the stored value is the
         // checked button's label, which init matches on when the entry is opened again.
         AppCompatRadioButton thirdChildrenNextSkinYellowRgRb =(AppCompatRadioButton) findViewById(thirdChildrenNextSkinYellowRg.getCheckedRadioButtonId());
         if(thirdChildrenNextSkinYellowRgRb !=null){
            childrenThirdStageChildrenNext.setThirdChildrenNextSkinYellowRg(thirdChildrenNextSkinYellowRgRb.getText().toString());
        }
        AppCompatRadioButton thirdChildrenNextFeedTypeRgRb =(AppCompatRadioButton) findViewById(thirdChildrenNextFeedTypeRg.getCheckedRadioButtonId());
        if(thirdChildrenNextFeedTypeRgRb !=null){
            childrenThirdStageChildrenNext.setThirdChildrenNextFeedTypeRg(thirdChildrenNextFeedTypeRgRb.getText().toString());
        }
        return  childrenThirdStageChildrenNext;
    }


}
