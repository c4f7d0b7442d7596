/*
 * Shows a weight growth chart, comparison texts and reminder values for the baby whose id is the
 * host activity's "babyId" intent extra. onCreateView inflates the layout and binds views, then
 * initChart starts the growth2.php request (type=1) and wires a button that opens
 * ConsultationActivity with the same id. On code "0", the response is parsed into a Baby that
 * holds measurement records and reference bands. showDataToChart(2, …) then plots the weight
 * values against four reference curves. The analysis texts, a percentage marker positioned across
 * the screen width, and the reminder month, day and normal range are filled from the same
 * response.
 */
package com.lorbedex.ddb.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ConsultationActivity;
import com.lorbedex.ddb.bean.Baby;
import com.lorbedex.ddb.bean.BabyGads;
import com.lorbedex.ddb.bean.BabyGcInfo;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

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

public class BMINewFragment extends Fragment {
    View view;
    LineChartView chart;


    private TextView contrast;
    private TextView baiFen;
    private TextView otherbaby;

    private TextView self;
    private TextView other;

    private TextView mouth;
    private TextView day;


    private TextView selfMy;

    /**
     * Built in the response callback before showDataToChart is called; the chart reads its
     * measurement list, so it must be set first.
     */
    private Baby baby;

    /**
     * Integer part of gc_percentage × 100; it sets both the marker's left margin and its label.
     */
    private int percentage;

    private Button start;
    private TextView num;
    private TextView gao;
    private TextView kuai;
    private TextView kg;
    /**
     * Reused on every chart draw; showDataToChart clears it before adding the six new lines.
     */
    private List<Line> lines;

