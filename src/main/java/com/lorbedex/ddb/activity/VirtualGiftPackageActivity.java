/*
 * Shows a gift bag screen with a title bar and back button, a list backed by
 * VirtualGiftPackageAdapter, and a close text that only shows a toast. initView looks up the views
 * and pushes the title bar below the status bar. dealLogicAfterInitView uses the list and close
 * views found there, so it needs initView to have run first. The two static helpers make the
 * status bar transparent and read its height.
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
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.VirtualGiftPackageAdapter;
import com.lorbedex.ddb.scy.ScyUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VirtualGiftPackageActivity extends BaseActivity {

    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    private ListView lv;
    private VirtualGiftPackageAdapter adapter;
    private TextView close;
    private List<String> list;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_virtual_gift_package);
    }

    @Override
    public void initView() {

        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(v -> {
            finish();
        });
        titleCenterTv.setText("礼品袋");
        // Passes the bar so its top margin becomes the status bar height; the bar's parent must be
        // a LinearLayout for the cast in transportStatusAn to hold.
        transportStatusAn(this, relativeLayoutBar);

        lv = (ListView) findViewById(R.id.lv);
        close = (TextView) findViewById(R.id.close);

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The adapter receives a fresh list of three entries each time this runs, and nothing else
        // in this class changes that list afterwards.
        list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        adapter = new VirtualGiftPackageAdapter(this, list);
        lv.setAdapter(adapter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(VirtualGiftPackageActivity.this, "打电话", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * 沉浸式状态栏
     */
    public static void transportStatusAn(Activity activity, View view) {
        // Below Lollipop both the window and the view are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (view != null) {
                // The cast throws ClassCastException for any parent other than LinearLayout, and
                // setMargins also resets the left, right and bottom margins to 0.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // The height comes from ScyUtil, not from the getStatusBarHeight method below.
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                view.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Reads the status bar height by reflection on the platform's internal dimen class. The static
     * field status_bar_height holds a resource id, which getDimensionPixelSize turns into pixels.
     * Any failure, such as a missing class or field, is printed and leaves the result at 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
