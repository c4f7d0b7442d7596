/*
 * Shows a four-page swipe guide with a row of dot indicators and leads on to the login screen.
 * initView builds the pages first and the dots second, because the number of dots is taken from
 * the page list. The activity then listens to its own ViewPager so that onPageSelected can move
 * the highlighted dot. The only way forward is the button on the last page, which opens
 * LoginActivity and closes the guide.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.GuidePageAdapter;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.util.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class BootPageActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    /**
     * Holds the four inflated guide pages in display order. It is shared by the adapter, by
     * initPoint for the dot count and by onPageSelected for its loop bound.
     */
    private List<View> viewList;//存放数据
    private int[] imageIdArray;//轮播图图片数组
    private ViewPager vp;//页卡内容
    private ImageView iv_point;
    /**
     * Holds one dot per page, indexed like viewList, so a page position is also a dot index.
     */
    private ImageView[] ivPointArray;
    private LinearLayout vg;
    private TextView start;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features requested after content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_boot_page);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // On API 21 and above the layout extends under the status bar and the bar is made
        // transparent, so the guide pages fill the whole screen. Older versions keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void initView() {
        // The order matters here: initPoint sizes its dot array from viewList, which stays null
        // until initViewPager has run.
        initViewPager();
        initPoint();
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    //初始化指示点
    private void initPoint(){
        vg = (LinearLayout) findViewById(R.id.guide_ll_point);
        ivPointArray = new ImageView[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            iv_point = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScyUtil.dip2px(this,9), ScyUtil.dip2px(this,9));
            // These margins are raw pixels, while the dot size goes through ScyUtil.dip2px, so the
            // gap between dots does not scale with screen density.
            layoutParams.setMargins(10, 0, 10, 0);
            iv_point.setLayoutParams(layoutParams);
            ivPointArray[i] = iv_point;
            // The first dot starts highlighted because the pager opens on page 0.
            if (i == 0) {
                iv_point.setBackgroundResource(R.mipmap.s_yd);
            } else {
                iv_point.setBackgroundResource(R.mipmap.n_yd);
            }
            vg.addView(ivPointArray[i]);
            vg.setVisibility(View.VISIBLE);
        }
    }
    private void initViewPager() {
        vp = (ViewPager) findViewById(R.id.guide_vp);
        viewList = new ArrayList<View>();

            /*依次加载各引导页*/
            View f = LayoutInflater.from(this).inflate(R.layout.first_boot_page_layout, null);
            viewList.add(f);
            View s = LayoutInflater.from(this).inflate(R.layout.second_boot_page_layout, null);
            viewList.add(s);
            View t = LayoutInflater.from(this).inflate(R.layout.t_boot_page_layout, null);
            viewList.add(t);
            View laster = LayoutInflater.from(this).inflate(R.layout.last_boot_page_layout, null);
            start = (TextView) laster.findViewById(R.id.start_baby_tv);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(BootPageActivity.this, LoginActivity.class));
                    // Finishing removes the guide from the back stack, so pressing back on the
                    // login screen does not return here.
                    finish();
                }
            });
            viewList.add(laster);
        GuidePageAdapter Adapter = new GuidePageAdapter(viewList);//设置适配器
        vp.setAdapter(Adapter);
        // The activity is its own page listener, so onPageSelected receives every page change.
        vp.addOnPageChangeListener(this);
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pos) {
        for (int i = 0; i < viewList.size(); i++) {
            // For example, selecting page 2 sets dot 2 to s_yd and dots 0, 1 and 3 to n_yd.
            // Re-setting dot pos on each pass leaves the same result.
            ivPointArray[pos].setBackgroundResource(R.mipmap.s_yd);//原点图片到小黑点图片的转换
            if (pos != i) {
                ivPointArray[i].setBackgroundResource(R.mipmap.n_yd);
            }
        }
    }
}
