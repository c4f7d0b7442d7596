/*
 * Shows a fixed test-report detail screen. It only titles the page, wires the back arrow to
 * finish, and makes the status bar transparent while moving the title bar below it.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.scy.ScyUtil;

import java.lang.reflect.Field;

/**
 * 检测报告详情
 */

public class TestReportActivity extends BaseActivity {

    private ImageView  titleLeftBtn;
    private TextView titleCenterTv;
    private RelativeLayout relativeLayoutBar;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_test_report);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn.setOnClickListener(view -> finish());
        titleCenterTv.setText("检测报告详情");
        // Called after the bar is found, since the margin change needs its layout params.
        transportStatusAn(this,relativeLayoutBar);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * 透明状态栏
     */
    public static void transportStatusAn(Activity activity, View v) {
        // Below Lollipop nothing changes. Above it, content is drawn under a transparent status
        // bar with dark icons, and v gets a top margin equal to the status bar height from
        // ScyUtil. v's parent must be a LinearLayout for the cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (v != null) {
                LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) v.getLayoutParams();
                ps.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                v.setLayoutParams(ps);
            }
        }
    }
    /**
     * Reads the status_bar_height resource id by reflection on the framework's internal dimen
     * class and converts it to pixels. Any exception is logged and leaves the result at 0.
     */
    public static int getStatusBarHeight(Context context){
        int result=0;
        try{
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o =c.newInstance();
            Field field =c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result =context.getResources().getDimensionPixelSize(x);
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
