/*
 * Shows the layout from activity_integral with a title bar whose back button closes the activity.
 * onCreate asks ScyUtil to set up the status bar, and on Lollipop and later the title bar is
 * pushed down by the status bar height so it sits below it.
 */
package com.lorbedex.ddb.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.ScyUtil;

@SuppressWarnings("all")
public class IntegralActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private RelativeLayout title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatusAn(this);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_integral);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        title = (RelativeLayout) findViewById(R.id.title);
    }

    @Override
    public void dealLogicAfterInitView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast requires the title's parent to be a LinearLayout; setMargins also resets
            // the left, right and bottom margins to zero.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) title.getLayoutParams();
            lp.setMargins(0, ScyUtil.getStatusBarHeight(this), 0, 0);
            title.setLayoutParams(lp);
        }
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
