/*
 * Hosts three message tabs (comments, activities, system notices) in a ViewPager linked to a
 * SlidingTabLayout. The three fragments are created once in dealLogicAfterInitView and served by
 * MyOrderAdapter, which takes its page count from orderFragments and its titles from mTitle at the
 * same index. On Lollipop and later, the layout is drawn under a transparent status bar and the
 * title bar is pushed down by the status bar height from getStatusBarHeight.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.fragment.CommentActivitiesFragment;
import com.lorbedex.ddb.fragment.CommentNewsFragment;
import com.lorbedex.ddb.fragment.CommentSystemFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MessageCenterActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RelativeLayout relativeLayoutBar;
    //设置订单的ViewPager
    private ViewPager orderVp;
    //设置订单的SlidingTabLayout
    private SlidingTabLayout orderStl;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Index i of this list is the fragment for the tab titled mTitle[i], so the two must stay the
     * same length and order.
     */
    private ArrayList<Fragment> orderFragments = new ArrayList<Fragment>();
    private String[] mTitle = {"评论消息", "活动消息", "系统通知"};

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout(){
        setContentView(R.layout.activity_message_center);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);

        orderStl = (SlidingTabLayout) findViewById(R.id.orderStl);
        orderVp = (ViewPager) findViewById(R.id.orderVp);

        //5.0及以上系统沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //布局扩展到整个屏幕，状态栏使用深色图标
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            //设置状态栏颜色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // The cast requires the bar's parent to be a LinearLayout. A top margin equal to the
            // status bar height keeps the title bar below the status bar icons, since the content
            // now starts at the top of the screen.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayoutBar.getLayoutParams();
            layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
            relativeLayoutBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("消息中心");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //初始化要显示的Fragment集合
        orderFragments = new ArrayList<Fragment>();
        orderFragments.add(new CommentNewsFragment());
        orderFragments.add(new CommentActivitiesFragment());
        orderFragments.add(new CommentSystemFragment());

        // The adapter is attached before setViewPager so the tab layout can build its tabs from
        // the adapter's titles.
        myOrderAdapter = new MyOrderAdapter(getSupportFragmentManager());
        orderVp.setAdapter(myOrderAdapter);

        orderStl.setViewPager(orderVp);
        //设置缓存，防止多次加载
        orderVp.setOffscreenPageLimit(5);
    }

    /**
     * getItem returns the prebuilt instances from orderFragments, not new fragments, and
     * getPageTitle would go out of range if the list grew past mTitle.
     */
    private class MyOrderAdapter extends FragmentStatePagerAdapter {
        public MyOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return orderFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return orderFragments.get(position);
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Reads the internal dimen class by reflection to get the resource id of status_bar_height and
     * converts it to pixels. Any failure is printed and 0 is returned, so the title bar then gets
     * no extra margin.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;

        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }
}
