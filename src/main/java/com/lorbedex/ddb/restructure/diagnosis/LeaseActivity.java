/*
 * Shows a device-lease screen: on setup it requests index data (request id 1), and showSy turns
 * the response into two linked picture pagers and a four-tab content pager. The "ok" button
 * requests device data (request id 2), and showPay opens a bottom dialog where the user picks a
 * rental package and continues to order payment. Both responses come back through onSuccessGet,
 * which chooses the handler by request id. The fragment lists are shared with the three pager
 * adapters, which read them live by position. The field pos carries the chosen package from the
 * dialog's list clicks to its "go" button.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorbedex.ddb.restructure.commodity.adapter.SjdAdapter;
import com.lorbedex.ddb.restructure.commodity.adapter.TcAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.LeaseBeanResult;
import com.lorbedex.ddb.restructure.diagnosis.entity.PayLeaseBeanResult;
import com.lorbedex.ddb.restructure.diagnosis.fragment.CxFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.DyFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.PjFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.UpLeaseFragment;
import com.lorbedex.ddb.restructure.gms.fragment.DownGmsFragment;
import com.lorbedex.ddb.restructure.gms.presenter.GmsHomePagePresenter;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.view.BaseLinkPageChangeListener;
import com.lorbedex.ddb.view.EvaluateHdLeaseNum;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.SlidingTabLayoutPageHomeLease;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UnifiedSync so that ScyRequest calls made with this activity as callback report back
 * to onSuccessGet, onSuccessPost or onFail with the id given to the request.
 */
public class LeaseActivity extends BaseActivity implements UnifiedSync{
 private SlidingTabLayoutPageHomeLease tabLayout;
    private ViewPager jrzsVp;
    /**
     * The four tab pages, filled in showSy in the same order as the tab titles there;
     * MyPagerAdapter reads pages from this list by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private RelativeLayout relativeLayout;

    private ViewPager upViewpager;

    /**
     * One upper fragment per slide item, built in the same loop as mFragmentdown, so both pagers
     * get the same page count.
     */
    private ArrayList<UpLeaseFragment> mFragmentup = new ArrayList<>();
    private ArrayList<DownGmsFragment> mFragmentdown = new ArrayList<>();
    private EvaluateHdLeaseNum numSm;
    /**
     * Holds one empty string per slide and is handed to numSm, so its length matches the number of
     * pager pages.
     */
    private List<String> listUpBanner;

