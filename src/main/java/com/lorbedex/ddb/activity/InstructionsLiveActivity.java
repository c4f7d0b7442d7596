/*
 * Shows a fixed instructions page with a title, a back button that finishes the activity, and a
 * transparent status bar with the title bar offset below it. No data is fetched, so
 * dealLogicBeforeInitView, onClickEvent and dealLogicAfterInitView are left empty.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.scy.ScyUtil;

import java.lang.reflect.Field;

public class InstructionsLiveActivity extends BaseActivity {

    private TextView titleCenterTv;
    private ImageView titleLeftBtn;
    private RelativeLayout relativeLayoutBar;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_instructions_live);
    }

    @Override
    public void dealLogicBeforeInitView() {


    }

    @Override
    public void initView() {
        titleCenterTv=(TextView)findViewById(R.id.title_center_tv);
        relativeLayoutBar=(RelativeLayout)findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn=(ImageView)findViewById(R.id.title_left_btn);
        titleCenterTv.setText("直播说明");


        // This call runs after relativeLayoutBar is found, and the margin step needs that view's
        // layout params to be LinearLayout.LayoutParams.
        transportStatusAn(this,relativeLayoutBar);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {

    }
    /**
     * Below API 21 this does nothing. From API 21 on, it makes the status bar transparent with the
     * light flag and content drawn beneath it, then adds a top margin equal to the status bar
     * height to viewNeedOffset unless that view is null.
     */
    public static void transportStatusAn(Activity activity, View viewNeedOffset){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //获取window对象
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            //设置状态栏颜色
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
            if(viewNeedOffset != null){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewNeedOffset.getLayoutParams();
                layoutParams.setMargins(0,ScyUtil.getStatusBarHeight(activity),0,0);
                viewNeedOffset.setLayoutParams(layoutParams);
            }
        }
    }
    /**
     * Resolves the internal status_bar_height dimension id through reflection and converts it to
     * pixels for the context; any exception is printed and leaves the result at 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
