/*
 * Shows one baby's growth chart with the related analysis text. onCreateView inflates the layout,
 * binds the views, then requests growth data for the "sid" stored in shared preferences and the
 * "babyId" extra of the host activity's intent. In the response callback, the "gcinfo" records and
 * "gads" reference rows are copied into the baby field. showDataToChart then plots the baby's
 * heights (flag 1) against four reference curves. After that, the analysis texts, the percentage
 * marker and the reminder fields are filled. createLine gives every plotted line one shared style.
 * The start button opens ConsultationActivity with the same babyId.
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

public class HeightNewFragment extends Fragment {

    /**
     * Receives the LineChartData and viewport built in showDataToChart.
     */
    LineChartView chart;


    View view;
    /**
     * Reused between draws: showDataToChart clears it first, so lines from an earlier call do not
     * pile up.
     */
    private List<Line> lines;
    private TextView contrast;
    private TextView baiFen;
    private TextView self;
    private TextView other;
    private TextView mouth;
    private TextView day;
    private TextView selfMy;
    private TextView gao;
    private TextView kuai;
    private TextView kg;
    private Button start;
    private TextView otherbaby;
    private TextView num;
    /**
     * The integer part of gc_percentage times 100. It sets both the left margin and the text of
     * num.
     */
    private int percentage;
    private TextView zhi;

    /**
     * Set only inside the response callback. showDataToChart reads its gcinfo list, so it must be
     * filled before the chart is drawn.
     */
    private Baby baby;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_height, null);
        // Must run before initChart, because the click listener on start and the response handler
        // both use the views bound here.
        initViews();
        initChart();
        return view;
    }

    private void initViews() {
        chart = view.findViewById(R.id.growth_chart);
        contrast = view.findViewById(R.id.contrast);
        baiFen = view.findViewById(R.id.bai_fen);
        otherbaby = view.findViewById(R.id.otherbaby);
        self = view.findViewById(R.id.self);
        other = view.findViewById(R.id.other);
        mouth = view.findViewById(R.id.mouth);
        day = view.findViewById(R.id.day);
        selfMy = view.findViewById(R.id.self_my);
        gao = view.findViewById(R.id.gao);
        kuai = view.findViewById(R.id.kuai);
        kg = view.findViewById(R.id.kg);
        start = view.findViewById(R.id.start);
        num = view.findViewById(R.id.num);
        zhi = view.findViewById(R.id.zhi);

    }

    private void initChart() {
        lines = new ArrayList<Line>();
        getBabyData();
        // The babyId extra is read from the host activity's intent when the button is clicked, not
        // when the fragment is created.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent();
                intent.setClass(getActivity(),ConsultationActivity.class);
                intent.putExtra("babyId",getActivity().getIntent().getStringExtra("babyId"));
                startActivity(intent);

            }
        });
    }

    private void getBabyData() {

        // If no "sid" has been stored, the query is built with an empty sid value.
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/growth2.php?sid="
                + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&babyid=" + getActivity().getIntent().getStringExtra("babyId") + "&type=2", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jn) {

                // Only code "0" is handled. For any other code the views stay as inflated and
                // nothing is shown to the user.
                if (jn.toString("code", "").equals("0")) {
                    // Any failure below (a missing node, a non-numeric string or a layout-params
                    // cast) skips the remaining steps. Views already set keep their new text, and
                    // the exception is only printed.
                    try {


                        JsonHelper.JsonNode jjn = jn.byPath("result",false);
                        // 获取宝宝出生成长数据列表
                        baby = new Baby();
                        List<BabyGcInfo> babyGcInfoList = new ArrayList<>();
                        JsonHelper.JsonNode jjjn1 = jjn.byPath("gcinfo",false);
                        // One BabyGcInfo per entry. Ages default to 0, while height, weight and
                        // head stay strings that default to "" when absent.
                        for (int i = 0; i < jjjn1.getCount(); i++) {
                            BabyGcInfo babyGcInfo = new BabyGcInfo();
                            babyGcInfo.setBabyid((int) jjjn1.get(i)
                                    .toInt("babyid", 0));
                            babyGcInfo
                                    .setAgeofmonth((int) jjjn1.get(i)
                                            .toInt("ageofmonth", 0));
                            babyGcInfo
                                    .setAgeofyear((int) jjjn1.get(i)
                                            .toInt("ageofyear", 0));
                            babyGcInfo.setHeight(jjjn1.get(i).toString("height", ""));
                            babyGcInfo.setWeight(jjjn1.get(i).toString("weight", ""));
                            babyGcInfo.setHead(jjjn1.get(i).toString("head", ""));
                            babyGcInfoList.add(babyGcInfo);
                        }
                        baby.setBabyGcInfoList(babyGcInfoList);
                        // 获取宝宝身高发育标准数据列表
                        List<BabyGads> babyweightGadsList = new ArrayList<>();
                        JsonHelper.JsonNode jjjn2 = jjn.byPath("gads",false);
                        // Each reference row keeps five values as strings (sf2d, sf1d, sd, sz1d,
                        // sz2d) plus its age in months and years.
                        for (int i = 0; i < jjjn2.getCount(); i++) {
                            BabyGads babyweightGads = new BabyGads();
                            babyweightGads.setSf2d(jjjn2.get(i)
                                    .toString("sf2d", ""));
                            babyweightGads
                                    .setSf1d(jjjn2.get(i).toString("sf1d", ""));
                            babyweightGads
                                    .setSd(jjjn2.get(i).toString("sd", ""));
                            babyweightGads
                                    .setSz1d(jjjn2.get(i).toString("sz1d", ""));
                            babyweightGads
                                    .setSz2d(jjjn2.get(i).toString("sz2d", ""));
                            babyweightGads
                                    .setMonths((int) jjjn2.get(i).toInt(
                                            "months", 0));
                            babyweightGads.setYears((int) jjjn2.get(i).toInt(
                                    "years", 0));

                            babyweightGadsList.add(babyweightGads);
                        }
                        baby.setBabyweightGadsList(babyweightGadsList);

                        // Flag 1 selects height. This call must come after baby is populated
                        // above.
                        showDataToChart(1, baby.getBabyweightGadsList());
                        // contrast, otherbaby and other all receive the same
                        // "analysis/otherbaby/content" text.
                        contrast.setText(jn.byPath("result",false).
                                byPath("analysis/otherbaby/content",false

                                ).toString());

                        // The server value is a fraction, and the int cast truncates. For example,
                        // "0.356" becomes 35.6 and then 35, shown as "35%".
                        int otherPercentage = (int) (Double.valueOf(jn.byPath("result",false).
                                byPath("analysis/otherbaby/percentage",false).toString())*100);
                        baiFen.setText(otherPercentage+"%");
                        gao.setText(jn.byPath("result",false).
                                byPath("analysis/otherbaby/compare",false).toString());

                        otherbaby.setText(jn.byPath("result",false).
                                byPath("analysis/otherbaby/content",false).toString());
                        kuai.setText(jn.byPath("result",false).
                                byPath("analysis/self/compare",false).toString());
                        self.setText(jn.byPath("result",false).
                                byPath("analysis/self/content",false).toString());
                        selfMy.setText(jn.byPath("result",false).
                                byPath("analysis/self/content",false).toString());
                        other.setText(jn.byPath("result",false).
                                byPath("analysis/otherbaby/content",false).toString());

                        // kg shows the raw "analysis/self/percentage" string, without the
                        // times-100 scaling used for baiFen.
                        kg.setText(jn.byPath("result",false).
                                byPath("analysis/self/percentage",false).toString());

                        String gc_percentage = jn.byPath("result",false).
                                byPath("gc_percentage",false).toString();
                        String s1 = ScyUtil.m2(Double.valueOf(gc_percentage) * 100);
                        // Keeps the text before the first dot. If ScyUtil.m2 returned "42.50", s2
                        // is "42". Integer.valueOf then throws if that text is not a plain
                        // integer.
                        String s2 = s1.split("\\.")[0];
                        percentage = Integer.valueOf(s2);
                        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
                        Point point =new Point();
                        defaultDisplay.getSize(point);
                        // The marker's track is the screen width minus 60dp. For example, if the
                        // screen is 1080px and dip2px returns 180, the track is 900. With
                        // percentage 42, leftMargin is 900 * 42 / 100 = 378.
                        int width = point.x - (int)AndroidHelper.dip2px(getContext(),60);
                        int leftMargin = width * percentage / 100;
                        // This cast needs num's parent to supply MarginLayoutParams. Otherwise a
                        // ClassCastException ends the handler in the catch block.
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) num.getLayoutParams();
                        params.setMargins(leftMargin,0,0,0);
                        num.setLayoutParams(params);
                        // The text always shows ".0" after the truncated integer, for example
                        // "42.0%".
                        num.setText(percentage+".0%");
                        mouth.setText(jn.byPath("result",false).
                                byPath("reminding/newTime/month",false).toString()+"月");
                        day.setText(jn.byPath("result",false).
                                byPath("reminding/newTime/day",false).toString());
                        // Builds a range such as "70.1cm ~ 76.5cm" from the sf1d and sz1d values
                        // under "reminding/standard".
                        zhi.setText(jn.byPath("result",false).
                                byPath("reminding/standard/sf1d",false).toString()
                                +"cm ~ "+jn.byPath("result",false).
                                byPath("reminding/standard/sz1d",false).toString()+"cm");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    // 1身高 2体重 3头围
    private void showDataToChart(int flag, List<BabyGads> babyweightGadsList) {
        // After the reference loop this holds the age in months of the last reference row. It then
        // becomes the chart's right edge.
        float babyGcUpX = 0f;
        float chartWidth;
        // The top of the y range comes from sz2d of the last reference row. An empty list or a
        // non-numeric value throws here, and the caller's catch handles it.
        float upyHeight = Float.parseFloat(babyweightGadsList
                .get(
                        babyweightGadsList.size() - 1).getSz2d());
        lines.clear();
        int color;

        List<PointValue> mPointValues = new ArrayList<PointValue>();
        List<BabyGcInfo> babyGcInfoList = baby.getBabyGcInfoList();

        float higherX = 0f;
        for (int i = 0; i < babyGcInfoList.size(); i++) {
            // Age in months is month plus 12 times years. For example, 1 year 3 months gives 15.
            higherX = (float) (babyGcInfoList.get(i).getAgeofmonth() + (12 * (babyGcInfoList
                    .get(i).getAgeofyear())));
            switch (flag) {
                case 1:
                    // 宝宝身高数据
                    if (!babyGcInfoList.get(i).getHeight().equals("null")) {
                        mPointValues.add(new PointValue(higherX,
                                Float.parseFloat(babyGcInfoList.get(i)
                                        .getHeight())));
                    }
                    break;
                case 2:
                    // 宝宝体重数据
                    if (!babyGcInfoList.get(i).getWeight().equals("null")) {
                        mPointValues.add(new PointValue(higherX,
                                Float.parseFloat(babyGcInfoList.get(i)
                                        .getWeight())));
                    }
                    break;
                case 3:
                    //宝宝头围数据
                    if (!babyGcInfoList.get(i).getHead().equals("null")) {
                        mPointValues.add(new PointValue(higherX,
                                Float.parseFloat(babyGcInfoList.get(i)
                                        .getHead())));
                    }
                    break;
                default:
                    break;
            }

        }
        // The baby's own curve is red and is added to lines first.
        Line line = new Line(mPointValues);
        color = getResources().getColor(R.color.text_red);
        createLine(line, color, false);

        // 参考值数据
        List<PointValue> mPointValues2 = new ArrayList<PointValue>();
        List<PointValue> mPointValues21 = new ArrayList<PointValue>();
        List<PointValue> mPointValues22 = new ArrayList<PointValue>();
        List<PointValue> mPointValues23 = new ArrayList<PointValue>();
        List<PointValue> mPointValues24 = new ArrayList<PointValue>();
        for (int i = 0; i < babyweightGadsList.size(); i++) {
            babyGcUpX = (float) (babyweightGadsList.get(i).getMonths()
                    + (12 * (babyweightGadsList.get(i).getYears())));

            // Each reference row adds one point to each of four curves (sf2d, sf1d, sz1d and sz2d)
            // at the same x.
            mPointValues21.add(new PointValue(babyGcUpX, Float
                    .parseFloat(babyweightGadsList.get(i).getSf2d())));
            mPointValues22.add(new PointValue(babyGcUpX, Float
                    .parseFloat(babyweightGadsList.get(i).getSf1d())));
            mPointValues23.add(new PointValue(babyGcUpX, Float
                    .parseFloat(babyweightGadsList.get(i).getSz1d())));
            mPointValues24.add(new PointValue(babyGcUpX, Float
                    .parseFloat(babyweightGadsList.get(i).getSz2d())));
        }
        Line line21 = new Line(mPointValues21);
        // All four reference curves share this gray color.
        color = getResources().getColor(R.color.text_gray);
        createLine(line21, color, false);
        Line line22 = new Line(mPointValues22);
        createLine(line22, color, false);

        // 透明的空线
        Line line20 = new Line(mPointValues2);
        createLine(line20, getResources().getColor(R.color.transparent), false);

        Line line24 = new Line(mPointValues23);
        createLine(line24, color, false);
        Line line25 = new Line(mPointValues24);
        createLine(line25, color, false);

        // The final order is: baby curve, sf2d, sf1d, the empty transparent line, sz1d, sz2d.
        lines.add(line);
        lines.add(line21);
        lines.add(line22);
        lines.add(line20);
        lines.add(line24);
        lines.add(line25);
        LineChartData data = new LineChartData(lines);

        // Both axes draw grid lines in the same color.
        data.setAxisXBottom(new Axis().setHasLines(true).setLineColor(
                Color.parseColor("#384c8c")));
        data.setAxisYLeft(new Axis().setHasLines(true).setLineColor(
                Color.parseColor("#384c8c")));

        chart.setLineChartData(data);
        // The data is set before this line, so the maximum viewport copied here is already
        // computed from the new points.
        Viewport v = new Viewport(chart.getMaximumViewport());

        switch (flag) {
            case 1:
                // 宝宝身高数据
                v.bottom = 30f;
                v.top = upyHeight + 10.5f;
                break;
            case 2:
                // 宝宝体重数据
                v.bottom = 0;
                v.top = upyHeight + 2.5f;
                break;
            case 3:
                // 宝宝头围数据
                v.bottom = 25f;
                v.top = upyHeight + 5.5f;
                break;
            default:
                break;
        }

        // 横轴宽度取参考数据的最后月龄
        chartWidth = babyGcUpX;

        // The x range spans from age 0 to the last reference age. For example, a last row of 6
        // years and 0 months gives a right edge of 72.
        v.right = chartWidth;
        v.left = 0;

        // The maximum viewport is set before the current one so the current viewport is not
        // clamped to the previous maximum.
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);

        if (chart.getVisibility() == View.INVISIBLE) {
            chart.setVisibility(View.VISIBLE);
        }
    }

    // 画线
    private void createLine(Line line, int color, boolean b) {
        // Every line gets straight, unfilled segments with no labels or point markers and a width
        // of 1.
        line.setColor(color);
        line.setShape(ValueShape.CIRCLE);

        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(false);
        line.setStrokeWidth(1);
        if (b) {
            // The dash pattern is 10 pixels drawn and 20 pixels blank, starting at phase 0. Calls
            // in this class pass false, so their lines are solid.
            float[] f = {10, 20};
            DashPathEffect dashPathEffect = new DashPathEffect(f, 0);
            line.setPathEffect(dashPathEffect);
        }
    }

}
