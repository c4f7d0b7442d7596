/*
 * Shows a settings screen with four tappable rows, and tapping any of them opens a permission page
 * through PermissionPageUtils. The views are looked up in initView and given their listeners in
 * dealLogicAfterInitView, so the lookup must come first. The four TextViews are found but never
 * given text here, so they show whatever the layout holds. Each click builds a fresh
 * PermissionPageUtils bound to this activity, and all four rows make the same jumpPermissionPage
 * call, so the row tapped does not change the page opened.
 */
package com.lorbedex.ddb.restructure.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.PermissionPageUtils;
import com.lorbedex.ddb.scy.ScyUtil;

public class SetUpYsActivity extends BaseActivity {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;

    private LinearLayout xjLl, wzLl, mkfLl, xcLl;
    private TextView xjTv, wzTv, mkfTv, xcTv;

    /**
     * Only defers to BaseActivity, adding no state of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_set_up_ys);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout rl_bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        // The bar is found on the line above before it is passed to ScyUtil.transportStatusAn
        // along with this activity.
        ScyUtil.transportStatusAn(this, rl_bar);

        xjLl = findViewById(R.id.xj_ll);
        xjTv = findViewById(R.id.xj_tv);
        wzLl = findViewById(R.id.wz_ll);
        wzTv = findViewById(R.id.wz_tv);
        mkfLl = findViewById(R.id.mkf_ll);
        mkfTv = findViewById(R.id.mkf_tv);
        xcLl = findViewById(R.id.xc_ll);
        xcTv = findViewById(R.id.xc_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("设置");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The four listeners have identical bodies; the only input PermissionPageUtils gets is the
        // activity, never the row that was tapped.
        xjLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SetUpYsActivity.this is required here because a plain this would be the
                // anonymous listener, which is not a Context.
                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(SetUpYsActivity.this);
                permissionPageUtils.jumpPermissionPage();
            }
        });
        wzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(SetUpYsActivity.this);
                permissionPageUtils.jumpPermissionPage();
            }
        });
        mkfLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(SetUpYsActivity.this);
                permissionPageUtils.jumpPermissionPage();
            }
        });
        xcLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(SetUpYsActivity.this);
                permissionPageUtils.jumpPermissionPage();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
