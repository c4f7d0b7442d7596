/*
 * Builds and fills the app's home tab, which shows a date header, a rotating text banner, an image
 * carousel, a tool grid, a popular list, and either a pregnancy card or a pager of baby cards.
 * initData wires the views and starts a pull-to-refresh, whose handler asks
 * FirstPageFragmentPresenterImp for two data sets, with this fragment passed in as its
 * FirstPageFragmentSync callback. onSuccess fills the header, banner text, tools and baby or
 * pregnancy area, and onSuccessDown fills the carousel and popular list. Only onSuccessDown and
 * onFail end the refresh animation. onResume refreshes again when a shared preference flag has
 * been set.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.refresh.MyRefreshLayout;
import com.lorbedex.ddb.refresh.RefreshListenerAdapter;
import com.lorbedex.ddb.restructure.main.ModifyActivity;
import com.lorbedex.ddb.restructure.main.NoticeActivity;
import com.lorbedex.ddb.restructure.main.StateChangeActivity;
import com.lorbedex.ddb.restructure.main.ThemeSelectActivity;
import com.lorbedex.ddb.restructure.main.adapter.PopularAdapter;
import com.lorbedex.ddb.restructure.main.adapter.ToolsAdapter;
import com.lorbedex.ddb.restructure.main.entity.FirstPageBean;
import com.lorbedex.ddb.restructure.main.entity.FirstPageDownBean;
import com.lorbedex.ddb.restructure.main.presenter.FirstPageFragmentPresenter;
import com.lorbedex.ddb.restructure.main.sync.FirstPageFragmentSync;
import com.lorbedex.ddb.restructure.other.presenter.imp.FirstPageFragmentPresenterImp;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.EvaluateNum;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.MyViewPagerNew;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Home tab fragment that keeps its adapters' backing lists as fields, so each callback clears and
 * refills them in place and then notifies the adapter.
 */
public class FirstPageFragment extends Fragment implements FirstPageFragmentSync {
    private View view;
    private RelativeLayout relativeLayoutBar;
    private TextView titleCenterTv;
    private LinearLayout noLl;
    private LinearLayout yesLl;
    private MyGridView gridView;
    private ToolsAdapter toolsAdapter;
    private List<FirstPageBean.ToolBean> toolsList;
    private MyListView lv;
    private PopularAdapter popularAdapter;
    private List<FirstPageDownBean.HotBean> popularList;
    private ScrollView scrollview;
    private ImageView tz;
    private ImageView themeSelect;
    private TextView day;
    private TextView month;
    private TextView week;
    private AvatarImageView img;
    private TextView countDown;
    private TextView pregnancy;
    private TextView baby;
    private TextView mama;
    private MyViewPagerNew viewpager;
    private EvaluateNum num;
    private Banner banner;
    private TextBannerView tvBanner;
    private List<String> textlist;
    private List<String> listHot;

    /**
     * Indexed by the numeric day-of-week string from the header data, with index 0 as Sunday, so
     * the value must parse to 0 through 6.
     */
    private String[] weekStr = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private FirstPageFragmentPresenter presenter;
    private MyRefreshLayout refresh;

