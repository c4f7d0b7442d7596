/*
 * Shows the results of a name analysis on one screen: a score, the name's meaning, birth-chart and
 * five-element breakdown, three-talents verdict, zodiac likes and fears, and statistics on babies
 * sharing the name. The user bean read from the launching intent goes to the presenter, which
 * makes six requests in initView; each result comes back through a matching onSuccess overload (or
 * onFail) and fills only its own views and adapter lists. Each result bean is also cached so the
 * "more" buttons can forward all of them to NameTestingDetailsMoreActivity. Five tab buttons jump
 * the page's ScrollView to a section, while a scroll listener and switchType share the isRetract
 * flag that moves the tab bar.
 */
package com.lorbedex.ddb.restructure.naming;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.naming.adapter.ConstellationNewAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameAnalysisAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameAvoidAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameBaAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameExplainAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameHappinessAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameTestingAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameZongLunAdapter;
import com.lorbedex.ddb.restructure.naming.entity.FirstTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.FourthTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingHeadBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingUserBean;
import com.lorbedex.ddb.restructure.naming.entity.SecondTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.ThirdTestingBean;
import com.lorbedex.ddb.restructure.naming.presenter.NameTestingDetailsPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.NameTestingDetailsPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.NameTestingDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.ui.fivethreetalents.nameview.NameView;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.view.CircularStatisticsView;
import com.lorbedex.ddb.view.CircularStatisticsViewNv;
import com.lorbedex.ddb.view.HeathProportionView;
import com.lorbedex.ddb.view.WaterProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the view and the NameTestingDetailsSync callback target, so the presenter built in
 * initView delivers its results straight into the onSuccess overloads below.
 */
public class NameTestingDetailsActivity extends BaseActivity implements NameTestingDetailsSync {

    /**
     * Three-talents views: jx takes the sancai Jx text, and the three talent labels also get a
     * background colour from setTextBackColor based on their element.
     */
    private TextView dicai, rencai, tiancai, jx;
    /**
     * no is shown when no other baby has the same name, yesDdd when at least one does; rl receives
     * one HeathProportionView ring per province.
     */
    private LinearLayout no, yesDdd;
    private RelativeLayout rl;
    /**
     * Section containers that switchType scrolls to; initView makes all five visible.
     */
    private LinearLayout fiveLl, sexLl, firstLl, shuXLl, thirdLl;
    /**
     * numFs shows the name score; constellationNum and addressNum show sentences built from the
     * repeat-name star-sign and province lists.
     */
    private TextView numFs, constellationNum, addressNum;
    /**
     * One wave gauge per element; each is set from the matching integer percentage in the second
     * result.
     */
    private WaterProgress waveJin, waveMu, waveShui, waveHuo, waveTu;
    private TextView jinNum, muNum, shuiNum, huoNum, tuNum;
    /**
     * Ring charts for boys and girls; nanView always takes entry 0 of the sex list and nvView
     * entry 1.
     */
    private CircularStatisticsView nanView;
    private CircularStatisticsViewNv nvView;
    private ScrollView scrollView;
    private LinearLayout all;
    /**
     * Tab buttons; their click handlers pass indexes 0 to 4 to switchType.
     */
    private TextView nameBt, wuBaBt, sanWuBt, zodiacBt, analysisBt;
    /**
     * "More" buttons; each opens the detail screen with its own index in the "default" extra.
     */
    private TextView moreFirst, moreSecond, moreThird, moreFourth, moreFive;
    private TextView sexNum, nanNum, nvNum;

    // 五行生辰列表
    private TextView name, sex, shengXiao, xingZuo, time, shengChen, dec, yongShen, tongXingWx, yiLeiWx, tongLeiPf, yiLeiPf;
    private TextView zongHePf;
    private LinearLayout fractionLl;
    private ImageView imgSx;
    /**
     * Holds exactly two rows once the second result arrives: the stems row and a branches row
     * copied into the same bean type.
     */
    private List<SecondTestingBean.BaziTianBean> listBaData;
    private RecyclerView listName, listAnalysis, listExplain, listBaz, listHappiness, listAvoid, listConstellation;
    private TextView likeDesc, fearDesc;
    private RecyclerView listBazLun;
    /**
     * Backing list for baAdapterLun; replaced in place by the third result so the adapter keeps
     * the same list instance.
     */
    private List<ThirdTestingBean.SancaiBean.ZonglunBean> listBaDataLun;
    private ImageView shengxiaoIcon;
    private NameZongLunAdapter baAdapterLun;
    private NameTestingAdapter nameAdapter;
    private LinearLayout babyAll;

