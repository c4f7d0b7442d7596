/*
 * Shows a horizontal carousel of ten empty PowderedMilkBean cards with a scaling effect, under a
 * title bar placed below a transparent status bar. The record field holds the current card index
 * and is shared by the scroll callback and the back and next buttons. The callback sets record
 * when scrolling settles; the buttons step it within 0..size-1 and ask the scale helper to move
 * there. The num label shows record+1 over the list size. initRecycleView must create the adapter
 * before setNewData is called.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PowderedMilkAdapter;
import com.lorbedex.ddb.bean.PowderedMilkBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.ElectronicCardScaleHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ElectronicManualActivity extends BaseActivity
{
    private RecyclerView recycleView;
    private ElectronicCardScaleHelper mCardScaleHelper = null;

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    private RelativeLayout relativeLayoutBar;

    private List<PowderedMilkBean> cardBeanList;

    private PowderedMilkAdapter adapter;

    private TextView back, num, next;

    /**
     * Zero-based index of the card in view; the button checks keep it within
     * 0..cardBeanList.size()-1.
     */
    private int record = 0;

    @Override
    public void setContentLayout()
    {
        setContentView(R.layout.activity_gift_packagedetails);
    }

    @Override
    public void dealLogicBeforeInitView()
    {
        // Created here so the list exists before items are added once the views are set up.
        cardBeanList = new ArrayList<>();
    }

    @Override
    public void initView()
    {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(view -> {
            finish();
        });
        titleCenterTv.setText("新生儿成长手册");
        // The window is laid out under the status bar, so the title bar is pushed down by the
        // bar's height.
        transportStatusAn(ElectronicManualActivity.this, relativeLayoutBar);
        recycleView = (RecyclerView) findViewById(R.id.recycle_view);
        back = (TextView)findViewById(R.id.back);
        num = (TextView)findViewById(R.id.num);
        next = (TextView)findViewById(R.id.next);
    }

    @Override
    public void dealLogicAfterInitView()
    {
        initRecycleView();
        // Ten empty beans fill the carousel, so the counter starts at 1/10.
        for (int i = 0;i<10;i++){

            PowderedMilkBean bean = new PowderedMilkBean();
            cardBeanList.add(bean);
        }
        adapter.setNewData(cardBeanList);
        num.setText("1/"+cardBeanList.size());
    }

    private void initRecycleView()
    {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(manager);
        mCardScaleHelper = new ElectronicCardScaleHelper();//设置缩放效果
        mCardScaleHelper.attachToRecyclerView(recycleView);
        adapter = new PowderedMilkAdapter(R.layout.item_card_giftr, this);
        adapter.bindToRecyclerView(recycleView);
        mCardScaleHelper.setOnRecycleScrollStateChanged((view, scrollState) -> {
            // A state of 0 matches RecyclerView's idle constant, so the index and counter update
            // only once scrolling stops. For example, landing on the third card shows 3/10.
            if (scrollState == 0){
                record = mCardScaleHelper.getCurrentItemPos();
                num.setText(record+1+"/"+cardBeanList.size());
            }

        });
        // Empty listeners, so taps on cards or their children do nothing.
        adapter.setOnChildItemClick((quickAdapter, childView, itemData, holder) -> { });
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> { });
        adapter.setOnItemBounceChanged((bouncing, position, itemView, itemData, holder) -> {

            if (bouncing) {
                Log.i("", "正在滑动，等待回弹");
            } else {
                Log.i("", "结束滑动，开始回弹");
            }
        });

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Keeps record from going below 0; the num label is updated by the scroll
                // callback, not here.
                if (record > 0){
                    record = record-1;
                    mCardScaleHelper.setCurrentItemPos(record);
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Stops at the last index, size-1, which is 9 with ten cards.
                if (record < cardBeanList.size() - 1){
                    record = record+1;
                    mCardScaleHelper.setCurrentItemPos(record);
                }
            }
        });
    }


    /**
     * On API 21 and above, lets content draw under a transparent status bar with dark icons, then
     * gives headerView a top margin equal to the status bar height. headerView's layout params
     * must be LinearLayout params or the cast fails. Below API 21 nothing changes.
     */
    public static void transportStatusAn(Activity activity, View headerView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            //为标题栏留出状态栏的高度
            if (headerView != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                headerView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Looks up the internal status_bar_height dimension by reflection and converts it to pixels;
     * any exception is printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The field holds a resource id, parsed as an int from its string form.
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    @Override
    public void onClickEvent(View view) {

    }
}