    /**
     * Inflates the layout, finds every view in initView, then wires listeners and starts the first
     * refresh in initData; initData reads the fields that initView sets, so this order must stay.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null parent means any layout parameters on the layout's root element are not
        // applied.
        view = inflater.inflate(R.layout.tab_fragment_firstpage_new, null);
        initView();
        initData();
        return view;
    }

    /**
     * Looks up every view into its field and sizes the theme image from the gallery width returned
     * by Globals.
     */
    private void initView() {
        relativeLayoutBar = view.findViewById(R.id.relativeLayout_Bar);
        titleCenterTv = view.findViewById(R.id.title_center_tv);
        titleCenterTv.setText("示例医疗助手");
        noLl = view.findViewById(R.id.no_ll);
        yesLl = view.findViewById(R.id.yes_ll);
        gridView = view.findViewById(R.id.grid_view);
        // Keeping the nested grid and list unfocusable stops them from taking focus inside the
        // ScrollView.
        gridView.setFocusable(false);
        lv = view.findViewById(R.id.lv);
        lv.setFocusable(false);
        scrollview = view.findViewById(R.id.scrollview);
        ScyUtil.transportStatus(getActivity(), relativeLayoutBar);
        tvBanner = view.findViewById(R.id.tv_banner);
        banner = view.findViewById(R.id.banner);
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
        // requireNonNull fails fast with a NullPointerException if the fragment is not attached to
        // an activity.
        themeSelect.getLayoutParams().width = Globals.getXGalleryWidth(Objects.requireNonNull(getActivity()));
        // Integer division runs before the multiply, so a width of 1080 gives 1080 / 345 = 3 and
        // then 3 * 104 = 312 pixels, not the exact ratio.
        themeSelect.getLayoutParams().height = (Globals.getXGalleryWidth(getActivity()) / 345) * 104;
        refresh = view.findViewById(R.id.refresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates the backing lists and adapters, attaches click handlers and the refresh listener,
     * and ends by starting a refresh that loads both data sets.
     */
    private void initData() {
        // list must exist before any onSuccess call, because onSuccess clears it and the pager
        // adapter made in setVp holds this same instance.
        list = new ArrayList<>();
        toolsList = new ArrayList<>();
        textlist = new ArrayList<>();
        listHot = new ArrayList<>();
        toolsAdapter = new ToolsAdapter(getActivity(), toolsList);
        gridView.setAdapter(toolsAdapter);
        popularList = new ArrayList<>();
        popularAdapter = new PopularAdapter(getActivity(), popularList);
        lv.setAdapter(popularAdapter);
        // A double tap on the title bar scrolls the page back to the top; single taps do nothing.
        relativeLayoutBar.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // 双击回顶部
                scrollview.fullScroll(ScrollView.FOCUS_UP);// 滚动到头部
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
        //设置图片轮播间隔时间
        banner.setDelayTime(3000);
        banner.getLayoutParams().width = Globals.getXGalleryWidth(getActivity());
        // The carousel height is one fifth of the width, again with integer division: a width of
        // 1080 gives 216.
        banner.getLayoutParams().height = (Globals.getXGalleryWidth(getActivity()) / 5) * 1;
        //设置图片轮播样式(非内置图片可不设置,内置包含 基本的四种样式+五种特殊样式)
        banner.setBannerStyle(0);
        //设置指示器的位置(左,中,右)
        banner.setIndicatorGravity(6);
        // The presenter gets this fragment as its callback, so it must be created before
        // startRefresh below triggers onRefresh.
        presenter = new FirstPageFragmentPresenterImp(getActivity(), this);
        refresh.setEnableLoadmore(false);
        refresh.setEnableOverScroll(false);
        refresh.setEnableRefresh(true);
        refresh.setFloatRefresh(true);
        // Each pull starts both requests at once, with nothing to order them, and neither request
        // finishes the refresh here; the refresh stops in onSuccessDown or onFail.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final MyRefreshLayout refreshLayout) {
                presenter.getData();
                presenter.getDataDown();
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(final MyRefreshLayout refreshLayout) {

                super.onLoadMore(refreshLayout);
            }
        });
        // Shows the refresh state and runs onRefresh, which performs the first data load.
        refresh.startRefresh();
    }

    /**
     * Baby entries shown by the pager; it is filled in onSuccess only when the born flag is 1.
     */
    private List<FirstPageBean.BabyInfoBean> list;

