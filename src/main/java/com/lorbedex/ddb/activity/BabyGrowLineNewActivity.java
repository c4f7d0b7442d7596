/*
 * Shows a baby's growth chart for height, weight or head circumference against five reference
 * bands, with a paged add form below for the selected measure. After the views are bound, initData
 * builds the adapters, the three add fragments and their arguments. initEvent wires the tabs, and
 * getBabyData fetches the measurements and reference tables. When the fetch succeeds, babyList
 * holds one Baby and changeChartData picks the measure: it moves the tab underline through
 * changeLineLocation, switches the pager page and redraws through showDataToChart. Every redraw
 * reads the Baby at galleryAdapter's selected index and rebuilds the shared lines field.
 */
package com.lorbedex.ddb.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.BabyAnalyseAdapter;
import com.lorbedex.ddb.adapter.BabyMisunderstandAdapter;
import com.lorbedex.ddb.adapter.GalleryAdapter;
import com.lorbedex.ddb.adapter.HeiWeiHeadPagerAdapter;
import com.lorbedex.ddb.bean.Baby;
import com.lorbedex.ddb.bean.BabyGads;
import com.lorbedex.ddb.bean.BabyGcInfo;
import com.lorbedex.ddb.bean.BabyInfluences;
import com.lorbedex.ddb.bean.BabyMisunderstandList;
import com.lorbedex.ddb.fragment.HeadAddFragment;
import com.lorbedex.ddb.fragment.HeightAddFragment;
import com.lorbedex.ddb.fragment.WeightAddFragment;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Request;

/**
 * 生长曲线图
 */

public class BabyGrowLineNewActivity extends BaseActivity {
    private ImageView back;
    private LinearLayout height;
    private View heightLine;
    private LinearLayout weight;
    private View weightLine;
    private LinearLayout head;
    private View headLine;
    private LineChartView chart;
    private TextView babyGrowLineAdd;//添加信息 测量方法
    private LinearLayout heightMorenIconLl, wheightMorenIconLl, headMorenIconLl;//身高、体长、头围
    private List<String> list;
    /**
     * Rebuilt by each showDataToChart call: the measured line first, then the five reference
     * bands.
     */
    private List<Line> lines;//身高 体重 头围线图
    /**
     * Filled by getBabyData with one Baby per successful load; every chart reads the entry at
     * galleryAdapter's selected index.
     */
    private List<Baby> babyList;//baby
    /**
     * Supplies the selected index used to pick which Baby is charted, and is notified after each
     * load.
     */
    private GalleryAdapter galleryAdapter;
    private List<BabyInfluences> babyInfluencesList;//对身体的影响  无用
    private BabyAnalyseAdapter babyAnalyseAdapter;
    private List<BabyMisunderstandList> babyMisunderstandLists;//常见误区 无用
    private BabyMisunderstandAdapter babyMisunderstandAdapter;
    private MyViewPager contrastVp;
    /**
     * Order is height, weight, head, which matches pager pages 0, 1 and 2 as used by
     * changeChartData.
     */
    private List<Fragment> fragmentList;//fragment
    private HeiWeiHeadPagerAdapter fragmentAdapter;
    private HeightAddFragment heightAddFragment;//身高添加界面
    private WeightAddFragment weightAddFragment;//体重添加界面
    private HeadAddFragment headAddFragment;//头围添加界面

    /**
     * One Bundle object is passed to all three add fragments; keys are added to it between the
     * setArguments calls.
     */
    private Bundle bundle = new Bundle();

