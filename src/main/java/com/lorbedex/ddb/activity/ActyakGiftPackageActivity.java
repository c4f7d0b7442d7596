/*
 * Shows a gift-bag screen with a title bar, a list and a close control. initView finds the views
 * and lays the title bar under a transparent status bar. dealLogicAfterInitView then fills the
 * list with three empty strings for ActualGiftPackageAdapter and makes the close text finish the
 * activity. transportStatusAn is a static helper any Activity can call, and it accepts a null bar.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ActualGiftPackageAdapter;
import com.lorbedex.ddb.scy.ScyUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼品包
 */
public class ActyakGiftPackageActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    /**
     * Found in initView but only used in dealLogicAfterInitView, so initView has to run first or
     * setAdapter and setOnClickListener hit null.
     */
    private ListView lv;
    private List<String> list;
    private ActualGiftPackageAdapter adapter;
    private TextView close;
    private RelativeLayout relativeLayoutBar;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_gift_package);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener((View v) -> {
            finish();
        });
        titleCenterTv.setText("礼品袋");
        // Passes the bar found just above; if the id is absent from the layout it is null, and
        // transportStatusAn then only changes the window flags and status-bar colour.
        transportStatusAn(ActyakGiftPackageActivity.this, relativeLayoutBar);
        lv = (ListView) findViewById(R.id.lv);
        close = (TextView) findViewById(R.id.close);
    }


    /**
     * 设置状态栏背景状态
     */
    public static void transportStatusAn(Activity activity, View relativeLayoutBar) {
        // The status bar is made transparent and the content extends under it. The bar is then
        // pushed down by the height that ScyUtil reports, and its layout params must be
        // LinearLayout.LayoutParams for the cast to succeed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//如果 API level 不低于21，那么就将该Activity顶部背景置为透明
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (relativeLayoutBar != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayoutBar.getLayoutParams();
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                relativeLayoutBar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 通过反射的方式获取状态栏高度
     * 需要获取sdk中隐藏的类,通过反射来获取
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the status_bar_height resource id from the hidden dimen class by reflection and
        // converts it to pixels; if any step throws, 0 is returned.
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbar;
    }

    @Override
    public void dealLogicAfterInitView() {

        // Three empty strings give the adapter three items; nothing in this screen adds data to
        // them.
        list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        adapter = new ActualGiftPackageAdapter(this, list);
        lv.setAdapter(adapter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }
}
