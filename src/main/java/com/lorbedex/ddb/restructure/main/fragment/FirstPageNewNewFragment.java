/*
 * Builds a home screen: the layout's views are wired up first, then a presenter is created and
 * asked for data, and it answers through the FirstPageFragmentNewSync callbacks. onSuccess fills a
 * single promo image, an auto-playing banner with its own page counter, a grid of tools and an
 * article list, and each click turns a server-given object into a JumpBean for Globals.allJump.
 * onSuccessTitleDown builds one tab page per title into mFragments, a list shared with the pager
 * adapter, the app-bar listener, handleBack and onResume. The app-bar listener swaps the back
 * button and tab margins and toggles scrolling in every page. onResume reads one-shot
 * SharedPreferences flags to reload data or refresh one page.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.behavior.MainBehaviorListener;
import com.lorbedex.ddb.restructure.communication.CommunicationActivity;
import com.lorbedex.ddb.restructure.main.ModifyActivity;
import com.lorbedex.ddb.restructure.main.StateChangeActivity;
import com.lorbedex.ddb.restructure.main.adapter.FirstDoctorAdapter;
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
import com.lorbedex.ddb.view.EvaluateNumPhotoDetailsNew;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.SlidingTabLayoutPageHome;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FirstPageNewNewFragment extends Fragment implements FirstPageFragmentNewSync {

    /**
     * Tab pages, filled by onSuccessTitleDown and read by the pager adapter, the app-bar
     * callbacks, handleBack and onResume. Entries are cast to NewsListTitleFragment wherever they
     * are used.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private View view;

    private RelativeLayout relativeLayoutBar;
    private LinearLayout ggLl;
    private ImageView ggRk;
    private LinearLayout all;
    private TextView titleCenterTv;
    private MyGridView gridView;
    private TextView zqTv;
    private View headView;
    private EvaluateNumPhotoDetailsNew numSm;

    private SlidingTabLayoutPageHome tabLayout;
    private ViewPager jrzsVp;
    private Banner bannerUp;
    private View mIvBack;

    private List<String> listUpBanner;
    private List<String> listHot;
    private List<FirstPageBean.IndexBannerBean> listAnalysisData;
    private FirstDoctorAdapter analysisAdapter;
    private List<FirstPageBean.BabyInfoBean> list;
    private List<FirstPageDownBean.HotBean> popularList;
    private PopularAdapter popularAdapter;//热门育儿
    private FirstPageFragmentPresenter presenter;
    private List<FirstPageBean.ToolBean> toolsList;
    private ToolsAdapter toolsAdapter;

    AppBarLayout mainApl;

    private boolean isGone = true;
    /**
     * Tracks which scroll state was last pushed to the pages, so setScroll runs only when the bar
     * changes between open and closed and not on every callback. It starts false, so the first
     * close enables scrolling.
     */
    private boolean isOpen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view must be set before initView and initData run, because both look up children through
        // it.
        view = inflater.inflate(R.layout.tab_fragment_firstpage_new_new_f, null);
        initView();
        initData();
        return view;

    }

    /**
     * Looks up the views and sets up the collapsing bar. It must run before initData, which sets
     * adapters and listeners on gridView, relativeLayoutBar and zqTv.
     */
    private void initView() {
        headView = view.findViewById(R.id.head_view);

        ggLl = view.findViewById(R.id.gg_ll);
        ggRk = view.findViewById(R.id.gg_rk);
        relativeLayoutBar = view.findViewById(R.id.relativeLayout_Bar);
        all = view.findViewById(R.id.all);
        titleCenterTv = view.findViewById(R.id.title_center_tv);
        titleCenterTv.setText("晨光健康助手");
        gridView = view.findViewById(R.id.grid_view);
        zqTv = view.findViewById(R.id.zq_tv);
        gridView.setFocusable(false);

        // Sizes the spacer to the status bar height, so the content below starts under the status
        // bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headView.getLayoutParams();
        layoutParams.height = ScyUtil.getStatusBarHeight(getActivity());
        headView.setLayoutParams(layoutParams);

        numSm = view.findViewById(R.id.num_sm);


        mainApl = view.findViewById(R.id.abl_main);

        tabLayout = view.findViewById(R.id.tab_layout);
        jrzsVp = view.findViewById(R.id.jrzs_vp);
        mIvBack = view.findViewById(R.id.iv_back);

        bannerUp = view.findViewById(R.id.banner_up);

        // Slides change every 3000 ms. The built-in indicator is turned off because numSm shows
        // the page count instead.
        bannerUp.setDelayTime(3000);
        bannerUp.setBannerStyle(BannerConfig.NOT_INDICATOR);

        mainBehaviorListener = new MainBehaviorListener();
        // Collapsed state: the back arrow shows, the tab strip gets 0dp left and 10dp right
        // margins, and the pages are allowed to scroll. Expanded state: the arrow hides, and the
        // margins become 10dp on both sides.
        mainBehaviorListener.setPagerStateListener(new MainBehaviorListener.OnPagerStateListener() {
            @Override
            public void onPagerClosed() {
                mIvBack.setVisibility(View.VISIBLE);
                headView.setBackgroundColor(Color.parseColor("#ffffff"));
                ScyUtil.transportStatusAn(getActivity(),null);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
                layoutParams.leftMargin = ScyUtil.dip2px(getActivity(),0);
                layoutParams.rightMargin = ScyUtil.dip2px(getActivity(),10);
                tabLayout.setLayoutParams(layoutParams);
                if (!isOpen){
                    isOpen = true;
                    for (Fragment fragment : mFragments) {
                        ((NewsListTitleFragment)fragment).setScroll(true);
                    }
                }

            }

            @Override
            public void onPagerOpened() {
                mIvBack.setVisibility(View.GONE);
                headView.setBackgroundColor(Color.parseColor("#ffffff"));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
                layoutParams.leftMargin = ScyUtil.dip2px(getActivity(),10);
                layoutParams.rightMargin = ScyUtil.dip2px(getActivity(),10);
                tabLayout.setLayoutParams(layoutParams);
                ScyUtil.transportStatusAn(getActivity(),null);
                if (isOpen){
                    isOpen = false;
                    for (Fragment fragment : mFragments) {
                        ((NewsListTitleFragment)fragment).setScroll(false);
                    }
                }

            }
        });

        // The listener gets the bar's offset changes and decides when to call onPagerClosed or
        // onPagerOpened.
        mainApl.addOnOffsetChangedListener(mainBehaviorListener);
    }
    /**
     * It is also read by handleBack through isClose, so it must be created in initView before the
     * back button can be pressed.
     */
    public MainBehaviorListener mainBehaviorListener;

    /**
     * Back action: first every page scrolls back to its first item, then the app bar is expanded
     * again, but only if the listener reports it collapsed. Expanding fires onPagerOpened, which
     * turns off page scrolling.
     */
    public void handleBack(){
        for (Fragment fragment : mFragments) {
            ((NewsListTitleFragment)fragment).scrollToFirst(false);
        }
        if (mainBehaviorListener.isClose()){
            mainApl.setExpanded(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates the empty lists and the adapters bound to them, so the presenter callbacks can clear
     * and refill the same list objects and only notify the adapters. It then asks the presenter
     * for the top data and the tab titles.
     */
    private void initData(){
        list = new ArrayList<>();
        toolsList = new ArrayList<>();
        listHot = new ArrayList<>();
        listUpBanner = new ArrayList<>();
        toolsAdapter = new ToolsAdapter(getActivity(),toolsList);
        gridView.setAdapter(toolsAdapter);
        popularList = new ArrayList<>();
        popularAdapter = new PopularAdapter(getActivity(), popularList);
        relativeLayoutBar.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
            }

        });
        zqTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),CommunicationActivity.class);
                startActivity(intent);
            }
        });
        // The presenter receives this fragment as its callback target. Results arrive in onSuccess
        // and onSuccessTitleDown, and onResume later reuses the same presenter to reload.
        presenter = new FirstPageFragmentNewPresenterImp(getActivity(), this);
        presenter.getData();
        presenter.getTitleDown();
        listAnalysisData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Shares listAnalysisData with onSuccess, which refills it and calls notifyDataSetChanged.
        analysisAdapter = new FirstDoctorAdapter(getActivity(),listAnalysisData);
    }

    /**
     * Measures the view with a spec of 0, which is UNSPECIFIED with size 0, in both directions, so
     * it gets the view's natural size. The flag only picks the result: true returns the measured
     * height and false the measured width. A null view gives 0.
     */
    public static int getViewHeight(View view, boolean width) {
        if (view == null) {
            return 0;
        }
        int w = 0;
        int h = 0;
        if (width) {
            w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            h = 0;
            view.measure(w, h);
            return view.getMeasuredHeight();
        } else {
            w = 0;
            h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            return view.getMeasuredWidth();
        }
    }
    @Override
    public void onSuccess(FirstPageBean result){
        listHot.clear();
        // Only the first index_banner1 entry is shown and made clickable. The loop's count decides
        // whether the whole promo row is shown or hidden.
        for (int i = 0; i < result.getIndex_banner1().size(); i++) {
            listHot.add(result.getIndex_banner1().get(i).getTool_img());
        }
        if (listHot.size()>0){
            Glide.with(this).load(result.getIndex_banner1().get(0).getTool_img()).into(ggRk);
            ggRk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Gson gson = new Gson();
                        // The server's jump object goes through Gson twice, serialized and then
                        // parsed as JumpBean, so it can be mapped whatever type it has. Any
                        // failure, including a bad index, is caught and the click does nothing.
                        JumpBean jumpBean = gson.fromJson(gson.toJson(result.getIndex_banner1().get(0).getAndriod()),
                                new TypeToken<JumpBean>() {
                                }.getType());
                        Globals.allJump(getActivity(),jumpBean);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            });
            ggLl.setVisibility(View.VISIBLE);
        }else {
            ggLl.setVisibility(View.GONE);
        }

        bannerUp.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                try {
                    Gson gson = new Gson();
                    // position is the banner page index, which matches the index_banner2 order
                    // that also fed listUpBanner below.
                    JumpBean jumpBean = gson.fromJson(gson.toJson(result.getIndex_banner2().get(position).getAndriod()),
                            new TypeToken<JumpBean>() {
                            }.getType());
                    Globals.allJump(getActivity(),jumpBean);
                } catch (Exception e) {
                    e.getMessage();
                }


            }
        });
        listUpBanner.clear();
        for (int i = 0; i < result.getIndex_banner2().size(); i++) {
            listUpBanner.add(result.getIndex_banner2().get(i).getTool_img());
        }
        // The counter is hidden only for exactly one image. With zero or two or more it stays
        // visible: for example, 3 images leave it visible and start it at 0.
        if (listUpBanner.size()==1){
            numSm.setVisibility(View.GONE);
        }else {
            numSm.setVisibility(View.VISIBLE);
        }
        numSm.setNum(listUpBanner);
        numSm.setSelectNum(0);
        // Every banner image gets a fixed 160dp height, 15dp side margins and 15dp side padding on
        // a white background before Glide loads the URL passed in as path.
        bannerUp.setImages(listUpBanner)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        //Glide 加载图片简单用法
                        imageView.setAdjustViewBounds(true);
                        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScyUtil.dip2px(getContext(),160));
                        layoutParams.setMargins(ScyUtil.dip2px(getContext(),15), 0, ScyUtil.dip2px(getContext(),15), 0);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setPadding(ScyUtil.dip2px(getContext(),15), 0, ScyUtil.dip2px(getContext(),15), 0);
                        imageView.setBackgroundColor(Color.parseColor("#ffffff"));
                        Glide.with(context).load(path).into(imageView);
                    }
                }).start();

        bannerUp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the custom counter in step with the banner's page.
                numSm.setSelectNum(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toolsList.clear();
        // The grid position maps directly to result.getTool(), since toolsList is a copy of that
        // list in the same order.
        toolsList.addAll(result.getTool());
        toolsAdapter.notifyDataSetChanged();
        gridView.setOnItemClickListener((parent, v, position, id) -> {
            try {
                Gson gson = new Gson();
                JumpBean jumpBean = gson.fromJson(gson.toJson(result.getTool().get(position).getAndriod()),
                        new TypeToken<JumpBean>() {
                        }.getType());
                Globals.allJump(getActivity(),jumpBean);
            } catch (Exception e) {
                e.getMessage();
            }
        });

        listAnalysisData.clear();
        listAnalysisData.addAll(result.getIndex_banner());
        analysisAdapter.notifyDataSetChanged();
        analysisAdapter.setOnItemClickListener(new FirstDoctorAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), ActWebView.class);
                // Opens the tapped article's url in the in-app web view, with a fixed caption as
                // its title.
                intent3.putExtra("url", listAnalysisData.get(position).getUrl());
                intent3.putExtra("caption", "文章详情");
                startActivity(intent3);
            }
        });
    }

    /**
     * Rebuilds the tab pages from the title list. It sets up the pager and tab strip and then
     * jumps to the preferred tab.
     */
    @Override
    public void onSuccessTitleDown(List<TitleDownBean> list) {
        mFragments.clear();
        int showPos = 0;
        for (int i = 0; i < list.size(); i++) {
            // showPos ends as the last index whose is_show is 1, or 0 if none is. For flags
            // 0,1,0,1 it becomes 3.
            if (list.get(i).getIs_show()==1){
                showPos=i;
            }
            mFragments.add(NewsListTitleFragment.getInstance(getActivity(),list.get(i),i));
        }
        // The adapter takes its count from mFragments and its titles from this list. Both come
        // from the same loop, so their sizes match.
        MyPagerAdapterNews myPagerAdapterNews = new MyPagerAdapterNews(getChildFragmentManager(), list);
        jrzsVp.setAdapter(myPagerAdapterNews);
        tabLayout.setViewPager(jrzsVp);

        // Keeps up to 10 pages on each side of the current one alive, so switching tabs does not
        // recreate them and loses no scroll state.
        jrzsVp.setOffscreenPageLimit(10);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });


        // Selected last, after the adapter and tab strip are bound, so both show the chosen page.
        jrzsVp.setCurrentItem(showPos);
    }

    private class MyPagerAdapterNews extends FragmentPagerAdapter {
        private List<TitleDownBean> list;

        MyPagerAdapterNews(FragmentManager fm, List<TitleDownBean> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * FragmentPagerAdapter may return a fragment that the FragmentManager already holds, for
         * example after recreation, instead of the one from getItem. Writing it back into
         * mFragments makes later setScroll, scrollToFirst and onRefresh calls reach the page that
         * is actually displayed.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }
    }

    @Override
    public void onSuccessDown(FirstPageDownNewBean data) {

    }


    @Override
    public void onFail(String msg) {
    }

    /**
     * Builds one inflated card per baby entry. Change entry 0 holds the baby text and entry 1 the
     * mother text, so each entry needs at least two changes.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<FirstPageBean.BabyInfoBean> mData;

        public MyPagerAdapter(Context mContext,List<FirstPageBean.BabyInfoBean> mData) {
            this.mContext = mContext;
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity test works because instantiateItem returns the inflated view itself as the
            // page key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(mContext, R.layout.item_base, null);
            TextView bbrjTv = view.findViewById(R.id.bbrj);
            TextView babyChangeTv = view.findViewById(R.id.baby_change);
            TextView mamaChangeTv = view.findViewById(R.id.mama_change);
            LinearLayout lookBabyMessageLl = view.findViewById(R.id.look_baby_message);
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
            babyTitleTv.setText(mData.get(position).getBaby_change().getChange().get(0).getChange_name());
            maTitleTv.setText(mData.get(position).getBaby_change().getChange().get(1).getChange_name());
            babyChangeTv.setText(mData.get(position).getBaby_change().getChange().get(0).getChange_content());
            // A value counts as missing when it is null, the text "null" or empty. The weight
            // check runs second, so it decides the final visibility of the shared height and
            // weight row.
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
            // The diary link shows only when the baby change text is present.
            if (mData.get(position).getBaby_change().getChange().get(0).getChange_content() != null && !mData.get(position).getBaby_change().getChange().get(0).getChange_content().equals("null") && !mData.get(position).getBaby_change().getChange().get(0).getChange_content().equals("")) {
                bbLl.setVisibility(View.GONE);
                bbrjTv.setVisibility(View.VISIBLE);
            } else {
                bbLl.setVisibility(View.GONE);
                bbrjTv.setVisibility(View.GONE);
            }
            mamaChangeTv.setText(mData.get(position).getBaby_change().getChange().get(1).getChange_content());
            bbrjTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Objects.requireNonNull(getActivity()), StateChangeActivity.class);
                    // Id and day number are sent as strings by concatenating them with an empty
                    // string. The title extra tells StateChangeActivity which change list to show.
                    intent.putExtra("id", "" + mData.get(position).getId());
                    intent.putExtra("num", "" + mData.get(position).getDay_num());
                    intent.putExtra("title", "宝宝变化");
                    startActivity(intent);
                }
            });
            mamaChangeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Objects.requireNonNull(getActivity()), StateChangeActivity.class);
                    intent.putExtra("id", "" + mData.get(position).getId());
                    intent.putExtra("num", "" + mData.get(position).getDay_num());
                    intent.putExtra("title", "妈妈变化");
                    startActivity(intent);
                }
            });
            lookBabyMessageLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Objects.requireNonNull(getActivity()), ModifyActivity.class);
                    intent.putExtra("id", "" + mData.get(position).getId());
                    startActivity(intent);

                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }

    /**
     * Returns the display width in pixels from the deprecated Display.getWidth.
     */
    private int getXGalleryWidth() {
        // 默认取屏幕的宽度
        @SuppressWarnings("deprecation")
        int windowWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        return windowWidth;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are one-shot: each is set back to false before the reload, so one request
        // causes exactly one refresh even though onResume runs again later.
        if (SharedPreferenceHelper.getBoolean(getActivity(),"is_refresh_all",false)){
            SharedPreferenceHelper.saveBoolean(getActivity(),"is_refresh_all",false);
            presenter.getData();
            presenter.getDataDown();
        }
        if (SharedPreferenceHelper.getBoolean(getActivity(),"is_refresh_fragment",false)){
            try {
                Miscs.log("Http Get completeUrl:", "" + SharedPreferenceHelper.getBoolean(getActivity(), "is_refresh_fragment", false), 4);
                SharedPreferenceHelper.saveBoolean(getActivity(),"is_refresh_fragment",false);
                ((NewsListTitleFragment)mFragments.get(SharedPreferenceHelper.getInt(getActivity(),"is_refresh_fragment_pos",0))).onRefresh(SharedPreferenceHelper.getInt(getActivity(),"is_refresh_fragment_num",0));
            } catch (Exception e) {
                e.getMessage();
            }
        }

    }

    /**
     * Calls onDoubleClick when two clicks come less than 500 ms apart. lastClickTime is updated on
     * every click, so clicks at 0, 300 and 900 ms fire once, after the second click (300 < 500),
     * while the third is 600 ms later and does not fire. The first click never fires, because
     * lastClickTime starts at 0 and the current time is far past that.
     */
    public abstract class DoubleClickListener implements View.OnClickListener {

        private final long DOUBLE_TIME = 500; // 双击间隔时间
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClickTime < DOUBLE_TIME) {
                onDoubleClick(v);
            }
            lastClickTime = currentTimeMillis;
        }

        public abstract void onDoubleClick(View v);
    }
}