    private NameAnalysisAdapter analysisAdapter;
    private NameExplainAdapter explainAdapter;
    private NameBaAdapter baAdapter;
    // 五行喜用神列表
    private NameHappinessAdapter happinessAdapter;
    private NameAvoidAdapter avoidAdapter;

    /**
     * Backing lists are created once in initView and only cleared and refilled afterwards, because
     * each adapter was built around these exact list objects.
     */
    private List<String> listHappinessData, listAvoidData;
    private List<FirstTestingBean.NamejiexiBean> listAnalysisData;
    private List<FirstTestingBean.NamejieshiBean> listExplainData;
    private List<NameTestingHeadBean.CultureBean> listNameData;
    private List<NameRepeatDetailsBean.StartsingBean> listConstellationData ;
    private ConstellationNewAdapter constellationNewAdapter;
    /**
     * Shared between switchType, which flips it, and the scroll listener, which forces it to true.
     */
    private boolean isRetract = false;

    /**
     * Created at the end of initView with this activity as both context and callback.
     */
    private NameTestingDetailsPresenter presenter;
    
    /**
     * Read from the "bean" extra; stays null if the extra is missing or is not a
     * NameTestingUserBean, and is passed unchanged to every presenter request.
     */
    private NameTestingUserBean userBean = null;
    /**
     * Each result bean stays null until its callback arrives, so a "more" tap before then forwards
     * null for that extra.
     */
    private FirstTestingBean firstTestingBean = null;
    private SecondTestingBean secondTestingBean = null;
    private ThirdTestingBean thirdTestingBean = null;
    private FourthTestingBean fourthTestingBean = null;
    private NameRepeatDetailsBean nameRepeatDetailsBean = null;

