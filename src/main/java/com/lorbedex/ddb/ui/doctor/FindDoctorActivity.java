/*
 * Shows a detail-style screen titled "寻找医生" whose single button closes the screen and broadcasts
 * an event. A tap first hides the soft keyboard, then finishes the activity, then posts
 * DOCTOR_FIND through the ObServerUtils singleton so that registered observers can react. The
 * title's back callback only finishes the activity.
 */
package com.lorbedex.ddb.ui.doctor;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.util.ObServerUtils;

//寻找医生

public class FindDoctorActivity extends MyBaseActivity implements MyBaseActivity.DetialTitleCallback {
    /**
     * Notification key posted on each tap; observers must listen for this exact string.
     */
    public static final String DOCTOR_FIND = "find_doctor";
    Button doctor_find;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForDetail(R.layout.activity_doctor_find, this, "寻找医生");

        initViews();
    }

    private void initViews() {
        doctor_find = (Button) findViewById(R.id.doctor_find);
        doctor_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                hideSoftInput();
                finishActivity();
                ObServerUtils.getInstance().postNotification(DOCTOR_FIND);
            }
        });

    }
    //隐藏软键盘
    private void hideSoftInput() {

        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = this.getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and then there is no window token
        // to pass.
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }


    }

    @Override
    public void back() {
        finishActivity();
    }

}
