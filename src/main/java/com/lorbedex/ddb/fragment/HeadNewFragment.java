/*
 * Draws one baby's head values (type 3) against four reference curves in a line chart, and fills
 * comparison texts, from a server response for the baby id in the host activity's intent.
 * onCreateView binds the views, then initChart sends a GET and wires the consult button. When the
 * response has code "0", the callback builds a Baby from the gcinfo and gads arrays and stores it
 * in the baby field before calling showDataToChart, which reads that field. So drawing depends on
 * that parse coming first. The callback then fills the texts and places the percentage marker.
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

public class HeadNewFragment extends Fragment {
    LineChartView chart;

    /**
     * Reused series list; showDataToChart clears it before adding, so a redraw replaces the lines
     * rather than stacking them.
     */
    private List<Line> lines;

    View view;
    /**
     * Set only in the network callback and read by showDataToChart, so it stays null until a
     * response with code "0" is parsed.
     */
    private Baby baby;

    private TextView contrast, otherbaby, zhi, self, kuai, mouth, day, selfMy, kg, gao, num, baiFen, other;
    /**
     * Whole-number part of gc_percentage times 100; it drives both the num label's text and its
     * left offset.
     */
    private int percentage;
    private Button start;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_head, null);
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
        // The chart and texts are filled in this request's callback, not here.
        getBabyData();

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ConsultationActivity.class);
                // Forwards the same babyId the request used, read from the host activity's intent
                // when the button is clicked.
                intent.putExtra("babyId", getActivity().getIntent().getStringExtra("babyId"));
                startActivity(intent);
            }
        });
    }

    private void getBabyData() {
        // sid comes from shared preferences, empty if absent, and babyid from the host intent;
        // type=3 matches the type later passed to showDataToChart.
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/growth2.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&babyid=" + getActivity().getIntent().getStringExtra("babyId") + "&type=3", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Any other code leaves every view as it was.
                if (result.toString("code", "").equals("0")) {
                    try {
                        JsonHelper.JsonNode jn_baby = result.byPath("result", false);
                        baby = new Baby();

                        List<BabyGcInfo> babyGcInfoList = new ArrayList<>();
                        JsonHelper.JsonNode jn_gcinfos = jn_baby.byPath("gcinfo", false);
                        // One BabyGcInfo per measurement; missing numbers default to 0 and missing
                        // strings to empty. Entries stored as the text "null" are filtered out
                        // later in showDataToChart.
                        for (int i = 0; i < jn_gcinfos.getCount(); i++) {
                            BabyGcInfo gcInfo = new BabyGcInfo();
                            gcInfo.setBabyid((int) jn_gcinfos.get(i).toInt("babyid", 0));
                            gcInfo.setAgeofmonth((int) jn_gcinfos.get(i).toInt("ageofmonth", 0));
                            gcInfo.setAgeofyear((int) jn_gcinfos.get(i).toInt("ageofyear", 0));
                            gcInfo.setHeight(jn_gcinfos.get(i).toString("height", ""));
                            gcInfo.setWeight(jn_gcinfos.get(i).toString("weight", ""));
                            gcInfo.setHead(jn_gcinfos.get(i).toString("head", ""));
                            babyGcInfoList.add(gcInfo);
                        }
                        baby.setBabyGcInfoList(babyGcInfoList);

                        List<BabyGads> babyGadsList = new ArrayList<>();
                        // The same node variable is reused for the gads array, which holds the
                        // reference values per age.
                        jn_gcinfos = jn_baby.byPath("gads", false);
                        for (int i = 0; i < jn_gcinfos.getCount(); i++) {
                            BabyGads gads = new BabyGads();
                            gads.setSf2d(jn_gcinfos.get(i).toString("sf2d", ""));
                            gads.setSf1d(jn_gcinfos.get(i).toString("sf1d", ""));
                            gads.setSd(jn_gcinfos.get(i).toString("sd", ""));
                            gads.setSz1d(jn_gcinfos.get(i).toString("sz1d", ""));
                            gads.setSz2d(jn_gcinfos.get(i).toString("sz2d", ""));
                            gads.setMonths((int) jn_gcinfos.get(i).toInt("months", 0));
                            gads.setYears((int) jn_gcinfos.get(i).toInt("years", 0));
                            babyGadsList.add(gads);
                        }
                        baby.setBabyweightGadsList(babyGadsList);

                        // Drawn before the texts, so an exception while drawing also skips every
                        // text update below.
                        showDataToChart(3, baby.getBabyweightGadsList());

                        contrast.setText(result.byPath("result", false).byPath("analysis/otherbaby/content", false).toString());
                        // The fraction is scaled and truncated, not rounded: 0.256 gives 25.6,
                        // then 25.
                        int otherPercentage = (int) (100 * Double.valueOf(result.byPath("result", false).byPath("analysis/otherbaby/percentage", false).toString()));
                        baiFen.setText(otherPercentage + "%");
                        gao.setText(result.byPath("result", false).byPath("analysis/otherbaby/compare", false).toString());
                        otherbaby.setText(result.byPath("result", false).byPath("analysis/otherbaby/content", false).toString());
                        kuai.setText(result.byPath("result", false).byPath("analysis/self/compare", false).toString());
                        self.setText(result.byPath("result", false).byPath("analysis/self/content", false).toString());
                        selfMy.setText(result.byPath("result", false).byPath("analysis/self/content", false).toString());
                        other.setText(result.byPath("result", false).byPath("analysis/otherbaby/content", false).toString());
                        kg.setText(result.byPath("result", false).byPath("analysis/self/percentage", false).toString());
                        // Only the digits before the first dot of ScyUtil.m2's output are kept, so
                        // if it returns "45.67" the percentage becomes 45. A string with no dot is
                        // kept whole.
                        String num1 = ScyUtil.m2(100 * Double.valueOf(result.byPath("result", false).byPath("gc_percentage", false).toString()));
                        String num2 = num1.split("\\.")[0];
                        percentage = Integer.valueOf(num2);
                        Display display = getActivity().getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x;
                        // The marker's offset is the screen width less 60dp, scaled by percentage.
                        // Multiplying before dividing keeps integer precision: width 1080, 60dp as
                        // 180px and percentage 45 give 900*45/100 = 405.
                        int leftMargin = (width - AndroidHelper.dip2px(getContext(), 60)) * percentage / 100;
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) num.getLayoutParams();
                        params.setMargins(leftMargin, 0, 0, 0);
                        num.setLayoutParams(params);
                        // Always ends in .0 because percentage holds only the whole part.
                        num.setText(percentage + ".0%");
                        mouth.setText(result.byPath("result", false).byPath("reminding/newTime/month", false).toString() + "月");
                        day.setText(result.byPath("result", false).byPath("reminding/newTime/day", false).toString() + "");
                        // Range text built from the standard's sf1d and sz1d values, shown in cm.
                        zhi.setText(result.byPath("result", false).byPath("reminding/standard/sf1d", false).toString() + "cm ~ " + result.byPath("result", false).byPath("reminding/standard/sz1d", false).toString() + "cm");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Rebuilds the chart for type 1 (height), 2 (weight) or 3 (head) from the baby field and the
     * given reference list. Any other type adds no baby points and keeps the library's computed
     * bottom and top.
     */
    private void showDataToChart(int type, List<BabyGads> babyGadsList) {
        // The y range's top comes from the last reference entry's sz2d. An empty list or an
        // unparsable string throws here.
        float maxley = Float.parseFloat(babyGadsList.get(babyGadsList.size() - 1).getSz2d());
        lines.clear();
        List<PointValue> points = new ArrayList<>();
        List<BabyGcInfo> babyGcInfoList = baby.getBabyGcInfoList();
        // Declared outside the loops because its last value, the final reference entry's age,
        // becomes the viewport's right edge.
        float x = 0;
        for (int j = 0; j < babyGcInfoList.size(); j++) {
            // Age in months: 1 year and 3 months gives 15.
            x = babyGcInfoList.get(j).getAgeofmonth() + babyGcInfoList.get(j).getAgeofyear() * 12;
            switch (type) {
                case 1:
                    // Only the literal text "null" is skipped; an empty string still reaches
                    // parseFloat and throws.
                    if (!babyGcInfoList.get(j).getHeight().equals("null"))
                        points.add(new PointValue(x, Float.parseFloat(babyGcInfoList.get(j).getHeight())));
                    break;
                case 2:
                    if (!babyGcInfoList.get(j).getWeight().equals("null"))
                        points.add(new PointValue(x, Float.parseFloat(babyGcInfoList.get(j).getWeight())));
                    break;
                case 3:
                    if (!babyGcInfoList.get(j).getHead().equals("null"))
                        points.add(new PointValue(x, Float.parseFloat(babyGcInfoList.get(j).getHead())));
                    break;
            }
        }
        Line line = new Line(points);
        createLine(line, getResources().getColor(R.color.text_red), false);

        List<PointValue> points2d = new ArrayList<>();
        List<PointValue> points1d = new ArrayList<>();
        List<PointValue> points_5 = new ArrayList<>();
        List<PointValue> points_95 = new ArrayList<>();
        List<PointValue> points_98 = new ArrayList<>();

        // Each reference entry adds one point to each of four curves, so all four of its strings
        // must parse.
        for (int j = 0; j < babyGadsList.size(); j++) {
            x = babyGadsList.get(j).getMonths() + babyGadsList.get(j).getYears() * 12;
            points2d.add(new PointValue(x, Float.parseFloat(babyGadsList.get(j).getSf2d())));
            points1d.add(new PointValue(x, Float.parseFloat(babyGadsList.get(j).getSf1d())));
            points_5.add(new PointValue(x, Float.parseFloat(babyGadsList.get(j).getSz1d())));
            points_98.add(new PointValue(x, Float.parseFloat(babyGadsList.get(j).getSz2d())));
        }
        Line line_2d = new Line(points2d);
        createLine(line_2d, getResources().getColor(R.color.text_gray), false);

        Line line_1d = new Line(points1d);
        createLine(line_1d, getResources().getColor(R.color.text_gray), false);

        Line line_trans = new Line(points_95);
        createLine(line_trans, getResources().getColor(R.color.transparent), false);

        Line line_5 = new Line(points_5);
        createLine(line_5, getResources().getColor(R.color.text_gray), false);

        Line line_98 = new Line(points_98);
        createLine(line_98, getResources().getColor(R.color.text_gray), false);

        // lines ends with six series, the baby's own line first.
        lines.add(line);
        lines.add(line_2d);
        lines.add(line_1d);
        lines.add(line_trans);
        lines.add(line_5);
        lines.add(line_98);

        LineChartData data = new LineChartData(lines);
        Axis bottomAxis = new Axis().setHasLines(true);
        bottomAxis.setLineColor(Color.parseColor("#384c8c"));

        Axis leftAxis = new Axis().setHasLines(true);
        leftAxis.setLineColor(Color.parseColor("#384c8c"));

        data.setAxisXBottom(bottomAxis);
        data.setAxisYLeft(leftAxis);

        chart.setLineChartData(data);
        // Copies the maximum viewport computed from the data just set, then overrides its bounds.
        // For type 3 with a last sz2d of 48, bottom is 25 and top 53.5; left is 0 and right is the
        // last reference age.
        Viewport v = new Viewport(chart.getMaximumViewport());
        switch (type) {
            case 1:
                v.bottom = 30;
                v.top = maxley + 10.5f;
                break;
            case 2:
                v.bottom = 0;
                v.top = maxley + 2.5f;
                break;
            case 3:
                v.bottom = 25;
                v.top = maxley + 5.5f;
                break;
        }
        v.right = x;
        v.left = 0;
        // Setting both the maximum and the current viewport shows the whole range and keeps
        // panning inside it.
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);
        // Reveals the chart on its first draw if it is still invisible.
        if (chart.getVisibility() == View.INVISIBLE)
            chart.setVisibility(View.VISIBLE);
    }

    /**
     * 定义 line 属性
     */
    private void createLine(Line line, int color, boolean auto) {
        line.setColor(color);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);// 平滑曲线
        line.setFilled(false);
        line.setHasLabels(false);// 显示每个点的label坐标
        line.setHasLabelsOnlyForSelected(false);// 只显示被选中点的label
        line.setHasLines(true);
        // Points are hidden, so only the connecting segments are drawn.
        line.setHasPoints(false);
        line.setStrokeWidth(1);
        // Every call in this class passes false, so the lines draw solid; true would dash them 10
        // on and 20 off.
        if (auto) {// 虚线
            float[] interval = new float[]{10, 20};// 虚线宽
            line.setPathEffect(new DashPathEffect(interval, 0));
        }
    }
}