    FragmentManager manager = getFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_grow_line_new);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }


    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code. Result 11 means a measurement was
        // added, so the data is reloaded and the chart returns to the height tab. Any other result
        // leaves the screen unchanged.
        switch (resultCode) {
            case 11:  //添加成功返回数据刷新
                getBabyData(1);
                break;
        }

    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.baby_grow_line_back);
        height = (LinearLayout) findViewById(R.id.baby_grow_line_height);
        heightLine = findViewById(R.id.baby_grow_line_height_line);
        weight = (LinearLayout) findViewById(R.id.baby_grow_line_weight);
        weightLine = findViewById(R.id.baby_grow_line_weight_line);
        head = (LinearLayout) findViewById(R.id.baby_grow_line_head);
        headLine = findViewById(R.id.baby_grow_line_head_line);
        chart = (LineChartView) findViewById(R.id.baby_grow_line_chart);
        babyGrowLineAdd = (TextView) findViewById(R.id.baby_grow_line_add);
        heightMorenIconLl = (LinearLayout) findViewById(R.id.height_moren_icon_ll);
        wheightMorenIconLl = (LinearLayout) findViewById(R.id.wheight_moren_icon_ll);
        headMorenIconLl = (LinearLayout) findViewById(R.id.head_moren_icon_ll);
        contrastVp = (MyViewPager) findViewById(R.id.contrast_vp);
        contrastVp.setScanScroll(false);//禁止左右滑动

    }

    @Override
    public void dealLogicAfterInitView() {
        // initData must run before getBabyData: the load callback uses babyList and
        // galleryAdapter, and changeChartData uses the pager adapter, all of which initData
        // creates. The first load shows the height chart.
        initData();
        initEvent();
        getBabyData(1);
    }

    /**
     * Creates the empty lists and adapters and registers the three add fragments in pager order.
     * It then copies height, weight and head values, their standards and babyid from the launching
     * Intent into the shared bundle.
     */
    private void initData() {
        babyList = new ArrayList<>();//baby条目
        galleryAdapter = new GalleryAdapter(BabyGrowLineNewActivity.this, babyList);
        lines = new ArrayList<>();//身高 体重 头围三条线
        babyInfluencesList = new ArrayList<>();//对身体的影响  无用
        babyAnalyseAdapter = new BabyAnalyseAdapter(BabyGrowLineNewActivity.this, babyInfluencesList);
        babyMisunderstandLists = new ArrayList<>();
        babyMisunderstandAdapter = new BabyMisunderstandAdapter(BabyGrowLineNewActivity.this, babyMisunderstandLists);
        fragmentList = new ArrayList<>();
        heightAddFragment = new HeightAddFragment();
        weightAddFragment = new WeightAddFragment();
        headAddFragment = new HeadAddFragment();
        fragmentList.add(heightAddFragment);
        fragmentList.add(weightAddFragment);
        fragmentList.add(headAddFragment);
        fragmentAdapter = new HeiWeiHeadPagerAdapter(getSupportFragmentManager(), fragmentList);
        contrastVp.setAdapter(fragmentAdapter);
        bundle.putString("height", getIntent().getStringExtra("height"));
        bundle.putString("height_standard", getIntent().getStringExtra("height_standard"));
        bundle.putString("babyid", getIntent().getStringExtra("babyid"));
        heightAddFragment.setArguments(bundle);
        bundle.putString("weight", getIntent().getStringExtra("weight"));
        bundle.putString("weight_standard", getIntent().getStringExtra("weight_standard"));
        bundle.putString("weight_standard", getIntent().getStringExtra("weight_standard"));
        weightAddFragment.setArguments(bundle);
        bundle.putString("head", getIntent().getStringExtra("head"));
        bundle.putString("head_standard", getIntent().getStringExtra("head_standard"));
        bundle.putString("babyid", getIntent().getStringExtra("babyid"));
        headAddFragment.setArguments(bundle);
    }

    private void initEvent() {
        // Opens KnowledgeDetailsActivity with fixed knowledge_details and entrance extras.
        babyGrowLineAdd.setOnClickListener(new View.OnClickListener() {//添加信息 测量方法
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyGrowLineNewActivity.this, KnowledgeDetailsActivity.class);
                intent.putExtra("knowledge_details", "156");
                intent.putExtra("entrance", "测量方法");
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The tabs redraw from the already loaded babyList without a new request; codes 1, 2 and 3
        // stand for height, weight and head.
        height.setOnClickListener(new View.OnClickListener() {//身高点击
            @Override
            public void onClick(View view) {
                changeChartData(1);
            }
        });
        weight.setOnClickListener(new View.OnClickListener() {//体重
            @Override
            public void onClick(View view) {
                changeChartData(2);
            }
        });
        head.setOnClickListener(new View.OnClickListener() {//头围点击
            @Override
            public void onClick(View view) {
                changeChartData(3);
            }
        });

    }

    /**
     * 请求数据显示原始数据 身高 体重 头围
     *
     * @param input
     */
    public void getBabyData(final int input) {
        // The callback dismisses this dialog as its first step, whatever the response code.
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        // The session id comes from shared preferences, or is empty if absent, and babyid comes
        // from the launching Intent.
        String url = HttpHelper.ddbUrl + "babygrowthcurve/growth.php?" +
                "sid=" + SharedPreferenceHelper.getString(this, "sid", "") +
                "&babyid=" + getIntent().getStringExtra("babyid");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                DlgAndProHelper.dismissProgressDialog();
                // Only code "0" is handled; any other code leaves babyList and the chart as they
                // were.
                if (jsonNode.toString("code", "").equals("0")) {
                    try {
                        // Cleared before parsing, so a failure after this point leaves babyList
                        // empty rather than holding the previous Baby.
                        babyList.clear();
                        JsonHelper.JsonNode result = jsonNode.byPath("result", false);
                        Baby baby = new Baby();
                        List<BabyGcInfo> babyGcInfoList = new ArrayList<>();//生长数据
                        // Each gcinfo entry is one measurement: age split into years and months,
                        // with height, weight and head kept as strings. showDataToChart skips any
                        // of these equal to the text "null".
                        JsonHelper.JsonNode babyGcInfo = result.byPath("gcinfo", false);
                        for (int i = 0; i < babyGcInfo.getCount(); i++) {
                            BabyGcInfo mBabyGcInfo = new BabyGcInfo();
                            mBabyGcInfo.setBabyid((int) babyGcInfo.get(i).toInt("babyid", 0));
                            mBabyGcInfo.setAgeofmonth((int) babyGcInfo.get(i).toInt("ageofmonth", 0));
                            mBabyGcInfo.setAgeofyear((int) babyGcInfo.get(i).toInt("ageofyear", 0));
                            mBabyGcInfo.setHeight(babyGcInfo.get(i).toString("height", ""));
                            mBabyGcInfo.setWeight(babyGcInfo.get(i).toString("weight", ""));
                            mBabyGcInfo.setHead(babyGcInfo.get(i).toString("head", ""));
                            babyGcInfoList.add(mBabyGcInfo);
                        }
                        baby.setBabyGcInfoList(babyGcInfoList);

                        List<BabyGads> babyweightGadsList = new ArrayList<>();
                        // gads is read by position: index 0 is the weight table, 1 is height and 2
                        // is head. Each row holds five band values, sf2d to sz2d, for one age in
                        // years and months.
                        JsonHelper.JsonNode weightGads = result.byPath("gads", false).get(0);//体重
                        for (int i = 0; i < weightGads.getCount(); i++) {
                            BabyGads mBabyGads = new BabyGads();
                            mBabyGads.setSf2d(weightGads.get(i).toString("sf2d", ""));
                            mBabyGads.setSf1d(weightGads.get(i).toString("sf1d", ""));
                            mBabyGads.setSd(weightGads.get(i).toString("sd", ""));
                            mBabyGads.setSz1d(weightGads.get(i).toString("sz1d", ""));
                            mBabyGads.setSz2d(weightGads.get(i).toString("sz2d", ""));
                            mBabyGads.setMonths((int) weightGads.get(i).toInt("months", 0));
                            mBabyGads.setYears((int) weightGads.get(i).toInt("years", 0));
                            babyweightGadsList.add(mBabyGads);
                        }
                        baby.setBabyweightGadsList(babyweightGadsList);

                        List<BabyGads> babyHeightGadsList = new ArrayList<>();
                        JsonHelper.JsonNode heightGads = result.byPath("gads", false).get(1);//身高
                        for (int i = 0; i < heightGads.getCount(); i++) {
                            BabyGads mBabyGads = new BabyGads();
                            mBabyGads.setSf2d(heightGads.get(i).toString("sf2d", ""));
                            mBabyGads.setSf1d(heightGads.get(i).toString("sf1d", ""));
                            mBabyGads.setSd(heightGads.get(i).toString("sd", ""));
                            mBabyGads.setSz1d(heightGads.get(i).toString("sz1d", ""));
                            mBabyGads.setSz2d(heightGads.get(i).toString("sz2d", ""));
                            mBabyGads.setMonths((int) heightGads.get(i).toInt("months", 0));
                            mBabyGads.setYears((int) heightGads.get(i).toInt("years", 0));
                            babyHeightGadsList.add(mBabyGads);
                        }
                        baby.setBabyHeightGadsList(babyHeightGadsList);

                        List<BabyGads> babyHeadGadsList = new ArrayList<>();
                        JsonHelper.JsonNode headGads = result.byPath("gads", false).get(2);//头围
                        for (int i = 0; i < headGads.getCount(); i++) {
                            BabyGads mBabyGads = new BabyGads();
                            mBabyGads.setSf2d(headGads.get(i).toString("sf2d", ""));
                            mBabyGads.setSf1d(headGads.get(i).toString("sf1d", ""));
                            mBabyGads.setSd(headGads.get(i).toString("sd", ""));
                            mBabyGads.setSz1d(headGads.get(i).toString("sz1d", ""));
                            mBabyGads.setSz2d(headGads.get(i).toString("sz2d", ""));
                            mBabyGads.setMonths((int) headGads.get(i).toInt("months", 0));
                            mBabyGads.setYears((int) headGads.get(i).toInt("years", 0));
                            babyHeadGadsList.add(mBabyGads);
                        }
                        baby.setBabyHeadGadsList(babyHeadGadsList);

                        // Exactly one Baby is added per successful load.
                        babyList.add(baby);
                        galleryAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                    // Runs after the try block; it is skipped when parsing stopped
                    // partway.
                    changeChartData(input);
                }
            }
        });
    }

    /**
     * 改变数据
     *
     * @param code
     */
    private void changeChartData(int code) {
        // Codes 1, 2 and 3 select height, weight and head. The same code picks the reference list,
        // the pager page (code minus one) and the visible legend row. Any other code only hides
        // all tab underlines.
        changeLineLocation(code);
        switch (code) {
            case 1:
                showDataToChart(1, babyList.get(galleryAdapter.getSelectItem()).getBabyHeightGadsList());
                contrastVp.setCurrentItem(0);
                heightMorenIconLl.setVisibility(View.VISIBLE);
                wheightMorenIconLl.setVisibility(View.GONE);
                headMorenIconLl.setVisibility(View.GONE);
                break;
            case 2:
                showDataToChart(2, babyList.get(galleryAdapter.getSelectItem()).getBabyweightGadsList());
                contrastVp.setCurrentItem(1);
                heightMorenIconLl.setVisibility(View.GONE);
                wheightMorenIconLl.setVisibility(View.VISIBLE);
                headMorenIconLl.setVisibility(View.GONE);
                break;
            case 3:
                showDataToChart(3, babyList.get(galleryAdapter.getSelectItem()).getBabyHeadGadsList());
                contrastVp.setCurrentItem(2);
                heightMorenIconLl.setVisibility(View.GONE);
                wheightMorenIconLl.setVisibility(View.GONE);
                headMorenIconLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 生长折线图
     *
     * @param code
     */
    private void showDataToChart(int code, List<BabyGads> list) {
        // Builds six lines on a shared x axis of age in months and sizes the viewport from the
        // reference table. code picks which measured field is plotted and the vertical range. list
        // must be the matching reference table and must not be empty.
        float max = 0;
        float x;
        // The top of the viewport is derived from the sz2d value of the last reference row.
        max = Float.parseFloat(list.get(list.size() - 1).getSz2d());
        lines.clear();
        List<PointValue> mPointValue = new ArrayList<>();
        List<BabyGcInfo> babyGcInfoList = babyList.get(galleryAdapter.getSelectItem()).getBabyGcInfoList();
        x = 0;
        for (int i = 0; i < babyGcInfoList.size(); i++) {
            // Age in months: 1 year and 3 months gives x = 3 + 1 * 12 = 15.
            x = babyGcInfoList.get(i).getAgeofmonth() + babyGcInfoList.get(i).getAgeofyear() * 12;

            switch (code) {
                case 1:
                    // Entries whose value is the text "null" are left off the line; any other
                    // value must parse as a float.
                    if (!babyGcInfoList.get(i).getHeight().equals("null")) {
                        mPointValue.add(new PointValue(x, Float.parseFloat(babyGcInfoList.get(i).getHeight())));
                    }
                    break;
                case 2:
                    if (!babyGcInfoList.get(i).getWeight().equals("null")) {
                        mPointValue.add(new PointValue(x, Float.parseFloat(babyGcInfoList.get(i).getWeight())));
                    }
                    break;
                case 3:
                    if (!babyGcInfoList.get(i).getHead().equals("null")) {
                        mPointValue.add(new PointValue(x, Float.parseFloat(babyGcInfoList.get(i).getHead())));
                    }
                    break;
            }
        }

        Line line = new Line(mPointValue);
        // The measured line is drawn solid in orange.
        createLine(line, getResources().getColor(R.color.orange), false);

        List<PointValue> mPointValue0 = new ArrayList<>();
        List<PointValue> mPointValue1 = new ArrayList<>();
        List<PointValue> mPointValue2 = new ArrayList<>();
        List<PointValue> mPointValue3 = new ArrayList<>();
        List<PointValue> mPointValue4 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // x is reassigned here, so after the loop it holds the age of the last reference row,
            // which becomes the right edge of the viewport.
            x = list.get(i).getMonths() + list.get(i).getYears() * 12;
            mPointValue0.add(new PointValue(x, Float.parseFloat(list.get(i).getSf2d())));
            mPointValue1.add(new PointValue(x, Float.parseFloat(list.get(i).getSf1d())));
            mPointValue2.add(new PointValue(x, Float.parseFloat(list.get(i).getSd())));
            mPointValue3.add(new PointValue(x, Float.parseFloat(list.get(i).getSz1d())));
            mPointValue4.add(new PointValue(x, Float.parseFloat(list.get(i).getSz2d())));
        }
        // sf2d and sz2d are drawn solid in the lb colour, sf1d and sz1d dashed in grey, and sd
        // solid in grey.
        Line line0 = new Line(mPointValue0);
        createLine(line0, getResources().getColor(R.color.lb), false);
        Line line1 = new Line(mPointValue1);
        createLine(line1, getResources().getColor(R.color.gray_act_bg), true);
        Line line2 = new Line(mPointValue2);
        createLine(line2, getResources().getColor(R.color.gray_act_bg), false);
        Line line3 = new Line(mPointValue3);
        createLine(line3, getResources().getColor(R.color.gray_act_bg), true);
        Line line4 = new Line(mPointValue4);
        createLine(line4, getResources().getColor(R.color.lb), false);

        // The measured line comes first in lines, followed by sf2d through sz2d in order.
        lines.add(line);
        lines.add(line0);
        lines.add(line1);
        lines.add(line2);
        lines.add(line3);
        lines.add(line4);

        LineChartData mLineChartData = new LineChartData(lines);
        mLineChartData.setAxisXBottom(new Axis());
        mLineChartData.setAxisYLeft(new Axis().setHasLines(true));

        chart.setLineChartData(mLineChartData);

        //设置可视区域
        Viewport port = new Viewport(chart.getMaximumViewport());

        // Vertical range per measure: height runs from 30 to max + 10, weight from 0 to max + 2,
        // head from 25 to max + 5. For example, a last height sz2d of 110.5 gives 30 to 120.5.
        // Other codes keep the chart's own top and bottom.
        switch (code) {
            case 1:
                port.bottom = 30;
                port.top = max + 10;
                break;
            case 2:
                port.bottom = 0;
                port.top = max + 2;
                break;
            case 3:
                port.bottom = 25;
                port.top = max + 5;
                break;
        }
        // left is fixed at 0 months and right at the last reference age; for example, 3 years 0
        // months gives 36.
        port.right = x;
        port.left = 0;


        chart.setMaximumViewport(port);//设置最高可放大的范围，这样不可能把直线放大成一个点
        chart.setCurrentViewport(port);//设置窗口显示的区域
        // Only an INVISIBLE chart is revealed; a GONE chart stays hidden.
        if (chart.getVisibility() == View.INVISIBLE) {
            chart.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Applies the shared point and line style to mLine. When isFiltered is true the line is also
     * dashed.
     */
    private void createLine(Line mLine, int color, boolean isFiltered) {
        mLine.setColor(color);// 线条颜色
        mLine.setShape(ValueShape.CIRCLE);// 线条点的形状，SQUARE（正方形）、CIRCLE（圆形）或者 DIAMOND（菱形）
        mLine.setCubic(false);// 设置线的走势，PS:在值相差太大的情况下，该方法可以使折线不至于变形
        mLine.setFilled(false); // 设置是否填充曲线的形状
        mLine.setHasLabels(false);// 是否显示点数据
        mLine.setHasLabelsOnlyForSelected(false);// 仅仅显示选中数据
        mLine.setHasLines(true);// 设置是否现实走势（线条）
        mLine.setHasPoints(true);// 是否显示点
        if (isFiltered) {
            // Dash pattern: 10 pixels drawn, then 20 skipped, starting at phase 0.
            float[] value = {10, 20}; //重复的间距
            DashPathEffect pathEffect = new DashPathEffect(value, 0);
            mLine.setPathEffect(pathEffect);
        }
    }


    /**
     * 改变线的位置
     *
     * @param code
     */
    private void changeLineLocation(int code) {
        // Hides all three tab underlines, then shows the one for code. Codes 1 to 3 leave exactly
        // one underline visible; any other code leaves none.
        if (heightLine.getVisibility() == View.VISIBLE) {
            heightLine.setVisibility(View.GONE);
        }
        if (weightLine.getVisibility() == View.VISIBLE) {
            weightLine.setVisibility(View.GONE);
        }
        if (headLine.getVisibility() == View.VISIBLE) {
            headLine.setVisibility(View.GONE);
        }
        switch (code) {
            case 1:
                heightLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                weightLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                headLine.setVisibility(View.VISIBLE);
                break;
        }
    }
}
