/*
 * Shows a screen listing relation entries. initView wires the back button, sets the title, and
 * makes the status bar transparent with the title bar pushed below it. dealLogicAfterInitView then
 * fills the list with three fixed labels through MyRelationAdapter and makes the add button open
 * RelationActivity. It uses the lv and add fields that initView looks up, so it would hit null
 * references if it ran before them.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MyRelationAdapter;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.MyListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyRelationActivity extends BaseActivity {
    private List<String> list;
    private MyListView lv;
    private ImageView add;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_relation_my);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ImageView title_left_btn=findViewById(R.id.title_left_btn);
        TextView title_center_tv=findViewById(R.id.title_center_tv);
        title_left_btn.setOnClickListener(v -> {
            finish();
        });
        RelativeLayout relativeLayout_Bar=findViewById(R.id.relativeLayout_Bar);
        title_center_tv.setText("我的关联号");
        transportStatusAn(this,relativeLayout_Bar);
        lv=findViewById(R.id.lv);
        add=findViewById(R.id.add);

    }

    /**
     * On Lollipop and later, lets the window draw beneath a transparent status bar. It then gives
     * mView a top margin equal to ScyUtil's status bar height so the bar sits just below it.
     * mView's layout params must be LinearLayout.LayoutParams or the cast throws, and a null mView
     * only skips the margin. Below API 21 nothing changes.
     */
    public static void transportStatusAn(Activity ac, View mView) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = ac.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            ac.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (mView != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(ac), 0, 0);
                mView.setLayoutParams(layoutParams);
            }
        }
    }
    /**
     * Reads the status_bar_height resource id from the platform's internal dimen class by
     * reflection and converts it to pixels for the current display. If the class, field or
     * resource lookup throws, the stack trace is printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }
    @Override
    public void dealLogicAfterInitView() {
        // The three labels are fixed here, and the list is rebuilt on each call, so nothing is
        // loaded from elsewhere.
        list=new ArrayList<>();
        list.add("宝宝妈妈");
        list.add("宝宝爸爸");
        list.add("宝宝姥爷");
        MyRelationAdapter adapter=new MyRelationAdapter(this,list);
        lv.setAdapter(adapter);
        // Opens RelationActivity as a plain start with no result expected, so this list is not
        // refreshed when the user comes back.
        add.setOnClickListener(view -> {
            Intent intent=new Intent();
            intent.setClass(this,RelationActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