    private GmsHomePagePresenter presenter;
    private ViewPager downViewpager;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private TextView ok;
    private LinearLayout kf;



    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_lease);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        relativeLayout = findViewById(R.id.relativeLayout_Bar);
        tabLayout = findViewById(R.id.tab_layout);
        jrzsVp = findViewById(R.id.viewpager);

        ScyUtil.transportStatus(this, relativeLayout);
        upViewpager = (ViewPager) findViewById(R.id.up_viewpager);
        downViewpager = findViewById(R.id.down_viewpager);
        numSm=findViewById(R.id.num_sm);

        titleLeftBtn=findViewById(R.id.title_left_btn);
        titleCenterTv=findViewById(R.id.title_center_tv);
        ok=findViewById(R.id.ok);
        kf=findViewById(R.id.kf);


    }

    @Override
    public void dealLogicAfterInitView() {
        // Created here, before the index request at the end of this method, because showSy appends
        // to it when the response arrives.
        listUpBanner = new ArrayList<>();
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setVisibility(View.GONE);
        //预约
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request id 2 is routed by onSuccessGet to showPay, so each tap fetches fresh
                // device data and opens a new dialog.
                ScyRequest.getProgramme(LeaseActivity.this, "api/fetal_heart_device_info/", null, LeaseActivity.this, 2);
            }
        });
        //客服
        kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(LeaseActivity.this, MyLxkfActivity.class);
                // Passes the string "4" under key "type" to the customer-service screen.
                intent.putExtra("type","4");
                startActivity(intent);
            }
        });


        // Request id 1 is routed to showSy; until its response arrives, the pagers have no
        // adapters and show nothing.
        ScyRequest.getProgramme(this, "api/fetal_heart_index/", null, this, 1);
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Dispatches by the id given to ScyRequest.getProgramme: 1 builds the page, 2 opens the
     * package dialog, and any other id is ignored.
     */
    @Override
    public void onSuccessGet(String response, int id) {
        if (id == 1) {
            showSy(response);
        } else if (id == 2) {
            showPay(response);
        }
    }

    @Override
    public void onSuccessPost(String response, int id) {

    }

    @Override
    public void onFail(int id, String info) {

    }

    /**
     * Parses the index response and builds every pager from it. For example, with three slide
     * items it adds three upper fragments (pic_url plus each item path), three lower fragments
     * with indexes 0, 1 and 2, and three indicator entries, with the indicator starting at 0.
     */
    private void showSy(String response) {

        Gson gson = new Gson();
        LeaseBeanResult result = gson.fromJson(response, new TypeToken<LeaseBeanResult>() {
        }.getType());
        mFragmentup.clear();
        // An empty slide list gives both picture pagers zero pages and the indicator no entries.
        for (int i = 0; i < result.getSlide_item().size(); i++) {
            mFragmentup.add(UpLeaseFragment.getInstance(result.getPic_url() + result.getSlide_item().get(i)));
            mFragmentdown.add(DownGmsFragment.getInstance(i));
            listUpBanner.add("");
        }
        numSm.setNum(listUpBanner, LeaseActivity.this);
        numSm.setSelectNum(0);

        // 上面的水平
        MyPagerAdapterNews adapterUp = new MyPagerAdapterNews(getSupportFragmentManager());
        upViewpager.setAdapter(adapterUp);

        MyPagerAdapterDown adapterDown = new MyPagerAdapterDown(getSupportFragmentManager());
        downViewpager.setAdapter(adapterDown);

        // Each pager gets a listener built with itself and the other pager, so the two are tied in
        // both directions. The indicator is updated only from the lower pager's selected page.
        downViewpager.addOnPageChangeListener(new BaseLinkPageChangeListener(downViewpager, upViewpager) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                numSm.setSelectNum(position);
            }
        });
        upViewpager.addOnPageChangeListener(new BaseLinkPageChangeListener(upViewpager, downViewpager) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

        });

        // The order here must match the titles below, because MyPagerAdapter takes page and title
        // from the same position. For example, position 2 is the problem-text fragment under
        // "常见问题". The first two pages get image paths prefixed with pic_url.
        mFragments.add(CxFragment.getInstance(result.getPic_url() + result.getCaseX()));
        mFragments.add(CxFragment.getInstance(result.getPic_url() + result.getLease()));
        mFragments.add(DyFragment.getInstance(result.getProblem()));
        mFragments.add(PjFragment.getInstance(result.getVirtual_asses(), result.getPic_url()));

        List<String> list = new ArrayList<>();
        list.add("记录案例");
        list.add("租赁规则");
        list.add("常见问题");
        list.add("评价查看");

        // The adapter is set before setViewPager, so the tab layout is bound to a pager that
        // already has its four pages.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), list);
        jrzsVp.setAdapter(adapter);
        tabLayout.setViewPager(jrzsVp);

    }

    /**
     * Parses the device response and shows a bottom dialog with its image, name, description,
     * deposit and rental packages. The first package is preselected, and "go" sends the selected
     * package's id and price to GoOrderPayActivity.
     */
    private void showPay(String response) {

        // Reset so that every new dialog starts on the first package, matching setNum(0) and the
        // rent text set below.
        pos = 0;
        Gson gson = new Gson();
        PayLeaseBeanResult result = gson.fromJson(response, new TypeToken<PayLeaseBeanResult>() {
        }.getType());
        View contentView = View.inflate(LeaseActivity.this, R.layout.hd_taocan_d, null);
        final Dialog dialog = new Dialog(LeaseActivity.this, R.style.MeDialog);

        ImageView close = contentView.findViewById(R.id.close);
        MyListView tcLv = contentView.findViewById(R.id.tc_lv);
        MyGridView mgv = contentView.findViewById(R.id.mgv);
        TextView go = contentView.findViewById(R.id.go);
        RoundedImageView img = contentView.findViewById(R.id.img);
        TextView title = contentView.findViewById(R.id.title);
        TextView contentTv = contentView.findViewById(R.id.content_tv);
        TextView yj_tv = contentView.findViewById(R.id.yj_tv);
        TextView zj_tv = contentView.findViewById(R.id.zj_tv);

        Glide.with(LeaseActivity.this).load(result.getPic_url() + result.getDevice().getImg()).into(img);
        title.setText(result.getDevice().getName());
        contentTv.setText(result.getDevice().getDepict());
        // For example, a deposit of 200 is shown as "¥200(押金)".
        yj_tv.setText("¥" + result.getDevice().getDeposit_money() + "(押金)");

        TcAdapter tcAdapter = new TcAdapter(LeaseActivity.this, result.getDevice().getTaocan());
        tcLv.setAdapter(tcAdapter);
        tcAdapter.setNum(0);
        // Reads the first package, so an empty package list throws IndexOutOfBoundsException here
        // before the dialog is shown.
        zj_tv.setText("¥" + result.getDevice().getTaocan().get(0).getMoney() + "(租金)");
        tcLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved in the field pos, which the "go" button reads; the adapter highlight and
                // rent text follow the same index.
                pos = position;
                tcAdapter.setNum(position);
                zj_tv.setText("¥" + result.getDevice().getTaocan().get(position).getMoney() + "(租金)");
            }
        });

        // The grid holds only the device's single day value. Tapping it changes the highlight
        // only, and nothing from it goes into the order intent.
        List<String> timeList = new ArrayList<>();
        timeList.add(result.getDevice().getDay());
        SjdAdapter adapter = new SjdAdapter(LeaseActivity.this, timeList);
        mgv.setAdapter(adapter);
        mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setNum(position);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Id and price both come from the package at pos. For example, after tapping the
                // second row, pos is 1 and get(1) supplies both extras.
                intent.putExtra("tao_can_id", result.getDevice().getTaocan().get(pos).getId());
                intent.putExtra("tao_can_price", result.getDevice().getTaocan().get(pos).getMoney());
                intent.setClass(LeaseActivity.this, GoOrderPayActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        // Places the dialog at the bottom of the screen, full width, with height wrapped to its
        // content, on a transparent background so the layout's own shape shows.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect outRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(outRect);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
        // The dialog can be dismissed with back or by touching outside it, as well as with the
        // close button and "go".
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.show();
    }
    /**
     * Index into the device's package list. It is set to 0 by showPay, changed by package clicks
     * and read by the "go" button.
     */
    private int pos=0;
    // 上方滚动
    private class MyPagerAdapterNews extends FragmentPagerAdapter {
        /**
         * Serves the upper pager straight from mFragmentup with empty titles; the count is read
         * from the list each time the pager asks.
         */
        MyPagerAdapterNews(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFragmentup.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
        @Override
        public Fragment getItem(int position) {
            return mFragmentup.get(position);
        }
    }

    // 下方滚动
    private class MyPagerAdapterDown extends FragmentPagerAdapter {
        MyPagerAdapterDown(FragmentManager fm) {super(fm);}
        @Override
        public int getCount() {
            // Serves the lower pager from mFragmentdown, which showSy fills in step with
            // mFragmentup, so both pagers report the same count.
            return mFragmentdown.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
        @Override
        public Fragment getItem(int position) {
            return mFragmentdown.get(position);
        }
    }
    /**
     * Pages come from mFragments and titles from the passed list, both by the same position, so
     * the title list needs at least as many entries as mFragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<String> list;

        MyPagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            this.list = list;
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
