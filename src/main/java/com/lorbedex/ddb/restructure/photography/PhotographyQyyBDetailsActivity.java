/*
 * Activity that shows a lease detail page built from one index request, and a bottom sheet of
 * rental package options built from a second, device-info request. After the views are bound,
 * `dealLogicAfterInitView` requests "api/fetal_heart_index/" with type 1, and the "ok" button
 * requests "api/fetal_heart_device_info/" with type 2; `onSuccessGet` routes each response by that
 * same number. Type 1 (`showSy`) fills three fragment lists read live by three pager adapters: two
 * linked banner pagers with a dot indicator, and a four-tab pager. Type 2 (`showPay`) builds a
 * dialog whose list selection is kept in `pos` and sent with its id and price to
 * `GoOrderPayActivity`.
 */
package com.lorbedex.ddb.restructure.photography;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.commodity.GoOrderPayActivity;
import com.lorbedex.ddb.restructure.commodity.adapter.TcAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.LeaseBeanResult;
import com.lorbedex.ddb.restructure.diagnosis.entity.PayLeaseBeanResult;
import com.lorbedex.ddb.restructure.diagnosis.fragment.UpLeaseFragment;
import com.lorbedex.ddb.restructure.gms.fragment.DownGmsFragment;
import com.lorbedex.ddb.restructure.gms.presenter.GmsHomePagePresenter;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.photography.fragment.FwglFragment;
import com.lorbedex.ddb.restructure.photography.fragment.KpzsFragment;
import com.lorbedex.ddb.restructure.photography.fragment.TcPjFragment;
import com.lorbedex.ddb.restructure.photography.fragment.TcjsFragment;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.view.BaseLinkPageChangeListener;
import com.lorbedex.ddb.view.EvaluateHdLeaseNum;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.SlidingTabLayoutPageHomeLease;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotographyQyyBDetailsActivity extends BaseActivity implements UnifiedSync
{
    /**
     * 滚动切换图片
     */
    private List<String> listUpBanner;
    /**
     * Shows one `UpLeaseFragment` per slide item; it is kept in step with `downViewpager` through
     * the pair of `BaseLinkPageChangeListener`s added in `showSy`.
     */
    private ViewPager upViewpager;
    /**
     * Shows one `DownGmsFragment` per slide item, index for index with `upViewpager`; its page
     * selection is what moves the dot indicator.
     */
    private ViewPager downViewpager;
    /**
     * Dot indicator, sized from `listUpBanner` in `showSy`.
     */
    private EvaluateHdLeaseNum numSm;

    /**
     * Backing lists for the three adapters; each adapter reads `size()` and `get()` from these
     * lists on every call, so they must be filled before `setAdapter` runs.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<UpLeaseFragment> mFragmentup = new ArrayList<>();
    private ArrayList<DownGmsFragment> mFragmentdown = new ArrayList<>();

    private GmsHomePagePresenter presenter;

    private RelativeLayout relativeLayout;
    private SlidingTabLayoutPageHomeLease tabLayout;
    private ViewPager jrzsVp;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private TextView ok;
    private LinearLayout kf;

    @Override
    public void setContentLayout()
    {
        setContentView(R.layout.activity_photography_qyy_b_details);
    }

    @Override
    public void initView()
    {
        relativeLayout = findViewById(R.id.relativeLayout_Bar);
        tabLayout = findViewById(R.id.tab_layout);
        jrzsVp = findViewById(R.id.viewpager);
        // Runs after `relativeLayout` is found, because the bar view is passed to it.
        ScyUtil.transportStatus(this,relativeLayout);
        upViewpager = findViewById(R.id.up_viewpager);
        downViewpager = findViewById(R.id.down_viewpager);
        numSm = findViewById(R.id.num_sm);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ok = findViewById(R.id.ok);
        kf = findViewById(R.id.kf);
    }

    /**
     * Index of the package row chosen in the pay dialog; `showPay` resets it to 0 so the go button
     * matches the row preselected by `adapter.setNum(0)`.
     */
    private int pos = 0;

    @Override
    public void dealLogicBeforeInitView()
    {

    }

    @Override
    public void dealLogicAfterInitView()
    {
        // Created before the type 1 request goes out, because `showSy` appends to it.
        listUpBanner = new ArrayList<>();
        titleLeftBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        titleCenterTv.setVisibility(View.GONE);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Type 2 makes `onSuccessGet` hand the response to `showPay`, so each tap inflates
                // and shows a new dialog.
                ScyRequest.getProgramme(PhotographyQyyBDetailsActivity.this,"api/fetal_heart_device_info/",null,PhotographyQyyBDetailsActivity.this,2);
            }
        });

        kf.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent();
                intent.setClass(PhotographyQyyBDetailsActivity.this,MyLxkfActivity.class);
                intent.putExtra("type","4");
                startActivity(intent);
            }
        });
        // Type 1 makes `onSuccessGet` hand the response to `showSy`; the pages stay empty until it
        // arrives.
        ScyRequest.getProgramme(this,"api/fetal_heart_index/",null,this,1);
    }

    @Override
    public void onClickEvent(View view)
    {

    }

    @Override
    public void onSuccessPost(String data, int type)
    {

    }

    /**
     * Dispatches on the request number given to `ScyRequest.getProgramme`: 1 goes to `showSy`, 2
     * to `showPay`, and any other value is ignored.
     */
    @Override
    public void onSuccessGet(String data, int type)
    {
        if (type == 1)
        {
            showSy(data);

        }
        else if (type == 2)
        {
            showPay(data);
        }

    }

    /**
     * Parses the index response and builds every pager on the page. For example, with three slide
     * items it makes three `UpLeaseFragment`s and three `DownGmsFragment`s with indices 0, 1 and
     * 2, and three indicator dots. Each image path is `getPic_url()` joined directly to the item,
     * with no separator added.
     */
    private void showSy(String data)
    {
        LeaseBeanResult bean = new Gson().fromJson(data,new TypeToken<LeaseBeanResult>(){}.getType());
        // Only this list is emptied here; the others keep growing on each call.
        mFragmentup.clear();
        for (int i = 0; i < bean.getSlide_item().size(); i++)
        {
            //操作集合
            mFragmentup.add(UpLeaseFragment.getInstance(bean.getPic_url() + bean.getSlide_item().get(i)));
            mFragmentdown.add(DownGmsFragment.getInstance(i));
            // An empty placeholder per slide, so the list size equals the page count handed to
            // `numSm`.
            listUpBanner.add("");
        }

        //操作点集合
        numSm.setNum(listUpBanner, this);
        // Highlights the first dot to match page 0, which the pagers show first.
        numSm.setSelectNum(0);
        //操作viewpager
        MyPagerAdapterNews upAdapter = new MyPagerAdapterNews(getSupportFragmentManager());
        upViewpager.setAdapter(upAdapter);

        MyPagerAdapterDown downAdapter = new MyPagerAdapterDown(getSupportFragmentManager());
        downViewpager.setAdapter(downAdapter);

        // Only the down pager's selection updates `numSm`, so the dots follow whichever pager the
        // link listener moves.
        downViewpager.addOnPageChangeListener(new BaseLinkPageChangeListener(downViewpager, upViewpager)
        {
            @Override
            public void onPageSelected(int position)
            {
                super.onPageSelected(position);
                numSm.setSelectNum(position);
            }
        });

        // These overrides only call `super`, leaving the linking behaviour unchanged.
        upViewpager.addOnPageChangeListener(new BaseLinkPageChangeListener(upViewpager, downViewpager)
        {
            @Override
            public void onPageSelected(int position)
            {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int positionOffset, float positionOffsetPixels, int v)
            {
                super.onPageScrolled(positionOffset, positionOffsetPixels, v);
            }
        });
        // Four empty strings shared as the argument of three of the tab fragments.
        List<String> listTitle = new ArrayList<>();
        listTitle.add("");
        listTitle.add("");
        listTitle.add("");
        listTitle.add("");
        // The order of these four fragments must match the titles added below, because
        // `MyPagerAdapter` pairs them by position.
        mFragments.add(TcjsFragment.getInstance(listTitle));
        mFragments.add(FwglFragment.getInstance());
        mFragments.add(KpzsFragment.getInstance(listTitle));
        mFragments.add(TcPjFragment.getInstance(listTitle,bean.getPic_url()));
        List<String> list = new ArrayList<>();
        list.add("套餐介绍");
        list.add("服务概览");
        list.add("客片展示");
        list.add("用户评价");
        MyPagerAdapter jrzsAdapter = new MyPagerAdapter(getSupportFragmentManager(),list);
        jrzsVp.setAdapter(jrzsAdapter);
        // Attached after the adapter is set, so the tab strip can read the count and titles.
        tabLayout.setViewPager(jrzsVp);
    }

    /**
     * Builds the package picker dialog from the device response. It preselects row 0, keeps the
     * price label and `pos` in step with taps, and on "go" passes the chosen package's id and
     * money to `GoOrderPayActivity`. An empty `getTaocan()` list makes the `get(0)` calls throw
     * `IndexOutOfBoundsException`.
     */
    private void showPay(String data)
    {
        pos = 0;
        PayLeaseBeanResult bean = new Gson().fromJson(data,new TypeToken<PayLeaseBeanResult>(){}.getType());
        View view = View.inflate(this, R.layout.hd_taocan_d_d, null);
        Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView dialogCloseIv = view.findViewById(R.id.close);
        MyListView tcLv = view.findViewById(R.id.tc_lv);
        TextView goTv = view.findViewById(R.id.go);
        RoundedImageView imgRiv = view.findViewById(R.id.img);
        TextView titleTv = view.findViewById(R.id.title);
        TextView contentTv = view.findViewById(R.id.content_tv);
        TextView zjTv = view.findViewById(R.id.zj_tv);
        // The image path is the base `getPic_url()` followed directly by the device's `getImg()`.
        Glide.with(this).load(bean.getPic_url()+bean.getDevice().getImg()).into(imgRiv);
        titleTv.setText(bean.getDevice().getName());
        contentTv.setText(bean.getDevice().getDepict());
        TcAdapter adapter = new TcAdapter(this, bean.getDevice().getTaocan());
        tcLv.setAdapter(adapter);
        adapter.setNum(0);
        // For example, a first package with money 199 shows "¥199(租金)".
        zjTv.setText("¥"+bean.getDevice().getTaocan().get(0).getMoney()+"(租金)");
        tcLv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Saved so the go button reads the same row the adapter now highlights.
                pos = position;
                adapter.setNum(position);
                zjTv.setText("¥"+bean.getDevice().getTaocan().get(position).getMoney()+"(租金)");
            }
        });
        dialogCloseIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        goTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent();
                // Both extras come from row `pos`, so they reflect the last row tapped, or row 0
                // if none was tapped.
                intent.putExtra("tao_can_id",bean.getDevice().getTaocan().get(pos).getId());
                intent.putExtra("tao_can_price",bean.getDevice().getTaocan().get(pos).getMoney());
                intent.setClass(PhotographyQyyBDetailsActivity.this, GoOrderPayActivity.class);
                startActivity(intent);
                // Dismissed after `startActivity`, so the sheet is not left open when the user
                // returns.
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Pins the dialog to the bottom with full width and content height. The transparent
        // background lets the inflated layout draw its own edges.
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        // Both the back key and a tap outside close the sheet, besides the close icon.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onFail(int type, String msg)
    {

    }

    /**
     * Adapter for the top banner pager; pages have no titles.
     */
    private class MyPagerAdapterNews extends FragmentPagerAdapter
    {

        MyPagerAdapterNews(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return mFragmentup.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragmentup.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position)
        {
            return "";
        }
    }

    /**
     * Adapter for the bottom pager, backed by `mFragmentdown`.
     */
    private class MyPagerAdapterDown extends FragmentPagerAdapter
    {

        MyPagerAdapterDown(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return mFragmentdown.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragmentdown.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position)
        {
            return "";
        }
    }

    /**
     * Tab pager adapter. Its count comes from `mFragments` but its titles come from `list`, so
     * every position below the count needs a matching title.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter
    {
        private List<String> list;

        MyPagerAdapter(FragmentManager supportFragmentManager,List<String> list)
        {
            super(supportFragmentManager);
            this.list = list;
        }

        @Override
        public int getCount()
        {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {

            return list.get(position);
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragments.get(position);
        }
    }
}
