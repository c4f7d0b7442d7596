/*
 * Shows a contact-doctor screen under a transparent status bar, with a back button that finishes
 * the activity. initView finds the title bar and passes it to transportStatusAn, which pushes it
 * down by the status-bar height so it does not sit under the status bar. getStatusBarHeight is a
 * reflective lookup of the system status-bar height that returns 0 when the lookup fails.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.scy.ScyUtil;

import java.lang.reflect.Field;

public class ContactActivity extends BaseActivity {
    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_contact);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setVisibility(View.VISIBLE);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("联系医生");
        // Called after the bar view is found, because transportStatusAn needs it to set the
        // margin.
        transportStatusAn(this, relativeLayoutBar);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * On API 21 and above, lays the window out behind a transparent status bar and gives
     * immersionView a top margin equal to the status-bar height; on older versions nothing
     * changes, and a null view skips the margin step.
     */
    public static void transportStatusAn(Activity activity, View immersionView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏颜色透明
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (immersionView != null) {
                // The cast requires immersionView's layout params to be LinearLayout.LayoutParams;
                // any other type throws ClassCastException.
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) immersionView.getLayoutParams();
                // Uses ScyUtil's height; left, right and bottom margins are reset to 0.
                p.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                immersionView.setLayoutParams(p);
            }
        }
    }

    /**
     * 通过反射读取系统状态栏高度，失败时返回0
     * @param context        Context
     * @return              int
     */
    public static int getStatusBarHeight(Context context){
        int result = 0;
        try {
            // Loads the internal dimen class, reads its status_bar_height field as a resource id,
            // then asks the context's resources for that dimension in pixels; any exception on the
            // way leaves the result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field value is converted through its string form into the int resource id.
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