    // 顶部返回一行
    private TextView titleCenterTv;
    private ImageView titleLeftBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_name_testing_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        try {
            // Must run before initView, since initView hands userBean to the presenter. A wrong
            // type throws ClassCastException, which is caught, leaving userBean null.
            userBean = (NameTestingUserBean) getIntent().getSerializableExtra("bean");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void initView() {
        // One WRAP_CONTENT params instance is shared by several lists below, so changing it later
        // affects all of them.
        RelativeLayout.LayoutParams layoutParamsW = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        name = (TextView) findViewById(R.id.name);
        imgSx = (ImageView) findViewById(R.id.img_sx);
        sex = (TextView) findViewById(R.id.sex);
        shengXiao = (TextView) findViewById(R.id.sheng_xiao);
        xingZuo = (TextView) findViewById(R.id.xing_zuo);
        time = (TextView) findViewById(R.id.time);
        shengChen = (TextView) findViewById(R.id.sheng_chen);
        yongShen = (TextView) findViewById(R.id.yong_shen);
        tongXingWx = (TextView) findViewById(R.id.tong_xing_wx);
        yiLeiWx = (TextView) findViewById(R.id.yi_lei_wx);
        tongLeiPf = (TextView) findViewById(R.id.tong_lei_pf);
        yiLeiPf = (TextView) findViewById(R.id.yi_lei_pf);
        zongHePf = (TextView) findViewById(R.id.zong_he_pf);
        dec = (TextView) findViewById(R.id.dec);

        numFs = (TextView) findViewById(R.id.num_fs);
        listName = (RecyclerView) findViewById(R.id.list_name);
        listName.setLayoutParams(layoutParamsW);
        fractionLl = (LinearLayout) findViewById(R.id.fraction_ll);
        listAnalysis = (RecyclerView) findViewById(R.id.list_analysis);
        listConstellation = (RecyclerView) findViewById(R.id.list_constellation);
        listConstellation.setLayoutParams(layoutParamsW);
        firstLl = (LinearLayout) findViewById(R.id.first_ll);
        shuXLl = (LinearLayout) findViewById(R.id.shu_x_ll);
        thirdLl = (LinearLayout) findViewById(R.id.third_ll);
        fiveLl = (LinearLayout) findViewById(R.id.five_ll);
        // Every section container is forced visible, whatever visibility the layout file gives it.
        fiveLl.setVisibility(View.VISIBLE);
        sexLl = (LinearLayout) findViewById(R.id.sex_ll);
        sexLl.setVisibility(View.VISIBLE);
        thirdLl.setVisibility(View.VISIBLE);
        firstLl.setVisibility(View.VISIBLE);
        shuXLl.setVisibility(View.VISIBLE);
        listExplain = (RecyclerView) findViewById(R.id.list_explain);
        listBaz = (RecyclerView) findViewById(R.id.list_baz);
        listBaz.setLayoutParams(layoutParamsW);
        listHappiness = (RecyclerView) findViewById(R.id.list_happiness);
        listHappiness.setLayoutParams(layoutParamsW);
        listAvoid = (RecyclerView) findViewById(R.id.list_avoid);
        listAvoid.setLayoutParams(layoutParamsW);

        // 五行列表
        waveJin = (WaterProgress) findViewById(R.id.wave_jin);
        waveMu = (WaterProgress) findViewById(R.id.wave_mu);
        waveShui = (WaterProgress) findViewById(R.id.wave_shui);
        waveHuo = (WaterProgress) findViewById(R.id.wave_huo);
        waveTu = (WaterProgress) findViewById(R.id.wave_tu);
        jinNum = (TextView) findViewById(R.id.jin_num);
        muNum = (TextView) findViewById(R.id.mu_num);
        shuiNum = (TextView) findViewById(R.id.shui_num);
        huoNum = (TextView) findViewById(R.id.huo_num);
        tuNum = (TextView) findViewById(R.id.tu_num);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        all = (LinearLayout) findViewById(R.id.all);
        nameBt = (TextView) findViewById(R.id.name_bt);
        wuBaBt = (TextView) findViewById(R.id.wu_ba_bt);
        sanWuBt = (TextView) findViewById(R.id.san_wu_bt);
        zodiacBt = (TextView) findViewById(R.id.zodiac_bt);
        analysisBt = (TextView) findViewById(R.id.analysis_bt);
        // 查看更多
        moreFirst = (TextView) findViewById(R.id.more_first);
        moreSecond = (TextView) findViewById(R.id.more_second);
        moreThird = (TextView) findViewById(R.id.more_third);
        moreFourth = (TextView) findViewById(R.id.more_fourth);
        moreFive = (TextView) findViewById(R.id.more_five);
        nanView = (CircularStatisticsView) findViewById(R.id.nan_view);
        nvView = (CircularStatisticsViewNv) findViewById(R.id.nv_view);

        // 三才
        listBazLun = (RecyclerView) findViewById(R.id.list_baz_lun);
        jx = (TextView) findViewById(R.id.jx);
        tiancai = (TextView) findViewById(R.id.tiancai);
        dicai = (TextView) findViewById(R.id.dicai);
        rencai = (TextView) findViewById(R.id.rencai);
        // The three-talents summary list: vertical scrolling is turned off so the list scrolls
        // with the enclosing ScrollView rather than by itself.
        listBaDataLun = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listBazLun.setLayoutManager(layoutManager);
        listBazLun.setHasFixedSize(true);
        baAdapterLun = new NameZongLunAdapter(this, listBaDataLun);
        listBazLun.setAdapter(baAdapterLun);
        likeDesc = (TextView) findViewById(R.id.like_desc);
        fearDesc = (TextView) findViewById(R.id.fear_desc);
        shengxiaoIcon = (ImageView) findViewById(R.id.shengxiao_icon);

        nanView = (CircularStatisticsView) findViewById(R.id.nan_view);
        nvView = (CircularStatisticsViewNv) findViewById(R.id.nv_view);

        sexNum = (TextView) findViewById(R.id.sex_num);
        nanNum = (TextView) findViewById(R.id.nan_num);
        nvNum = (TextView) findViewById(R.id.nv_num);
        addressNum = (TextView) findViewById(R.id.address_num);
        constellationNum = (TextView) findViewById(R.id.constellation_num);

        rl = (RelativeLayout) findViewById(R.id.rl);
        no = (LinearLayout) findViewById(R.id.no);
        yesDdd = (LinearLayout) findViewById(R.id.yes_ddd);
        rl = (RelativeLayout) findViewById(R.id.rl);

        babyAll = (LinearLayout) findViewById(R.id.baby_all);

        listNameData = new ArrayList<>();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so name-culture items are laid out in a
        // row.
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, 0, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listName.setLayoutManager(mLayoutManager1);
        listName.setHasFixedSize(true);
        nameAdapter = new NameTestingAdapter(this, listNameData);
        listName.setAdapter(nameAdapter);
        listAnalysisData = new ArrayList<>();
        LinearLayoutManager mLayoutManagerAnalysis = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The staggered grid set right after replaces this manager, so the list ends up as a
        // single vertical column under StaggeredGridLayoutManager; the same pattern repeats for
        // the lists below.
        listAnalysis.setLayoutManager(mLayoutManagerAnalysis);
        StaggeredGridLayoutManager mLayoutManager11 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        listAnalysis.setLayoutManager(mLayoutManager11);
        listAnalysis.setHasFixedSize(true);
        analysisAdapter = new NameAnalysisAdapter(this, listAnalysisData);
        listAnalysis.setAdapter(analysisAdapter);

        listExplainData = new ArrayList<>();
        LinearLayoutManager mLayoutManagerExplain = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listExplain.setLayoutManager(mLayoutManagerExplain);
        StaggeredGridLayoutManager mLayoutManager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        listExplain.setLayoutManager(mLayoutManager2);
        listExplain.setHasFixedSize(true);
        explainAdapter = new NameExplainAdapter(this, listExplainData);
        listExplain.setAdapter(explainAdapter);

        listBaData = new ArrayList<>();
        LinearLayoutManager mLayoutManagerBa = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listBaz.setLayoutManager(mLayoutManagerBa);
        StaggeredGridLayoutManager mLayoutManager3 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // 第一个参数是列数，第二个是方向
        listBaz.setLayoutManager(mLayoutManager3);

        listBaz.setHasFixedSize(true);

        baAdapter = new NameBaAdapter(this, listBaData);
        listBaz.setAdapter(baAdapter);

        listHappinessData = new ArrayList<>();
        LinearLayoutManager mLayoutManagerHappiness = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listHappiness.setLayoutManager(mLayoutManagerHappiness);
        StaggeredGridLayoutManager mLayoutManager4 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // 第一个参数是列数，第二个是方向
        listHappiness.setLayoutManager(mLayoutManager4);

        listHappiness.setHasFixedSize(true);

        happinessAdapter = new NameHappinessAdapter(this, listHappinessData);
        listHappiness.setAdapter(happinessAdapter);

        listAvoidData = new ArrayList<>();
        LinearLayoutManager mLayoutManagerAvoid = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listAvoid.setLayoutManager(mLayoutManagerAvoid);
        StaggeredGridLayoutManager mLayoutManager5 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // 第一个参数是列数，第二个是方向
        listAvoid.setLayoutManager(mLayoutManager5);
        listAvoid.setHasFixedSize(true);

        avoidAdapter = new NameAvoidAdapter(this, listAvoidData);
        listAvoid.setAdapter(avoidAdapter);

        // Initial split and ring widths (32 dp for boys, 22 dp for girls); the repeat-name
        // callback sets the split from server data and reapplies the same widths.
        nanView.setPercentage(70, 30);
        nanView.setCircleWidth(ScyUtil.dip2px(this, 32));
        nvView.setPercentage(30, 70);
        nvView.setCircleWidth(ScyUtil.dip2px(this, 22));

        listConstellationData = new ArrayList<>();
        LinearLayoutManager mLayoutManagerConstellation = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listConstellation.setLayoutManager(mLayoutManagerConstellation);
        StaggeredGridLayoutManager constellation = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // 第一个参数是列数，第二个是方向
        listConstellation.setLayoutManager(constellation);
        listConstellation.setHasFixedSize(true);

        constellationNewAdapter = new ConstellationNewAdapter(this, listConstellationData);
        listConstellation.setAdapter(constellationNewAdapter);

        // Tab index to section: 0 first_ll, 1 shu_x_ll, 2 third_ll, 3 five_ll, 4 sex_ll, as
        // handled in switchType.
        nameBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType(0);
            }
        });
        wuBaBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType(1);
            }
        });
        sanWuBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType(2);
            }
        });
        zodiacBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType(3);
            }
        });
        analysisBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType(4);
            }
        });

        // Any scroll, including the scrollTo calls in switchType, marks the bar as retracted and
        // shifts it.
        // setOnScrollChangeListener exists from API 23 on; older devices keep the bar where it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    isRetract = true;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) all.getLayoutParams();
                    params.setMargins(0, ScyUtil.dip2px(NameTestingDetailsActivity.this, 17), ScyUtil.dip2px(NameTestingDetailsActivity.this, -46), 0);
                    all.setLayoutParams(params);
                }
            });
        }

        // All five "more" handlers differ only in the "default" index (0 to 4); each forwards the
        // user bean and all five cached result beans as they stand at tap time.
        moreFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NameTestingDetailsActivity.this, NameTestingDetailsMoreActivity.class);
                intent.putExtra("default", 0);
                intent.putExtra("bean", userBean);
                intent.putExtra("firstTestingBean", firstTestingBean);
                intent.putExtra("secondTestingBean", secondTestingBean);
                intent.putExtra("thirdTestingBean", thirdTestingBean);
                intent.putExtra("fourthTestingBean", fourthTestingBean);
                intent.putExtra("nameRepeatDetailsBean", nameRepeatDetailsBean);
                startActivity(intent);
            }
        });
        moreSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NameTestingDetailsActivity.this, NameTestingDetailsMoreActivity.class);
                intent.putExtra("default", 1);
                intent.putExtra("bean", userBean);
                intent.putExtra("firstTestingBean", firstTestingBean);
                intent.putExtra("secondTestingBean", secondTestingBean);
                intent.putExtra("thirdTestingBean", thirdTestingBean);
                intent.putExtra("fourthTestingBean", fourthTestingBean);
                intent.putExtra("nameRepeatDetailsBean", nameRepeatDetailsBean);
                startActivity(intent);
            }
        });
        moreThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NameTestingDetailsActivity.this, NameTestingDetailsMoreActivity.class);
                intent.putExtra("default", 2);
                intent.putExtra("bean", userBean);
                intent.putExtra("firstTestingBean", firstTestingBean);
                intent.putExtra("secondTestingBean", secondTestingBean);
                intent.putExtra("thirdTestingBean", thirdTestingBean);
                intent.putExtra("fourthTestingBean", fourthTestingBean);
                intent.putExtra("nameRepeatDetailsBean", nameRepeatDetailsBean);
                startActivity(intent);
            }
        });
        moreFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NameTestingDetailsActivity.this, NameTestingDetailsMoreActivity.class);
                intent.putExtra("default", 3);
                intent.putExtra("bean", userBean);
                intent.putExtra("firstTestingBean", firstTestingBean);
                intent.putExtra("secondTestingBean", secondTestingBean);
                intent.putExtra("thirdTestingBean", thirdTestingBean);
                intent.putExtra("fourthTestingBean", fourthTestingBean);
                intent.putExtra("nameRepeatDetailsBean", nameRepeatDetailsBean);
                startActivity(intent);
            }
        });
        moreFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NameTestingDetailsActivity.this, NameTestingDetailsMoreActivity.class);
                intent.putExtra("default", 4);
                intent.putExtra("bean", userBean);
                intent.putExtra("firstTestingBean", firstTestingBean);
                intent.putExtra("secondTestingBean", secondTestingBean);
                intent.putExtra("thirdTestingBean", thirdTestingBean);
                intent.putExtra("fourthTestingBean", fourthTestingBean);
                intent.putExtra("nameRepeatDetailsBean", nameRepeatDetailsBean);
                startActivity(intent);
            }
        });

        // Opens BabyNameActivity with no extras; the row is only visible when the head result
        // arrives and the launching intent has "is_ce" set to true.
        babyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NameTestingDetailsActivity.this, BabyNameActivity.class);
                startActivity(intent);
            }
        });
        // The six requests go out back to back and no handler depends on another's result, so they
        // can complete in any order; the "more" screens see whichever beans have arrived by then.
        presenter = new NameTestingDetailsPresenterImp(this, this);
        presenter.getDataHead(userBean);
        presenter.getDataFirst(userBean);
        presenter.getDataSecond(userBean);
        presenter.getDataThird(userBean);
        presenter.getDataFourth(userBean);
        presenter.getDataFive(userBean);
    }

    /**
     * Flips isRetract first, then acts on the new value. When it becomes true, the tapped tab gets
     * bg_name_ddd and white text, the other four get bg_name_dddn and grey, and the page scrolls
     * to that section's top. When it becomes false, nothing is highlighted or scrolled; only the
     * bar's right margin returns to 15 dp. Example on API 23+: isRetract false, tap index 2: it
     * becomes true, the page scrolls to third_ll, and if the position changed the listener keeps
     * it true and sets the margin to -46 dp. The next tap flips it to false and only moves the bar
     * back.
     */
    private void switchType(int type) {
        isRetract = !isRetract;
        if (isRetract) {
            switch (type) {
                case 0:
                    nameBt.setBackgroundResource(R.drawable.bg_name_ddd);
                    wuBaBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    sanWuBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    zodiacBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    analysisBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    nameBt.setTextColor(Color.parseColor("#ffffff"));
                    wuBaBt.setTextColor(Color.parseColor("#888888"));
                    sanWuBt.setTextColor(Color.parseColor("#888888"));
                    zodiacBt.setTextColor(Color.parseColor("#888888"));
                    analysisBt.setTextColor(Color.parseColor("#888888"));
                    // getTop is measured within the section's parent, so the scroll lands on the
                    // section only while that parent starts at the top of the scroll content.
                    scrollView.scrollTo(0, firstLl.getTop());
                    break;
                case 1:
                    nameBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    wuBaBt.setBackgroundResource(R.drawable.bg_name_ddd);
                    sanWuBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    zodiacBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    analysisBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    nameBt.setTextColor(Color.parseColor("#888888"));
                    wuBaBt.setTextColor(Color.parseColor("#ffffff"));
                    sanWuBt.setTextColor(Color.parseColor("#888888"));
                    zodiacBt.setTextColor(Color.parseColor("#888888"));
                    analysisBt.setTextColor(Color.parseColor("#888888"));
                    scrollView.scrollTo(0, shuXLl.getTop());
                    break;
                case 2:
                    nameBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    wuBaBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    sanWuBt.setBackgroundResource(R.drawable.bg_name_ddd);
                    zodiacBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    analysisBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    nameBt.setTextColor(Color.parseColor("#888888"));
                    wuBaBt.setTextColor(Color.parseColor("#888888"));
                    sanWuBt.setTextColor(Color.parseColor("#ffffff"));
                    zodiacBt.setTextColor(Color.parseColor("#888888"));
                    analysisBt.setTextColor(Color.parseColor("#888888"));
                    scrollView.scrollTo(0, thirdLl.getTop());
                    break;
                case 3:
                    nameBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    wuBaBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    sanWuBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    zodiacBt.setBackgroundResource(R.drawable.bg_name_ddd);
                    analysisBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    nameBt.setTextColor(Color.parseColor("#888888"));
                    wuBaBt.setTextColor(Color.parseColor("#888888"));
                    sanWuBt.setTextColor(Color.parseColor("#888888"));
                    zodiacBt.setTextColor(Color.parseColor("#ffffff"));
                    analysisBt.setTextColor(Color.parseColor("#888888"));
                    scrollView.scrollTo(0, fiveLl.getTop());
                    break;
                case 4:
                    nameBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    wuBaBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    sanWuBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    zodiacBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    analysisBt.setBackgroundResource(R.drawable.bg_name_ddd);
                    nameBt.setTextColor(Color.parseColor("#888888"));
                    wuBaBt.setTextColor(Color.parseColor("#888888"));
                    sanWuBt.setTextColor(Color.parseColor("#888888"));
                    zodiacBt.setTextColor(Color.parseColor("#888888"));
                    analysisBt.setTextColor(Color.parseColor("#ffffff"));
                    scrollView.scrollTo(0, sexLl.getTop());
                    break;
            }
        } else {
            // The collapsed state: top margin 17 dp, right margin 15 dp, compared with -46 dp set
            // by the scroll listener.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) all.getLayoutParams();
            params.setMargins(0, ScyUtil.dip2px(NameTestingDetailsActivity.this, 17), ScyUtil.dip2px(NameTestingDetailsActivity.this, 15), 0);
            all.setLayoutParams(params);
        }
    }


    @Override
    public void dealLogicAfterInitView() {
        // Sets the title text and makes the left title button close this screen.
        titleCenterTv.setText("解析结果");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(NameTestingHeadBean bean) {
        // Head result: the score text, and the culture list replaced in place. The baby-name entry
        // row is shown or hidden here by the "is_ce" intent flag, defaulting to hidden.
        numFs.setText(bean.getScore());
        listNameData.clear();
        listNameData.addAll(bean.getCulture());
        nameAdapter.notifyDataSetChanged();

        if (getIntent().getBooleanExtra("is_ce",  false)) {
            babyAll.setVisibility(View.VISIBLE);
        } else {
            babyAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(FirstTestingBean firstTestingBean) {
        // Cached for the "more" screens before the two lists are refilled.
        this.firstTestingBean = firstTestingBean;
        // 解析
        listAnalysisData.clear();
        listAnalysisData.addAll(firstTestingBean.getNamejiexi());
        analysisAdapter.notifyDataSetChanged();

        // 解释
        listExplainData.clear();
        listExplainData.addAll(firstTestingBean.getNamejieshi());
        explainAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(SecondTestingBean secondTestingBean) {
        // Cached, then the birth profile, element summary and scores are written straight from the
        // nested wxbazi and wuxing objects.
        this.secondTestingBean = secondTestingBean;
        name.setText(secondTestingBean.getWxbazi().getName());
        sex.setText(secondTestingBean.getWxbazi().getSex());
        shengXiao.setText(secondTestingBean.getWxbazi().getShengxiao());
        Glide.with(this).load(secondTestingBean.getWxbazi().getImgs()).into(imgSx);
        xingZuo.setText(secondTestingBean.getWxbazi().getStar());
        time.setText(secondTestingBean.getWxbazi().getBirthday());
        shengChen.setText(secondTestingBean.getWxbazi().getLunar_birthday());
        yongShen.setText(secondTestingBean.getWxbazi().getYong());
        tongXingWx.setText(secondTestingBean.getWuxing().getTongStr());
        yiLeiWx.setText(secondTestingBean.getWuxing().getYiStr());
        tongLeiPf.setText(secondTestingBean.getWuxing().getTong());
        yiLeiPf.setText(secondTestingBean.getWuxing().getYi());
        zongHePf.setText(secondTestingBean.getWuxing().getZong());
        dec.setText(secondTestingBean.getWuxing().getDesc());
        // 八字
        listBaData.clear();
        // The server's stem object is reused as row one after its label is set to "天干", so this
        // bean is changed in place. Row two is a new BaziTianBean labelled "地支" with the
        // di_year/month/day/hour values copied into the tian_ fields, letting one adapter row type
        // show both rows.
        secondTestingBean.getBazi_tian().setTian_di("天干");
        listBaData.add(secondTestingBean.getBazi_tian());
        SecondTestingBean.BaziTianBean tianBean = new SecondTestingBean.BaziTianBean();
        tianBean.setTian_di("地支");
        tianBean.setTian_year(secondTestingBean.getBazi_di().getDi_year());
        tianBean.setTian_month(secondTestingBean.getBazi_di().getDi_month());
        tianBean.setTian_day(secondTestingBean.getBazi_di().getDi_day());
        tianBean.setTian_hour(secondTestingBean.getBazi_di().getDi_hour());
        listBaData.add(tianBean);
        baAdapter.notifyDataSetChanged();

        // Each element percentage must be an integer string; a value such as "35.5" throws
        // NumberFormatException from parseInt. For "35" the gauge gets progress 35 and the label
        // below reads "35%".
        waveJin.setProgress(Integer.parseInt(secondTestingBean.getWuxing().getJin()));
        waveMu.setProgress(Integer.parseInt(secondTestingBean.getWuxing().getMu()));
        waveShui.setProgress(Integer.parseInt(secondTestingBean.getWuxing().getShui()));
        waveHuo.setProgress(Integer.parseInt(secondTestingBean.getWuxing().getHuo()));
        waveTu.setProgress(Integer.parseInt(secondTestingBean.getWuxing().getTu()));
        jinNum.setText(secondTestingBean.getWuxing().getJin() + "%");
        muNum.setText(secondTestingBean.getWuxing().getMu() + "%");
        shuiNum.setText(secondTestingBean.getWuxing().getShui() + "%");
        huoNum.setText(secondTestingBean.getWuxing().getHuo() + "%");
        tuNum.setText(secondTestingBean.getWuxing().getTu() + "%");
    }

    @Override
    public void onSuccess(ThirdTestingBean thirdTestingBean) {
        // Cached, then each talent label gets its text and element colour, and the summary list is
        // replaced in place.
        this.thirdTestingBean = thirdTestingBean;

        jx.setText(thirdTestingBean.getSancai().getJx());

        tiancai.setText(thirdTestingBean.getSancai().getTiancai());
        setTextBackColor(tiancai, thirdTestingBean.getSancai().getTiancai());
        dicai.setText(thirdTestingBean.getSancai().getDicai());
        setTextBackColor(dicai, thirdTestingBean.getSancai().getDicai());
        rencai.setText(thirdTestingBean.getSancai().getRencai());
        setTextBackColor(rencai, thirdTestingBean.getSancai().getRencai());

        listBaDataLun.clear();
        listBaDataLun.addAll(thirdTestingBean.getSancai().getZonglun());
        baAdapterLun.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(FourthTestingBean fourthTestingBean) {
        // Cached, then the like and fear lists are replaced in place, their description texts set,
        // and the zodiac icon loaded by Glide from the bean's image address.
        this.fourthTestingBean = fourthTestingBean;
        listHappinessData.clear();
        listHappinessData.addAll(fourthTestingBean.getLike());
        happinessAdapter.notifyDataSetChanged();
        listAvoidData.clear();
        listAvoidData.addAll(fourthTestingBean.getFear());
        avoidAdapter.notifyDataSetChanged();

        likeDesc.setText(fourthTestingBean.getLike_desc());
        fearDesc.setText(fourthTestingBean.getFear_desc());

        Glide.with(this).load(fourthTestingBean.getImgs()).into(shengxiaoIcon);
    }

    @Override
    public void onSuccess(NameRepeatDetailsBean bean) {
        // Cached first so the "more" screens get it even when the count is zero.
        nameRepeatDetailsBean = bean;

        // A count of zero shows only the "no same name" layout and skips all the statistics below.
        if (bean.getCount() == 0) {
            no.setVisibility(View.VISIBLE);
            yesDdd.setVisibility(View.GONE);
        } else {
            no.setVisibility(View.GONE);
            yesDdd.setVisibility(View.VISIBLE);

            // The sex list must hold at least two entries: index 0 feeds the boys' ring and
            // numbers, index 1 the girls'. With a per of 60, the ring gets 60 and 40.
            nanView.setPercentage(bean.getSex().get(0).getPer(), 100 - bean.getSex().get(0).getPer());
            nanView.setCircleWidth(ScyUtil.dip2px(this, 32));
            nvView.setPercentage(bean.getSex().get(1).getPer(), 100 - bean.getSex().get(1).getPer());
            nvView.setCircleWidth(ScyUtil.dip2px(this, 22));

            // The full name is surname plus given name from the user bean, so this part needs
            // userBean to be non-null.
            String name = userBean.getSurname() + userBean.getName();

            sexNum.setText("经过检索" + name + "共有" + bean.getCount() + "名宝宝同名，男宝宝" + bean.getSex().get(0).getCount() + "名，女宝宝" + bean.getSex().get(1).getCount() + "名");
            nanNum.setText(bean.getSex().get(0).getPer() + "%");
            nvNum.setText(bean.getSex().get(1).getPer() + "%");


            // Entries are joined with "，" and the last one ends with "。". For two entries A with 3
            // and B with 5 the tail reads "A3人，B5人。". An empty list leaves only the prefix, which
            // itself ends in "，".
            String startStr = "经过检索" + name + "共有" + bean.getCount() + "名宝宝同名，";
            for(int i = 0; i < bean.getStartsing().size(); i++) {
                if (i == bean.getStartsing().size() - 1) {
                    startStr = startStr + bean.getStartsing().get(i).getName() + bean.getStartsing().get(i).getCount() + "人。";
                } else {
                    startStr = startStr + bean.getStartsing().get(i).getName() + bean.getStartsing().get(i).getCount() + "人，";
                }
            }
            constellationNum.setText(startStr);
            listConstellationData.clear();
            // The same star-sign entries also feed the constellation list, replaced in place.
            listConstellationData.addAll(bean.getStartsing());
            constellationNewAdapter.notifyDataSetChanged();

            // Province sentence, built with the same join rule as the star-sign one.
            String addr = "经过检索" + name + "共有" + bean.getCount() + "名宝宝同名，";
            for(int i = 0; i < bean.getProvince().size(); i++) {
                if (i == bean.getProvince().size() - 1) {
                    addr = addr + bean.getProvince().get(i).getName() + bean.getProvince().get(i).getCount() + "人。";
                } else {
                    addr = addr + bean.getProvince().get(i).getName() + bean.getProvince().get(i).getCount() + "人，";
                }
            }
            addressNum.setText(addr);

            // Draws one ring per province, all centred in rl, working backwards from the last
            // entry. For step i, the inner loop runs size minus i times, multiplying the size by
            // 0.9 each time from 600 and summing those first percentages. Example with percentages
            // 50, 30, 20: i=0 gives num 437.4, per 100, for entry 2; i=1 gives 486, per 80, for
            // entry 1; i=2 gives 540, per 50, for entry 0. Each ring is num by 0.6·num dp, and
            // later, larger rings are added on top of earlier ones.
            for(int i = 0; i < bean.getProvince().size(); i++) {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                float num = 600f;
                int per = 0;
                for (int j = 0; j < bean.getProvince().size() - i; j++) {
                    num = (float) (num * 0.9);
                    per = per + Integer.valueOf(bean.getProvince().get(j).getPer());
                }
                // Integer division applies before the subtraction, so the angle is (per − p/2 −
                // per/2) × 3.6, where p is this ring's own percentage. With the figures above:
                // (100−10−50)×3.6 = 144, (80−15−40)×3.6 = 90, and (50−25−25)×3.6 = 0.
                int angle = (int) ((per - Integer.valueOf(bean.getProvince().get(bean.getProvince().size() - i - 1).getPer()) / 2 - per / 2) * 3.6);

                HeathProportionView view = new HeathProportionView(this);
                // The ring fills the cumulative per out of 100. Its colour is "#" plus the entry's
                // colour field, and its label is the province name, two spaces and its own
                // percentage.
                view.setPercentage(per, 100 - per, "#" + bean.getProvince().get(bean.getProvince().size() - i - 1).getColor(), bean.getProvince().get(bean.getProvince().size() - i - 1).getName() + "  " + bean.getProvince().get(bean.getProvince().size() - i - 1).getPer() + "%", angle);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScyUtil.dip2px(this, num), ScyUtil.dip2px(this, (float) (num * 0.6)));
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                view.setLayoutParams(params);
                rl.addView(view);
            }
        }
    }

    @Override
    public void onFail(String err) {
        // Shows any failure message briefly; views already filled by earlier callbacks stay as
        // they are.
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    /**
     * Colours a talent label by its element. The index NameView.printArray returns for value is
     * looked up in bgs, whose five colours follow the order of the five element strings passed
     * with it. Null or empty input returns early and leaves the background unchanged. An index
     * outside 0 to 4 throws, the exception is caught and logged, and the background is again left
     * unchanged.
     */
    void setTextBackColor(TextView v, String value) {
        try {
            if (value == null || value.equals("")) {
                return;
            }
            Integer[] bgs = new Integer[] {R.color.jin_bg, R.color.Green, R.color.Blue, R.color.Red, R.color.tu_bg};
            int wx = NameView.printArray(new String[] {"金", "木", "水", "火", "土"}, value);
            v.setBackgroundResource(bgs[wx]);
        } catch (Exception e) {
            Miscs.log("Http Get completeUrl:", value, 4);
            e.getMessage();
        }
    }
}