    private TextView zhi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_weigh, null);
        initViews();
        initChart();
        return view;
    }

    private void initViews() {
        chart = (LineChartView) view.findViewById(R.id.growth_chart);
        contrast = (TextView) view.findViewById(R.id.contrast);
        baiFen = (TextView) view.findViewById(R.id.bai_fen);
        otherbaby = (TextView) view.findViewById(R.id.otherbaby);
        self = (TextView) view.findViewById(R.id.self);
        other = (TextView) view.findViewById(R.id.other);
        mouth = (TextView) view.findViewById(R.id.mouth);
        day = (TextView) view.findViewById(R.id.day);
        selfMy = (TextView) view.findViewById(R.id.self_my);
        gao = (TextView) view.findViewById(R.id.gao);
        kuai = (TextView) view.findViewById(R.id.kuai);
        kg = (TextView) view.findViewById(R.id.kg);
        start = (Button) view.findViewById(R.id.start);
        num = (TextView) view.findViewById(R.id.num);
        zhi = (TextView) view.findViewById(R.id.zhi);
    }

    private void initChart() {
        lines = new ArrayList<>();
        getBabyData();
        // The click handler reads babyId from the activity intent at click time, so it does not
        // depend on the request having finished.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(getActivity(), ConsultationActivity.class);
                intent.putExtra("babyId",getActivity().getIntent().getStringExtra("babyId"));
                startActivity(intent);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getBabyData() {
        // The babyId extra is inserted into the URL as-is; only a response whose code is "0"
        // updates the views, and other codes are silently ignored.
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/growth2.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&babyid=" + getActivity().getIntent().getStringExtra("babyId") + "&type=1", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                String code = result.toString("code", "");
                if (code.equals("0")) {
                    try {
                        JsonHelper.JsonNode jsonNode = result.byPath("result", false);
                        baby = new Baby();
                        List<BabyGcInfo> gcinfoList = new ArrayList<>();
                        JsonHelper.JsonNode gcinfo = jsonNode.byPath("gcinfo", false);
                        // Each gcinfo element becomes one BabyGcInfo; missing numeric fields
                        // default to 0 and missing text fields default to "".
                        for (int i = 0; i < gcinfo.getCount(); i++) {
                            BabyGcInfo babyGcInfo = new BabyGcInfo();
                            // toInt's result is narrowed with an int cast before it is stored.
                            babyGcInfo.setBabyid((int) gcinfo.get(i).toInt("babyid", 0));
                            babyGcInfo.setAgeofmonth((int) gcinfo.get(i).toInt("ageofmonth", 0));
                            babyGcInfo.setAgeofyear((int) gcinfo.get(i).toInt("ageofyear", 0));
                            babyGcInfo.setHeight(gcinfo.get(i).toString("height", ""));
                            babyGcInfo.setWeight(gcinfo.get(i).toString("weight", ""));
                            babyGcInfo.setHead(gcinfo.get(i).toString("head", ""));

                            gcinfoList.add(babyGcInfo);
                        }
                        baby.setBabyGcInfoList(gcinfoList);
                        List<BabyGads> gadsArrayList = new ArrayList<>();
                        // Each gads element holds one age point of the reference bands (sf2d,
                        // sf1d, sd, sz1d, sz2d) as strings, plus its years and months.
                        JsonHelper.JsonNode gads = jsonNode.byPath("gads", false);
                        for (int i = 0; i < gads.getCount(); i++) {
                            BabyGads babyGads = new BabyGads();
                            babyGads.setSf2d(gads.get(i).toString("sf2d", ""));
                            babyGads.setSf1d(gads.get(i).toString("sf1d", ""));
                            babyGads.setSd(gads.get(i).toString("sd", ""));
                            babyGads.setSz1d(gads.get(i).toString("sz1d", ""));
                            babyGads.setSz2d(gads.get(i).toString("sz2d", ""));
                            babyGads.setMonths((int) gads.get(i).toInt("months", 0));
                            babyGads.setYears((int) gads.get(i).toInt("years", 0));
                            gadsArrayList.add(babyGads);

                        }
                        baby.setBabyweightGadsList(gadsArrayList);
                        // Sign 2 selects the weight values of the measurement records; the
                        // reference bands are stored under the weight list and passed in directly.
                        showDataToChart(2, baby.getBabyweightGadsList());
                        // The otherbaby and self analysis nodes are each read by path; the same
                        // content string fills more than one view.
                        contrast.setText(result.byPath("result", false).byPath("analysis/otherbaby/content", false).toString());
                        baiFen.setText(result.byPath("result", false).byPath("analysis/otherbaby/percentage", false).toString());
                        gao.setText(result.byPath("result", false).byPath("analysis/otherbaby/compare", false).toString());
                        otherbaby.setText(result.byPath("result", false).byPath("analysis/otherbaby/content", false).toString());
                        kuai.setText(result.byPath("result", false).byPath("analysis/self/compare", false).toString());
                        self.setText(result.byPath("result", false).byPath("analysis/self/content", false).toString());
                        selfMy.setText(result.byPath("result", false).byPath("analysis/self/content", false).toString());
                        other.setText(result.byPath("result", false).byPath("analysis/otherbaby/content", false).toString());
                        kg.setText(result.byPath("result", false).byPath("analysis/self/percentage", false).toString());
                        // For example, if m2 returns "45.67", splitting on a literal dot (escaped
                        // because a bare dot is a regex wildcard) keeps "45", so percentage is 45;
                        // with no dot, nums[0] is the whole string.
                        String percentText=ScyUtil.m2(Double.valueOf(result.byPath("result", false).byPath("gc_percentage", false).toString())*100);
                        //去掉小数点后面的小数位
                        String nums[]=percentText.split("\\.");
                        percentage=Integer.valueOf(nums[0]);

                        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
                        Point wh = new Point();
                        mDisplay.getSize(wh);
                        // Multiplication comes before division so integer math does not truncate
                        // percentage/100 to 0; e.g. width 1080 px with 60 dp = 180 px gives (1080
                        // − 180) × 45 / 100 = 405 px.
                        int leftMargin = (wh.x - AndroidHelper.dip2px(getContext(), 60)) * percentage / 100;
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) (num.getLayoutParams());
                        layoutParams.setMargins(leftMargin, 0, 0, 0);
                        num.setLayoutParams(layoutParams);
                        // The fraction was dropped above, so the label always ends in ".0%", e.g.
                        // "45.0%".
                        num.setText(percentage+".0%");

                        // The reminder month gets the Chinese month character appended; the day is
                        // shown as returned.
                        mouth.setText(result.byPath("result", false).byPath("reminding/newTime/month", false).toString()+"月");
                        day.setText(result.byPath("result", false).byPath("reminding/newTime/day", false).toString());
                        // Shows the normal range from the sf1d to the sz1d reference value, each
                        // followed by "kg".
                        zhi.setText(result.byPath("result", false).byPath("reminding/standard/sf1d", false).toString()+"kg ~ "+
                        result.byPath("result", false).byPath("reminding/standard/sz1d", false).toString()+"kg");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * 绘制图表
     */
    private void showDataToChart(int sign, List<BabyGads> gadsArrayList) {

        // The chart's top is based on the sz2d value of the last reference entry; an empty list
        // throws here, which the caller's catch absorbs.
        float max_Y = Float.parseFloat(gadsArrayList.get(gadsArrayList.size() - 1).getSz2d());

        lines.clear();
        List<PointValue> myListPoint = new ArrayList<PointValue>();
        // Shared by both loops; after the second loop it holds the last reference point's age,
        // which becomes the viewport's right edge.
        float age = 0;
        List<BabyGcInfo> babyGcInfoList = baby.getBabyGcInfoList();
        for (int i = 0; i < babyGcInfoList.size(); i++) {
            // Age in months; e.g. 1 year and 3 months gives 3 + 1 × 12 = 15.
            age = babyGcInfoList.get(i).getAgeofmonth() + babyGcInfoList.get(i).getAgeofyear() * 12;
            // Any sign other than 1, 2 or 3 adds no points, so the child's line is left empty.
            switch (sign) {
                case 1:// 身高
                    // Records whose value is the text "null" are skipped instead of being parsed.
                    if (!babyGcInfoList.get(i).getHeight().equals("null"))
                        myListPoint.add(new PointValue(age, Float.parseFloat(babyGcInfoList.get(i).getHeight())));

                    break;
                case 2:// 体重
                    if (!babyGcInfoList.get(i).getWeight().equals("null"))
                        myListPoint.add(new PointValue(age, Float.parseFloat(babyGcInfoList.get(i).getWeight())));
                    break;
                case 3:// 头围
                    if (!babyGcInfoList.get(i).getHead().equals("null"))
                        myListPoint.add(new PointValue(age, Float.parseFloat(babyGcInfoList.get(i).getHead())));
                    break;
                default:
                    break;
            }
        }
        Line line = new Line(myListPoint);// 画线
        createLine(line, getResources().getColor(R.color.text_red), false);

        List<PointValue> minYY2 = new ArrayList<PointValue>();
        List<PointValue> minY = new ArrayList<PointValue>();
        ArrayList<PointValue> sd = new ArrayList<PointValue>();
        List<PointValue> maxY = new ArrayList<PointValue>();
        List<PointValue> maxYY2 = new ArrayList<PointValue>();
        for (int i = 0; i < gadsArrayList.size(); i++) {
            // Reference ages use the same months-plus-years×12 scale, so both sets of curves share
            // the x axis.
            age = gadsArrayList.get(i).getMonths() + gadsArrayList.get(i).getYears() * 12;
            minYY2.add(new PointValue(age, Float.parseFloat(gadsArrayList.get(i).getSf2d())));
            minY.add(new PointValue(age, Float.parseFloat(gadsArrayList.get(i).getSf1d())));
            maxY.add(new PointValue(age, Float.parseFloat(gadsArrayList.get(i).getSz1d())));
            maxYY2.add(new PointValue(age, Float.parseFloat(gadsArrayList.get(i).getSz2d())));
        }
        Line line1 = new Line(minYY2);
        createLine(line1, getResources().getColor(R.color.text_gray), false);
        Line line2 = new Line(minY);
        createLine(line2, getResources().getColor(R.color.text_gray), false);
        Line line3 = new Line(sd);
        createLine(line3, getResources().getColor(R.color.transparent), false);
        Line line4 = new Line(maxY);
        createLine(line4, getResources().getColor(R.color.text_gray), false);
        Line line5 = new Line(maxYY2);
        createLine(line5, getResources().getColor(R.color.text_gray), false);

        // Order matters only for drawing: the child's line first, then the bands from lowest to
        // highest.
        lines.add(line);// 孩子身高（体重、头围）
        lines.add(line1);// 2d
        lines.add(line2);// 1d
        lines.add(line3);// 中间线（不可见）
        lines.add(line4);// 1d
        lines.add(line5);// 2d

        LineChartData data = new LineChartData(lines);
        //设置X轴为底部数据
        data.setAxisXBottom(new Axis().
                setHasLines(true)
                .setLineColor(Color.parseColor("#384c8c")));
        data.setAxisYLeft(new Axis()
                .setHasLines(true)
                .setLineColor(Color.parseColor("#384c8c")));
        chart.setLineChartData(data);
        // Copies the maximum viewport computed after the data is set, then overrides its bounds
        // below.
        Viewport v = new Viewport(chart.getMaximumViewport());

        // The vertical range depends on the measurement; for weight with max_Y 15.0, the bottom is
        // 0 and the top is 17.5.
        switch (sign) {
            case 1:
                v.bottom = 30;
                v.top = max_Y + 10.5f;
                break;
            case 2:
                v.bottom = 00;
                v.top = max_Y + 2.5f;
                break;
            case 3:
                v.bottom = 25;
                v.top = max_Y + 5.5f;
                break;
            default:
                break;
        }

        v.right = age;
        v.left = 0;

        // Setting both the maximum and the current viewport shows the whole range with no zoom
        // applied.
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);
        // Only INVISIBLE is switched to VISIBLE; a GONE chart stays hidden.
        if (chart.getVisibility() == View.INVISIBLE) {
            chart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styles a line as straight segments with no points, no labels and no fill, at width 1;
     * isDotted adds a dash of 10 px on and 20 px off, though every call here passes false.
     */
    private void createLine(Line line, int color, boolean isDotted) {
        line.setColor(color);

        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(false);
        line.setStrokeWidth(1);
        if (isDotted) {
            float[] intervals = {10, 20};
            line.setPathEffect(new DashPathEffect(intervals, 0));
        }
    }

}