    /**
     * Sets up the baby pager and its page indicator for the current contents of list.
     */
    private void setVp() {
        // With zero or one baby the indicator is hidden and the card gets a 26dp bottom margin;
        // with two or more the indicator shows and the margin drops to 10dp.
        if (list.size() < 2) {
            num.setVisibility(View.GONE);
            LinearLayout.LayoutParams vpParams = (LinearLayout.LayoutParams) yesLl.getLayoutParams();
            vpParams.bottomMargin = ScyUtil.dip2px(getActivity(), 26);
            yesLl.setLayoutParams(vpParams);
        } else {
            num.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams vpParams = (LinearLayout.LayoutParams) yesLl.getLayoutParams();
            vpParams.bottomMargin = ScyUtil.dip2px(getActivity(), 10);
            yesLl.setLayoutParams(vpParams);
        }
        num.setNum(list.size());
        // A new adapter is made on each call, so every onSuccess rebuilds all pages from list.
        viewpager.setAdapter(new MyPagerAdapter(getActivity(), list));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // The index of the selected page marks the matching dot in the indicator.
                num.setSelectNum(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Applies the top data set: notice icon, theme image, date, banner messages, baby or pregnancy
     * area, and the tool grid. It leaves the refresh running.
     */
    @Override
    public void onSuccess(FirstPageBean result) {
        //1未读，2已读
        if (result.getHead().getNotice() == 1) {
            tz.setImageResource(R.mipmap.sy_tz_icon_h);
        } else {
            tz.setImageResource(R.mipmap.sy_tz_icon);
        }
        Glide.with(getActivity()).load(result.getHead().getBackgroundimg()).into(themeSelect);
        //日期相关
        day.setText(result.getHead().getD());
        month.setText(result.getHead().getM() + "月");
        // Integer.valueOf throws NumberFormatException if the day-of-week value is not numeric,
        // and a value outside 0 to 6 goes past the end of weekStr.
        week.setText(weekStr[Integer.valueOf(result.getHead().getW())]);
        textlist.clear();
        //感言
        for (int i = 0; i < result.getHead().getMsg().size(); i++) {
            // Banner entries are collected in the same order as the message list, so a banner
            // position matches the message index used by the click handler below.
            textlist.add(result.getHead().getMsg().get(i).getMsg());
        }
        tvBanner.setDatas(textlist);
        tvBanner.startViewAnimator();
        // The click handler keeps a reference to this result, so a click uses the matching
        // message's jump data until the next onSuccess replaces the handler.
        tvBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String currentTitle, int position) {
                try {
                    Gson gson = new Gson();
                    // Serialising the jump data to JSON and reading it back turns whatever type it
                    // holds into a JumpBean; any exception from this or from the jump is caught
                    // and dropped.
                    JumpBean bean = gson.fromJson(gson.toJson(result.getHead().getMsg().get(position).getAndriod()), new TypeToken<JumpBean>() {
                    }.getType());
                    Globals.allJump(getActivity(), bean);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
        //0孕期，1宝宝
        if (result.getIs_born() == 1) {
            noLl.setVisibility(View.GONE);
            yesLl.setVisibility(View.VISIBLE);
            // The list is cleared and refilled in place because the pager adapter holds the same
            // reference.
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
        // The tool grid list is refilled in place before notifying its adapter; the click handler
        // indexes result.getTool() directly, so grid positions must match that list.
        toolsList.clear();
        toolsList.addAll(result.getTool());
        toolsAdapter.notifyDataSetChanged();
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            try {
                Gson gson = new Gson();
                JumpBean bean = gson.fromJson(gson.toJson(result.getTool().get(position).getAndriod()), new TypeToken<JumpBean>() {
                }.getType());
                Globals.allJump(getActivity(), bean);
            } catch (Exception e) {
                e.getMessage();
            }
        });
    }

    /**
     * Applies the second data set, which fills the image carousel and the popular list, then ends
     * the refresh.
     */
    @Override
    public void onSuccessDown(FirstPageDownBean result) {
        listHot.clear();
        for (int i = 0; i < result.getLunbo().size(); i++) {
            // Only the image address of each carousel entry goes to the banner; clicks look up the
            // full entry by the same position.
            listHot.add(result.getLunbo().get(i).getImg());
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                try {
                    Gson gson = new Gson();
                    JumpBean bean = gson.fromJson(gson.toJson(result.getLunbo().get(position).getAndriod()), new TypeToken<JumpBean>() {
                    }.getType());
                    Globals.allJump(getActivity(), bean);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
        //设置图片加载器
        banner.setImages(listHot).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(Color.parseColor("#ffffff"));
                Glide.with(context).load(path).into(imageView);
            }
        }).start();
        popularList.clear();
        // Refilled in place because the adapter holds this list; item click positions index
        // result.getHot() in the same order.
        popularList.addAll(result.getHot());
        popularAdapter.notifyDataSetChanged();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Gson gson = new Gson();
                    JumpBean bean = gson.fromJson(gson.toJson(result.getHot().get(position).getAndriod()), new TypeToken<JumpBean>() {
                    }.getType());
                    Globals.allJump(getActivity(), bean);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
        // The refresh animation stops only after this second data set arrives, however the top
        // data set ends.
        refresh.finish();
    }

    /**
     * Stops the refresh animation; the message is not shown and views keep their earlier contents.
     */
    @Override
    public void onFail(String msg) {
        refresh.finish();
    }

    //工具方法，获取屏幕宽度
    private int getXGalleryWidth() {
        WindowManager wm = (WindowManager) getActivity().getWindowManager();
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Pager adapter that inflates one baby card per entry and fills it with the entry's name, day,
     * size, weight and change texts; it reads the list it is given, so later changes to that list
     * show up only after the next adapter rebuild.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<FirstPageBean.BabyInfoBean> mData;

        public MyPagerAdapter(Context mContext, List<FirstPageBean.BabyInfoBean> mData) {
            this.mContext = mContext;
            this.mData = mData;
        }

        /**
         * 管理子View的个数
         */
        @Override
        public int getCount() {
            return mData.size();
        }

        /**
         * 判断View和Object的对应关系
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are keyed by the view itself, which is why instantiateItem returns the
            // inflated view.
            return view == object;
        }

        /**
         * 代表将给定位置的Item添加到ViewPager中
         */
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each card expects at least two change entries: index 0 supplies the baby title and
            // text, index 1 the mother's. With fewer than two, get(1) throws
            // IndexOutOfBoundsException.
            View view = View.inflate(mContext, R.layout.item_base, null);
            TextView bbrj = view.findViewById(R.id.bbrj);
            TextView baby_change = view.findViewById(R.id.baby_change);
            TextView mama_change = view.findViewById(R.id.mama_change);
            LinearLayout lookBabyMessage = view.findViewById(R.id.look_baby_message);
            AvatarImageView img = view.findViewById(R.id.img);
            TextView name = view.findViewById(R.id.name);
            TextView time = view.findViewById(R.id.time);
            TextView h = view.findViewById(R.id.height);
            TextView w = view.findViewById(R.id.weight);
            TextView babyTitle = view.findViewById(R.id.baby_title);
            TextView maTitle = view.findViewById(R.id.ma_title);
            LinearLayout mmLl = view.findViewById(R.id.mm_ll);
            LinearLayout bbLl = view.findViewById(R.id.bb_ll);
            LinearLayout whLl = view.findViewById(R.id.wh_ll);
            Glide.with(getActivity()).load(mData.get(position).getHeadimg()).into(img);
            name.setText(mData.get(position).getBaby_name());
            time.setText(mData.get(position).getDay());
            babyTitle.setText(mData.get(position).getBaby_change().getChange().get(0).getChange_name());
            maTitle.setText(mData.get(position).getBaby_change().getChange().get(1).getChange_name());
            baby_change.setText(mData.get(position).getBaby_change().getChange().get(0).getChange_content());
            //宝宝二级数据
            if (mData.get(position).getBaby_change().getBaby_size() == null || mData.get(position).getBaby_change().getBaby_size().equals("null") || mData.get(position).getBaby_change().getBaby_size().equals("")) {
                whLl.setVisibility(View.GONE);
            } else {
                whLl.setVisibility(View.VISIBLE);
                h.setText(mData.get(position).getBaby_change().getBaby_size());
            }
            // This check runs after the size check and sets the same row, so the weight value
            // alone decides whether whLl ends up visible.
            if (mData.get(position).getBaby_change().getBaby_weight() == null || mData.get(position).getBaby_change().getBaby_weight().equals("null") || mData.get(position).getBaby_change().getBaby_weight().equals("")) {
                whLl.setVisibility(View.GONE);
            } else {
                whLl.setVisibility(View.VISIBLE);
                w.setText(mData.get(position).getBaby_change().getBaby_weight());
            }
            //妈妈二级数据
            if (mData.get(position).getBaby_change().getChange().get(1).getChange_content() == null || mData.get(position).getBaby_change().getChange().get(1).getChange_content().equals("null") || mData.get(position).getBaby_change().getChange().get(1).getChange_content().equals("")) {
                mmLl.setVisibility(View.GONE);
            } else {
                mmLl.setVisibility(View.GONE);
            }
            //健康提醒
            if (mData.get(position).getBaby_change().getChange().get(0).getChange_content() == null || mData.get(position).getBaby_change().getChange().get(0).getChange_content().equals("null") || mData.get(position).getBaby_change().getChange().get(0).getChange_content().equals("")) {
                bbLl.setVisibility(View.GONE);
                bbrj.setVisibility(View.GONE);
            } else {
                bbLl.setVisibility(View.GONE);
                bbrj.setVisibility(View.VISIBLE);
            }
            mama_change.setText(mData.get(position).getBaby_change().getChange().get(1).getChange_content());
            //监听
            bbrj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Objects.requireNonNull(getActivity()), StateChangeActivity.class);
                    // The id and day number are sent as strings, made by joining them onto an
                    // empty string.
                    intent.putExtra("id", "" + mData.get(position).getId());
                    intent.putExtra("num", "" + mData.get(position).getDay_num());
                    intent.putExtra("title", "宝宝变化");
                    startActivity(intent);
                }
            });
            mama_change.setOnClickListener(new View.OnClickListener() {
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
            lookBabyMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(Objects.requireNonNull(getActivity()), ModifyActivity.class);
                    intent.putExtra("id", "" + mData.get(position).getId());
                    startActivity(intent);
                }
            });
            // The view must be added to the container before it is returned, otherwise the pager
            // would have nothing to show for this position.
            container.addView(view);
            return view;
        }

        /**
         * Removes the page view that instantiateItem returned for this position.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Turns a pair of single clicks into a double click by timing: clicks at 1000ms and 1300ms
     * differ by 300, which is under 500, so onDoubleClick runs.
     */
    public abstract class DoubleClickListener implements View.OnClickListener {
        // 两次点击间隔小于500毫秒视为双击
        private final long DOUBLE_TIME = 500;
        /**
         * Starts at zero, so the first click is compared against the epoch and never counts as a
         * double.
         */
        private long lastClickTime = 0;

        // 当点击时调用此方法
        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // 如果两次点击时间小于500，调用双击方法，否则不变
            if (currentTime - lastClickTime < DOUBLE_TIME) {
                onDoubleClick(v);
            }
            // Updated on every click, including one that fired a double, so a third click at
            // 1600ms after clicks at 1000 and 1300 also counts as a double.
            lastClickTime = currentTime;
        }

        // 此方法实现双击回调功能，根据需求处理具体逻辑代码
        public abstract void onDoubleClick(View v);
    }

    /**
     * Another screen can ask for a reload by setting is_refresh_all; the flag is cleared before
     * refreshing, so each request causes a single reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreferenceHelper.getBoolean(getActivity(), "is_refresh_all", false)) {
            SharedPreferenceHelper.saveBoolean(getActivity(), "is_refresh_all", false);
            refresh.startRefresh();
        }
    }
}
