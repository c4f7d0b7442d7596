/*
 * Builds a home-screen fragment with a header (date, notices, theme image), a scrolling text
 * banner, either a countdown panel or a pager of baby cards, a tool grid, and a tabbed pager of
 * news lists under a collapsible header. onCreateView inflates the layout, initView looks up the
 * views, and initData creates empty lists and adapters, wires click handlers and asks the
 * presenter for both data sets. Results come back through the FirstPageFragmentNewSync callbacks.
 * onSuccess fills the header, banner, baby area and tools, while onSuccessDown rebuilds mFragments
 * and the news pager and attaches the header behavior listener. onResume reloads data, or
 * refreshes one news list, when shared-preference flags are set, and the pager-state callbacks
 * restyle the header as the news area collapses or expands.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.behavior.WeiboHeaderPagerBehavior;
import com.lorbedex.ddb.restructure.communication.CommunicationActivity;
import com.lorbedex.ddb.restructure.main.ModifyActivity;
import com.lorbedex.ddb.restructure.main.NoticeActivity;
import com.lorbedex.ddb.restructure.main.StateChangeActivity;
import com.lorbedex.ddb.restructure.main.ThemeSelectActivity;
import com.lorbedex.ddb.restructure.main.adapter.PopularAdapter;
import com.lorbedex.ddb.restructure.main.adapter.ToolsAdapter;
import com.lorbedex.ddb.restructure.main.entity.FirstPageBean;
import com.lorbedex.ddb.restructure.main.entity.FirstPageDownBean;
import com.lorbedex.ddb.restructure.main.entity.FirstPageDownNewBean;
import com.lorbedex.ddb.restructure.main.entity.TitleDownBean;
import com.lorbedex.ddb.restructure.main.presenter.FirstPageFragmentPresenter;
import com.lorbedex.ddb.restructure.main.sync.FirstPageFragmentNewSync;
import com.lorbedex.ddb.restructure.other.presenter.imp.FirstPageFragmentNewPresenterImp;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.EvaluateNum;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyViewPagerNew;
import com.lorbedex.ddb.view.SlidingTabLayoutPageHome;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FirstPageNewOldFragment extends Fragment implements FirstPageFragmentNewSync, WeiboHeaderPagerBehavior.OnPagerStateListener {
    private View view;
    private View headView;
    private LinearLayout all;
    private TextView titleCenterTv;
    private LinearLayout noLl, yesLl;
    private MyGridView gridView;
    private TextView zqTv;
    private TextBannerView tvBanner;
    private TextView day, month, week;
    private AvatarImageView img;
    private TextView countDown, pregnancy, baby, mama;
    /**
     * Indexed by the head's W value, so index 0 is Sunday and valid values run from 0 to 6; any
     * other value throws in onSuccess.
     */
    private String[] weekStr = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Baby entries shown by the card pager; the same list instance is handed to MyPagerAdapter, so
     * it is cleared and refilled rather than replaced.
     */
    private List<FirstPageBean.BabyInfoBean> list;
    private LinearLayout touLl;
    private ImageView tz;
    private ImageView themeSelect;

    private SlidingTabLayoutPageHome tabLayout;
    private LinearLayout titleTab;
    private EvaluateNum num;
    // 数据展示相关
    private ViewPager jrzsVp;
    /**
     * Holds one NewsListPOldFragment per news tab, rebuilt in onSuccessDown; handleBack,
     * onPagerOpened and onResume cast every element to that type, and MyPagerAdapterNews reads its
     * count and items from here.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private View mIvBack;
    private ToolsAdapter toolsAdapter;
    private List<FirstPageBean.ToolBean> toolsList;
    private List<FirstPageDownBean.HotBean> popularList;
    private PopularAdapter popularAdapter;
    private FirstPageFragmentPresenter presenter;
    private boolean isGone = true;
    private List<String> textlist;
    private List<String> listHot;
    private MyViewPagerNew viewpager;
    private RelativeLayout relativeLayoutBar;
    private View mHeaderView;
    /**
     * Set only in onSuccessDown from the header view's CoordinatorLayout params, so it is null
     * until the news data has arrived.
     */
    public WeiboHeaderPagerBehavior mHeaderPagerBehavior;
    /**
     * Incremented on every news reload and copied into each new MyPagerAdapterNews, so item ids
     * differ between reloads.
     */
    private int newsVersion;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fragment_firstpage_new_f_d, null);
        // initView must run before initData, because initData attaches adapters and listeners to
        // the views that initView looks up.
        initView();
        initData();
        return view;
    }

    private void initView() {
        headView = view.findViewById(R.id.head_view);
        relativeLayoutBar = view.findViewById(R.id.relativeLayout_Bar);
        all = view.findViewById(R.id.all);
        titleCenterTv = view.findViewById(R.id.title_center_tv);
        titleCenterTv.setText("示例应用");
        noLl = view.findViewById(R.id.no_ll);
        yesLl = view.findViewById(R.id.yes_ll);
        gridView = view.findViewById(R.id.grid_view);
        zqTv = view.findViewById(R.id.zq_tv);
        gridView.setFocusable(false);
        // Sizes the head_view spacer to the status bar height; its params are cast to
        // LinearLayout.LayoutParams, so it must sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headView.getLayoutParams();
        params.height = ScyUtil.getStatusBarHeight(getActivity());
        headView.setLayoutParams(params);
        ScyUtil.transportStatus(getActivity(), null);
        tvBanner = view.findViewById(R.id.tv_banner);
        day = view.findViewById(R.id.day);
        month = view.findViewById(R.id.month);
        week = view.findViewById(R.id.week);
        img = view.findViewById(R.id.img);
        countDown = view.findViewById(R.id.count_down);
        pregnancy = view.findViewById(R.id.pregnancy);
        baby = view.findViewById(R.id.baby);
        mama = view.findViewById(R.id.mama);
        viewpager = view.findViewById(R.id.viewpager);
        num = view.findViewById(R.id.num);
        tz = view.findViewById(R.id.tz);
        themeSelect = view.findViewById(R.id.theme_select);
        themeSelect.getLayoutParams().width = Globals.getXGalleryWidth(Objects.requireNonNull(getActivity()));
        // Gives the theme image a 345:104 aspect ratio at gallery width, but the integer division
        // runs first. A width of 1080 gives 1080 / 345 = 3, then 3 * 104 = 312 pixels tall.
        themeSelect.getLayoutParams().height = Globals.getXGalleryWidth(getActivity()) / 345 * 104;
        touLl = view.findViewById(R.id.tou_ll);
        tabLayout = view.findViewById(R.id.tab_layout);
        titleTab = view.findViewById(R.id.title_tab);
        jrzsVp = view.findViewById(R.id.jrzs_vp);
    }

    /**
     * Scrolls every news list back to its first item, then reopens the header pager if it is
     * collapsed. It relies on mHeaderPagerBehavior having been set in onSuccessDown, which is also
     * where the back button that calls it gets its listener.
     */
    public void handleBack() {
        for (Fragment fragment : mFragments) {
            NewsListPOldFragment mFragListView = (NewsListPOldFragment) fragment;
            mFragListView.scrollToFirst(false);
        }
        if (mHeaderPagerBehavior.isClosed()) {
            mHeaderPagerBehavior.openPager();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // All lists are created here before the adapters, so the adapters and the later callbacks
        // share these exact instances.
        list = new ArrayList<>();
        toolsList = new ArrayList<>();
        textlist = new ArrayList<>();
        listHot = new ArrayList<>();
        toolsAdapter = new ToolsAdapter(getActivity(), toolsList);
        gridView.setAdapter(toolsAdapter);
        popularList = new ArrayList<>();
        popularAdapter = new PopularAdapter(getActivity(), popularList);

        // Double clicks on the title bar are detected, but the handler does nothing with them.
        relativeLayoutBar.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
            }
        });

        tz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Objects.requireNonNull(getActivity()), NoticeActivity.class);
                startActivity(intent);
            }
        });
        themeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Objects.requireNonNull(getActivity()), ThemeSelectActivity.class);
                startActivity(intent);
            }
        });
        zqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(getActivity(),CommunicationActivity.class);
                startActivity(intent);
            }
        });
        // The presenter gets this fragment as its callback. Both requests are issued here and
        // again from onResume when the is_refresh_all flag is set.
        presenter = new FirstPageFragmentNewPresenterImp(getActivity(), this);
        presenter.getData();
        presenter.getDataDown();
    }

    /**
     * Measures the view with unconstrained width and height specs and returns its desired height
     * or width; a null view yields 0. Both branches build the same specs, so isHeight only picks
     * which measured value is returned.
     */
    public static int getViewHeight(View view, boolean isHeight) {
        if (view == null) {
            return 0;
        }
        int widthWeight;
        int heightWeight;
        int measuredWidth;
        int measuredHeight;
        if (isHeight) {
            widthWeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            heightWeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        } else {
            widthWeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            heightWeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthWeight, heightWeight);
        if (isHeight) {
            measuredHeight = view.getMeasuredHeight();
            return measuredHeight;
        } else {
            measuredWidth = view.getMeasuredWidth();
            return measuredWidth;
        }
    }

    private void setVp() {
        // Shows the page indicator only when there are two or more babies. With one or none it is
        // hidden, and the card area gets a 26dp bottom margin instead of 10dp.
        if (list.size() < 2) {
            num.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams =
                    (LinearLayout.LayoutParams) yesLl.getLayoutParams();
            linearParams.bottomMargin = ScyUtil.dip2px(getActivity(), 26);
            yesLl.setLayoutParams(linearParams);
        } else {
            num.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams =
                    (LinearLayout.LayoutParams) yesLl.getLayoutParams();
            linearParams.bottomMargin = ScyUtil.dip2px(getActivity(), 10);
            yesLl.setLayoutParams(linearParams);
        }
        // A fresh adapter is created on each call so the pager picks up the refilled list; the
        // indicator follows the selected page through onPageSelected.
        num.setNum(list.size());
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getActivity(), list);
        viewpager.setAdapter(myPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                num.setSelectNum(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onSuccess(FirstPageBean result) {
        // A notice flag of 1 selects the highlighted icon; any other value gets the plain one.
        if (result.getHead().getNotice() == 1) {
            tz.setImageResource(R.mipmap.sy_tz_icon_h);
        } else {
            tz.setImageResource(R.mipmap.sy_tz_icon);
        }
        // The background image comes from the head data and loads into the theme image that
        // initView sized.
        Glide.with(getActivity()).load(result.getHead().getBackgroundimg()).into(themeSelect);
        day.setText(result.getHead().getD());
        month.setText(result.getHead().getM() + "月");
        // W is parsed as an integer and used directly as the index into weekStr.
        week.setText(weekStr[Integer.valueOf(result.getHead().getW())]);
        // textlist is rebuilt in the same order as the head messages, so a banner position maps
        // back to the same message.
        textlist.clear();
        for (int i = 0; i < result.getHead().getMsg().size(); i++) {
            textlist.add(result.getHead().getMsg().get(i).getMsg());
        }

        tvBanner.setDatas(textlist);//设置数据源
        tvBanner.startViewAnimator();
        // The listener captures this result. It turns the message's getAndriod() value into a
        // JumpBean by writing it to JSON and reading it back, then hands it to Globals.allJump.
        // Any failure, such as a bad position or shape, is caught and ignored.
        tvBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String s, int position) {
                try {
                    Gson gson = new Gson();
                    JumpBean jumpBean = gson.fromJson(gson.toJson(result.getHead().getMsg().get(position).getAndriod()), new TypeToken<JumpBean>() {
                    }.getType());
                    Globals.allJump(getActivity(), jumpBean);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
        // An is_born value of 1 shows the baby card pager filled from baby_info; any other value
        // shows the countdown panel filled from info.
        if (result.getIs_born() == 1) {
            noLl.setVisibility(View.GONE);
            yesLl.setVisibility(View.VISIBLE);
            list.clear();
            list.addAll(result.getBaby_info());
            setVp();
        } else {
            noLl.setVisibility(View.VISIBLE);
            yesLl.setVisibility(View.GONE);
            Glide.with(getActivity()).load(result.getInfo().getHeadimg()).into(img);
            countDown.setText(result.getInfo().getDay());
            pregnancy.setText(result.getInfo().getDay1());
            baby.setText(result.getInfo().getMsg1());
            mama.setText(result.getInfo().getMsg2());
        }
        // Tools are refilled into the adapter's own list, then the grid is notified. The click
        // handler indexes result.getTool() by grid position, which lines up because the list was
        // just copied from it.
        toolsList.clear();
        toolsList.addAll(result.getTool());
        toolsAdapter.notifyDataSetChanged();
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            try {
                Gson gson = new Gson();
                JumpBean jumpBean = gson.fromJson(gson.toJson(result.getTool().get(position).getAndriod()), new TypeToken<JumpBean>() {
                }.getType());
                Globals.allJump(getActivity(), jumpBean);
            } catch (Exception e) {
                e.getMessage();
            }
        });
    }

    @Override
    public void onSuccessTitleDown(List<TitleDownBean> result) {

    }

    @Override
    public void onSuccessDown(FirstPageDownNewBean result) {
        // Rebuilds one news fragment per entry. pos ends as the last index whose is_show is 1, or
        // 0 if there is none; for is_show values 0, 1, 1 it becomes 2.
        mFragments.clear();
        int pos = 0;
        for (int i = 0; i < result.getNews().size(); i++) {
            if (result.getNews().get(i).getIs_show() == 1) {
                pos = i;
            }
            mFragments.add(NewsListPOldFragment.getInstance(result.getNews().get(i), i, result.getUrl()));
        }
        // The version is bumped before the adapter is created, so the new adapter gets fresh item
        // ids.
        newsVersion++;
        MyPagerAdapterNews myPagerAdapterNews = new MyPagerAdapterNews(getChildFragmentManager(), result.getNews());
        jrzsVp.setAdapter(myPagerAdapterNews);
        tabLayout.setViewPager(jrzsVp);
        // Keeps up to three pages on each side of the current one alive, so switching to nearby
        // tabs does not recreate their views.
        jrzsVp.setOffscreenPageLimit(3);

        // The back button and header behavior are looked up again on every reload. The cast
        // assumes the header view sits in a CoordinatorLayout whose behavior is a
        // WeiboHeaderPagerBehavior.
        mHeaderView = view.findViewById(R.id.id_weibo_header);
        mIvBack = view.findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        mHeaderPagerBehavior = (WeiboHeaderPagerBehavior) ((CoordinatorLayout.LayoutParams)
                mHeaderView.getLayoutParams()).getBehavior();
        mHeaderPagerBehavior.setPagerStateListener(this);
        // The tab is selected last, after the tab layout is bound, so the tab strip follows the
        // chosen page.
        jrzsVp.setCurrentItem(pos);
    }

    //  滑动到顶部
    @Override
    public void onPagerClosed() {
        // Header collapsed: shows the back button, turns the spacer white, switches the status bar
        // through transportStatusAn, and removes the tab strip's left margin while keeping 10dp on
        // the right.
        mIvBack.setVisibility(View.VISIBLE);
        headView.setBackgroundColor(Color.parseColor("#ffffff"));
        ScyUtil.transportStatusAn(getActivity(), null);
        RelativeLayout.LayoutParams relativeParams =
                (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
        relativeParams.leftMargin = ScyUtil.dip2px(getActivity(), 0);
        relativeParams.rightMargin = ScyUtil.dip2px(getActivity(), 10);
        tabLayout.setLayoutParams(relativeParams);
    }

    //  滑动到中部
    @Override
    public void onPagerOpened() {
        // Header expanded: reverses onPagerClosed's styling with 10dp on both sides, restores the
        // status bar through transportStatus, then scrolls each news list to its first item.
        mIvBack.setVisibility(View.GONE);
        headView.setBackgroundColor(Color.parseColor("#FF84BB"));
        RelativeLayout.LayoutParams relativeParams =
                (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
        relativeParams.leftMargin = ScyUtil.dip2px(getActivity(), 10);
        relativeParams.rightMargin = ScyUtil.dip2px(getActivity(), 10);
        tabLayout.setLayoutParams(relativeParams);
        ScyUtil.transportStatus(getActivity(), null);
        for (Fragment fragment : mFragments) {
            NewsListPOldFragment mFragListView = (NewsListPOldFragment) fragment;
            mFragListView.scrollToFirst(false);
        }
    }

    private int getXGalleryWidth() {
        // Returns the default display width in pixels.
        WindowManager wm = getActivity().getWindowManager();
        return wm.getDefaultDisplay().getWidth();
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each flag is cleared before acting on it, so the work runs once per setting;
        // is_refresh_all refetches both data sets.
        if (SharedPreferenceHelper.getBoolean(getActivity(), "is_refresh_all", false)) {
            SharedPreferenceHelper.saveBoolean(getActivity(), "is_refresh_all", false);
            presenter.getData();
            presenter.getDataDown();
        }
        if (SharedPreferenceHelper.getBoolean(getActivity(), "is_refresh_fragment", false)) {
            try {
                Miscs.log("Http Get completeUrl:", SharedPreferenceHelper.getBoolean(getActivity(), "is_refresh_fragment", false) + "", Log.INFO);
                SharedPreferenceHelper.saveBoolean(getActivity(), "is_refresh_fragment", false);
                // The stored position indexes mFragments. An out-of-range position, an empty list
                // or a fragment of another type ends in the catch, and the refresh is skipped.
                NewsListPOldFragment fragment = (NewsListPOldFragment) mFragments.get(SharedPreferenceHelper.getInt(getActivity(), "is_refresh_fragment_pos", 0));
                fragment.onRefresh(SharedPreferenceHelper.getInt(getActivity(), "is_refresh_fragment_num", 0));
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Serves the news fragments from mFragments and the tab titles from the NewsBean list; both
     * come from the same result in onSuccessDown, so their sizes match.
     */
    private class MyPagerAdapterNews extends FragmentPagerAdapter {
        private List<FirstPageDownNewBean.NewsBean> list;
        /**
         * Captured once at construction, so later bumps of newsVersion do not change this
         * adapter's ids.
         */
        private final long version = newsVersion;

        MyPagerAdapterNews(@NonNull FragmentManager fm, List<FirstPageDownNewBean.NewsBean> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Puts the version in the high 32 bits and the position in the low bits.
            // FragmentPagerAdapter looks up existing fragments by item id, so a new version makes
            // it use the new fragments instead of reusing old ones. With version 2 and position 1
            // the id is 2 * 2^32 + 1 = 8589934593.
            return (version << 32) + position;
        }
    }

    /**
     * Builds one card view per baby from item_base on demand; the page object is the view itself,
     * which isViewFromObject and destroyItem rely on.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<FirstPageBean.BabyInfoBean> mData;

        public MyPagerAdapter(Context mContext, List<FirstPageBean.BabyInfoBean> mData) {
            this.mContext = mContext;
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = View.inflate(mContext, R.layout.item_base, null);
            TextView bbRjTv = view.findViewById(R.id.bbrj);
            TextView babyChangeTv = view.findViewById(R.id.baby_change);
            TextView mamaChangeTv = view.findViewById(R.id.mama_change);
            LinearLayout lookBabyMessage = view.findViewById(R.id.look_baby_message);
            AvatarImageView imgAvatar = view.findViewById(R.id.img);
            TextView nameTv = view.findViewById(R.id.name);
            TextView timeTv = view.findViewById(R.id.time);
            TextView heightTv = view.findViewById(R.id.height);
            TextView weightTv = view.findViewById(R.id.weight);
            TextView babyTitleTv = view.findViewById(R.id.baby_title);
            TextView maTitleTv = view.findViewById(R.id.ma_title);
            LinearLayout mmLl = view.findViewById(R.id.mm_ll);
            LinearLayout bbLl = view.findViewById(R.id.bb_ll);
            LinearLayout whLl = view.findViewById(R.id.wh_ll);
            Glide.with(getActivity()).load(mData.get(position).getHeadimg()).into(imgAvatar);
            nameTv.setText(mData.get(position).getBaby_name());
            timeTv.setText(mData.get(position).getDay());

            // Entry 0 of getChange() is read as the baby change and entry 1 as the mama change, so
            // each item needs at least two entries.
            babyTitleTv.setText(mData.get(position).getBaby_change().getChange().get(0).getChange_name());
            maTitleTv.setText(mData.get(position).getBaby_change().getChange().get(1).getChange_name());

            babyChangeTv.setText(mData.get(position).getBaby_change().getChange().get(0).getChange_content());

            // Size and weight are each checked against null, the literal text null, and empty. The
            // weight check runs second, so its outcome sets whLl's final visibility.
            if (mData.get(position).getBaby_change().getBaby_size() != null && !mData.get(position).getBaby_change().getBaby_size().equals("null") && !mData.get(position).getBaby_change().getBaby_size().equals("")) {
                whLl.setVisibility(View.VISIBLE);
                heightTv.setText(mData.get(position).getBaby_change().getBaby_size());
            } else {
                whLl.setVisibility(View.GONE);
            }

            if (mData.get(position).getBaby_change().getBaby_weight() != null && !mData.get(position).getBaby_change().getBaby_weight().equals("null") && !mData.get(position).getBaby_change().getBaby_weight().equals("")) {
                whLl.setVisibility(View.VISIBLE);
                weightTv.setText(mData.get(position).getBaby_change().getBaby_weight());
            } else {
                whLl.setVisibility(View.GONE);
            }

            if (mData.get(position).getBaby_change().getChange().get(1).getChange_content() != null && !mData.get(position).getBaby_change().getChange().get(1).getChange_content().equals("null") && !mData.get(position).getBaby_change().getChange().get(1).getChange_content().equals("")) {
                mmLl.setVisibility(View.GONE);
            } else {
                mmLl.setVisibility(View.GONE);
            }

            // The diary button bbRjTv is shown only when the baby change content is present.
            if (mData.get(position).getBaby_change().getChange().get(0).getChange_content() != null && !mData.get(position).getBaby_change().getChange().get(0).getChange_content().equals("null") && !mData.get(position).getBaby_change().getChange().get(0).getChange_content().equals("")) {
                bbLl.setVisibility(View.GONE);
                bbRjTv.setVisibility(View.VISIBLE);
            } else {
                bbLl.setVisibility(View.GONE);
                bbRjTv.setVisibility(View.GONE);
            }

            mamaChangeTv.setText(mData.get(position).getBaby_change().getChange().get(1).getChange_content());

            // Each listener captures this page's position and reads mData when clicked. Both
            // change screens open StateChangeActivity with the same id and day number and differ
            // only in title.
            bbRjTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Objects.requireNonNull(getActivity()), StateChangeActivity.class);
                    intent.putExtra("id", mData.get(position).getId() + "");
                    intent.putExtra("num", mData.get(position).getDay_num() + "");
                    intent.putExtra("title", "宝宝变化");
                    startActivity(intent);
                }
            });
            mamaChangeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Objects.requireNonNull(getActivity()), StateChangeActivity.class);
                    intent.putExtra("id", mData.get(position).getId() + "");
                    intent.putExtra("num", mData.get(position).getDay_num() + "");
                    intent.putExtra("title", "妈妈变化");
                    startActivity(intent);
                }
            });

            lookBabyMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Objects.requireNonNull(getActivity()), ModifyActivity.class);
                    intent.putExtra("id", mData.get(position).getId() + "");
                    startActivity(intent);
                }
            });

            // The view must be added to the container before it is returned as the page object.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as the page object.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Calls onDoubleClick when two clicks fall within 500 milliseconds. lastClickTime updates on
     * every click, so clicks at 1000, 1300 and 1600 ms fire it twice, at 1300 and 1600. The first
     * click never fires because lastClickTime starts at 0.
     */
    public abstract class DoubleClickListener implements View.OnClickListener {
        /**
         * 两次点击间隔小于500毫秒视为双击
         */
        private static final long DOUBLE_TIME = 500;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < DOUBLE_TIME) {
                onDoubleClick(v);
            }
            lastClickTime = currentTime;

        }

        public abstract void onDoubleClick(View v);
    }
}
