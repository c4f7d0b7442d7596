/*
 * Shows a chat-list screen under a transparent status bar, with a back button that finishes the
 * activity. Unlike the other screens it extends AppCompatActivity and does all setup in onCreate.
 * After setContentView it finds the title bar, shifts it below the status bar through
 * transportStatusAn and then applies AndroidBug5497Workaround to the activity. transportStatusAn
 * and getStatusBarHeight are static helpers.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.AndroidBug5497Workaround;

import java.lang.reflect.Field;

public class ConversationListActivity extends AppCompatActivity {
    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the findViewById calls below depend on it.
        setContentView(R.layout.activity_conversation_list);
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
        titleCenterTv.setText("聊天列表");
        // The status-bar treatment runs before AndroidBug5497Workaround is applied.
        transportStatusAn(this, relativeLayoutBar);

        AndroidBug5497Workaround.assistActivity(this);
        getSupportFragmentManager();
    }

    /**
     * On API 21 and above, draws behind a transparent status bar and pushes immersionView down by
     * the status-bar height; the cast requires LinearLayout layout params, and a null view skips
     * the margin step.
     */
    public static void transportStatusAn(Activity activity, View immersionView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏颜色透明
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (immersionView != null) {
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) immersionView.getLayoutParams();
                p.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                immersionView.setLayoutParams(p);
            }
        }
    }

    /**
     * 通过反射读取系统状态栏高度，失败时返回0
     *
     * @param context Context
     * @return int
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the internal status_bar_height field as a resource id and converts it to
            // pixels; any failure returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
