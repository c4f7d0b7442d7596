/*
 * Shows an about screen. setContentLayout inflates the layout, and initView looks up the title
 * bar, the version label and two clickable rows. dealLogicAfterInitView then sets the title and
 * version text and wires the clicks. The back button finishes the activity, and each row opens
 * ActWebView with a url and caption extra: one for the user service agreement and one for the
 * privacy policy.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class AboutDdbActivity extends BaseActivity {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView bbhTv;
    private LinearLayout yhxyLl;
    private LinearLayout yszcLl;

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_about_ddb);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
        bbhTv = findViewById(R.id.bbh_tv);
        yhxyLl = findViewById(R.id.yhxy_ll);
        yszcLl = findViewById(R.id.yszc_ll);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * This method reads fields assigned in initView, so initView must have run first; otherwise
     * these calls throw NullPointerException.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("关于顶顶棒");
        // The back arrow closes this screen without setting any result.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // For a versionName of 1.2.0 the label reads "版本号V1.2.0". An empty return from
        // getLocalVersion leaves only the prefix, and a null versionName prints as "null".
        bbhTv.setText("版本号V"+getLocalVersion(this));
        yhxyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two rows build the same explicit Intent with the same extra keys and differ
                // only in the id query value and the caption.
                Intent intent = new Intent();
                intent.setClass(AboutDdbActivity.this, ActWebView.class);
                intent.putExtra("url", "http://agreements.example/html/Personal/index?type=1&id=1");
                intent.putExtra("caption", "用户服务协议");
                AboutDdbActivity.this.startActivity(intent);
            }
        });
        yszcLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AboutDdbActivity.this, ActWebView.class);
                intent.putExtra("url", "http://agreements.example/html/Personal/index?type=1&id=2");
                intent.putExtra("caption", "隐私政策");
                AboutDdbActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * 获取版本号
     *
     * @param context 上下文
     * @return 当前应用的版本号
     */
    private static String getLocalVersion(Context context) {
        // It starts empty so that a failed lookup still returns a non-null string.
        String localVersion = "";
        try {
            // This looks up the app's own package with flags 0, since only basic fields such as
            // versionName are read.
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager().getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is logged and swallowed, so the empty default is returned.
            e.printStackTrace();
        }
        return localVersion;
    }
}
