/*
 * Shows a baby's weight growth chart and a weight analysis, all filled in from one GET request.
 * onCreateView inflates the layout, initViews looks up the widgets, and initChart prepares the
 * shared lines list, starts the request and sets up the consultation button. The response callback
 * turns the result into a Baby holding gcinfo measurements and gads reference rows. It then calls
 * showDataToChart with type 2, fills the text views and slides the num label along the screen
 * width. The lines and baby fields link the callback to showDataToChart, so baby must be assigned
 * before that call.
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

/**
 * @describe 宝宝 生长-体重
 */
public class WeightNewFragment extends Fragment {

    /**
     * Root view from onCreateView; initViews looks up every widget in it, so it must be inflated
     * first.
     */
    View view;
    LineChartView chart;

    /**
     * Created once in initChart, then cleared and refilled by each showDataToChart call, so
     * rebuilding the chart never stacks old lines.
     */
    private List<Line> lines;
    /**
     * Assigned only in the response callback; showDataToChart reads its gcinfo list, so it must
     * not be called before this is set.
     */
    private Baby baby;

    /**
     * Whole-number percent taken from gc_percentage; it sets both the num label's text and its
     * left margin.
     */
    private int percentage;
    private TextView num;

    private Button start;
    private TextView mouth,day,zhi,contrast,baiFen,otherbaby,self,other,selfMy,gao,kuai,kg;

    /**
     * initViews must run before initChart, because initChart attaches a listener to start and the
     * response callback writes to the looked-up views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //布局
        view =  View.inflate(getContext(), R.layout.fragment_weigh,null);

        initViews();//初始化控件
        initChart();//初始化图表

        return view;
    }

    private void initViews(){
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

    /**
     * The list is created before the request is sent, because the response path clears and fills
     * it.
     */
    private void initChart() {
        lines = new ArrayList<>();//所有的线段
        getBabyData();//图表的数据

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ConsultationActivity.class);
                // Forwards the same babyId extra from the host activity's intent that getBabyData
                // sends in its request.
                intent.putExtra("babyId",getActivity().getIntent().getStringExtra("babyId"));
                startActivity(intent);
            }
        });
    }

    /**
     * 获取宝宝图表数据
     */
    private void getBabyData() {

        // sid comes from shared preferences (empty if none is stored) and babyid from the host
        // intent. The callback acts only when code is "0"; any other code leaves every view
        // unchanged.
        HttpHelper.Get(HttpHelper.ddbUrl+"babygrowthcurve/growth2.php?sid="+ SharedPreferenceHelper.getString(getActivity(),"sid","")+"&babyid="+getActivity().getIntent().getStringExtra("babyId")+"&type=1", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                if(jsonNode.toString("code","").equals("0")){
                    try {
                        JsonHelper.JsonNode jn = jsonNode.byPath("result", false);
                        baby = new Baby();
                        List<BabyGcInfo> gcInfoList = new ArrayList<>();
                        JsonHelper.JsonNode gcinfo = jn.byPath("gcinfo",false);
                        // Each gcinfo entry becomes a BabyGcInfo. Missing ints default to 0 and
                        // missing measurements to "". Measurements stay as text so showDataToChart
                        // can skip "null" values.
                        for (int i = 0; i<gcinfo.getCount(); i++){
                            BabyGcInfo gcInfo = new BabyGcInfo();
                            gcInfo.setBabyid((int)gcinfo.get(i).toInt("babyid",0));
                            gcInfo.setAgeofmonth((int)gcinfo.get(i).toInt("ageofmonth",0));
                            gcInfo.setAgeofyear((int)gcinfo.get(i).toInt("ageofyear",0));
                            gcInfo.setHeight(gcinfo.get(i).toString("height",""));
                            gcInfo.setWeight(gcinfo.get(i).toString("weight",""));
                            gcInfo.setHead(gcinfo.get(i).toString("head",""));
                            gcInfoList.add(gcInfo);
                        }
                        baby.setBabyGcInfoList(gcInfoList);
                        List<BabyGads> gadsList = new ArrayList<>();
                        JsonHelper.JsonNode gads = jn.byPath("gads",false);
                        // Each gads entry keeps its five band values as text plus months and
                        // years; showDataToChart parses them with Float.parseFloat.
                        for (int i=0;i<gads.getCount();i++){
                            BabyGads bgads = new BabyGads();
                            bgads.setSf2d(gads.get(i).toString("sf2d",""));
                            bgads.setSf1d(gads.get(i).toString("sf1d",""));
                            bgads.setSd(gads.get(i).toString("sd",""));
                            bgads.setSz1d(gads.get(i).toString("sz1d",""));
                            bgads.setSz2d(gads.get(i).toString("sz2d",""));
                            bgads.setMonths((int)gads.get(i).toInt("months",0));
                            bgads.setYears((int)gads.get(i).toInt("years",0));
                            gadsList.add(bgads);
                        }
                        baby.setBabyweightGadsList(gadsList);

                        // Type 2 selects the weight branch. Any exception thrown inside it, for
                        // example from an empty gads list, skips every text update below, since
                        // they share this try block.
                        showDataToChart(2,baby.getBabyweightGadsList());

                        contrast.setText(jsonNode.byPath("result",false).byPath("analysis/otherbaby/content",false).toString());
                        // The fraction is scaled and then truncated by the int cast: "0.123" gives
                        // 12.3, then 12, shown as "12%". Non-numeric text makes Double.valueOf
                        // throw, which the catch below handles.
                        int otherPercentage = (int) (Double.valueOf(jsonNode.byPath("result",false).byPath("analysis/otherbaby/percentage",false).toString())*100);
                        baiFen.setText(otherPercentage+"%");
                        gao.setText(jsonNode.byPath("result",false).byPath("analysis/otherbaby/compare",false).toString());
                        otherbaby.setText(jsonNode.byPath("result",false).byPath("analysis/otherbaby/content",false).toString());
                        kuai.setText(jsonNode.byPath("result",false).byPath("analysis/self/compare",false).toString());
                        self.setText(jsonNode.byPath("result",false).byPath("analysis/self/content",false).toString());
                        selfMy.setText(jsonNode.byPath("result",false).byPath("analysis/self/content",false).toString());
                        other.setText(jsonNode.byPath("result",false).byPath("analysis/otherbaby/content",false).toString());
                        kg.setText(jsonNode.byPath("result",false).byPath("analysis/self/percentage",false).toString());

                        // The text from ScyUtil.m2 is cut at its first "." and the part before it
                        // is parsed. If m2 returned "45.67", percentage would be 45; text with no
                        // dot is parsed whole.
                        String numss = ScyUtil.m2(Double.valueOf(jsonNode.byPath("result",false).byPath("gc_percentage",false).toString())*100);
                        String[] s = numss.split("\\.");
                        String nums = s[0];
                        percentage = Integer.valueOf(nums);

                        // Uses the full default display width in pixels, not the fragment's own
                        // width.
                        Display display = getActivity().getWindowManager().getDefaultDisplay();
                        Point size = new Point();

                        //可以把它理解为屏幕大小
                        display.getSize(size);
                        //获取屏幕的宽
                        int width = size.x;

                        // Integer math, multiplying before dividing. With a width of 1080, 180
                        // returned by dip2px for 60, and percentage 40: (1080-180)*40/100 = 360
                        // px.
                        int leftMargin = (width-AndroidHelper.dip2px(getContext(),60))*percentage/100;

                        // The cast only works if num's parent gives it margin layout params;
                        // otherwise a ClassCastException goes to the catch below.
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) num.getLayoutParams();
                        layoutParams.setMargins(leftMargin,0,0,0);
                        num.setLayoutParams(layoutParams);

                        // Always shows ".0" after the whole number, so 45 is shown as "45.0%".
                        num.setText(percentage+".0%");
                        mouth.setText(jsonNode.byPath("result",false).byPath("reminding/newTime/month",false).toString()+"月");
                        day.setText(""+jsonNode.byPath("result",false).byPath("reminding/newTime/day",false).toString());
                        // Joins reminding/standard sf1d and sz1d as "low kg ~ high kg".
                        zhi.setText(jsonNode.byPath("result",false).byPath("reminding/standard/sf1d",false).toString()+"kg ~ "+jsonNode.byPath("result",false).byPath("reminding/standard/sz1d",false).toString()+"kg");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * type picks the measurement taken from baby's gcinfo (1 height, 2 weight, 3 head) and the
     * viewport's floor and top margin. gadsList supplies the reference curves and maxY.
     */
    private void showDataToChart(int type, List<BabyGads> gadsList) {
        // maxY is the last gads entry's sz2d. An empty list throws IndexOutOfBoundsException here,
        // before the chart is touched.
        float maxY = Float.parseFloat(gadsList.get(gadsList.size()-1).getSz2d());

        lines.clear();
        List<PointValue> values = new ArrayList<>();
        List<BabyGcInfo> babyGcInfoList = baby.getBabyGcInfoList();
        float x = 0;
        //描绘宝宝指定生长曲线的取值点
        for (int j=0;j<babyGcInfoList.size();j++){
            // Age is converted to total months: 1 year and 3 months gives x = 3 + 1*12 = 15.
            x = babyGcInfoList.get(j).getAgeofmonth() + babyGcInfoList.get(j).getAgeofyear() * 12;
            switch(type){
                case 1://身高
                    if (!babyGcInfoList.get(j).getHeight().equals("null")){
                        float sg = Float.parseFloat(babyGcInfoList.get(j).getHeight());
                        values.add(new PointValue(x, sg));
                    }
                    break;
                case 2://体重
                    // A "null" weight is skipped, which leaves a gap in the curve. Any other
                    // non-numeric text, including the "" default, makes parseFloat throw.
                    if (!babyGcInfoList.get(j).getWeight().equals("null")){
                        float tz = Float.parseFloat(babyGcInfoList.get(j).getWeight());
                        values.add(new PointValue(x, tz));
                    }
                    break;
                case 3://头围
                    if (!babyGcInfoList.get(j).getHead().equals("null")){
                        float txw = Float.parseFloat(babyGcInfoList.get(j).getHead());
                        values.add(new PointValue(x, txw));
                    }
                    break;
            }
        }
        //描绘宝宝指定生长曲线
        Line ervaLine = new Line(values);
        createLine(ervaLine, getResources().getColor(R.color.text_red), false);

        List<PointValue> sf2dValues = new ArrayList<>();
        List<PointValue> sf1dValues = new ArrayList<>();
        List<PointValue> sdValues = new ArrayList<>();
        List<PointValue> sz1dValues = new ArrayList<>();
        List<PointValue> sz2dValues = new ArrayList<>();
        for (int i=0;i<gadsList.size();i++){
            // Because an empty list would already have thrown at maxY, x after this loop always
            // holds the last gads entry's month count, which becomes the right edge.
            x = gadsList.get(i).getMonths() + gadsList.get(i).getYears() * 12;
            sf2dValues.add(new PointValue(x,Float.parseFloat(gadsList.get(i).getSf2d())));
            sf1dValues.add(new PointValue(x,Float.parseFloat(gadsList.get(i).getSf1d())));
            sz1dValues.add(new PointValue(x,Float.parseFloat(gadsList.get(i).getSz1d())));
            sz2dValues.add(new PointValue(x,Float.parseFloat(gadsList.get(i).getSz2d())));
        }
        Line sf2dLine = new Line(sf2dValues);
        createLine(sf2dLine, getResources().getColor(R.color.text_gray), false);

        Line sf1dLine = new Line(sf1dValues);
        createLine(sf1dLine, getResources().getColor(R.color.text_gray), false);

        Line sdLine = new Line(sdValues);
        createLine(sdLine, getResources().getColor(R.color.transparent), false);

        Line sz1dLine = new Line(sz1dValues);
        createLine(sz1dLine, getResources().getColor(R.color.text_gray), false);

        Line sz2dLine = new Line(sz2dValues);
        createLine(sz2dLine, getResources().getColor(R.color.text_gray), false);

        //将线条添加进线条集合
        lines.add(ervaLine);
        lines.add(sf2dLine);
        lines.add(sf1dLine);
        lines.add(sdLine);
        lines.add(sz1dLine);
        lines.add(sz2dLine);

        LineChartData lineChartData = new LineChartData(lines);

        //坐标轴
        lineChartData.setAxisXBottom(new Axis().setHasLines(true).setLineColor(Color.parseColor("#384c8c")));
        lineChartData.setAxisYLeft(new Axis().setHasLines(true).setLineColor(Color.parseColor("#384c8c")));

        // The data is set first, and the maximum viewport is copied from that point on. Types 1 to
        // 3 then override its top and bottom; other types keep the copied values.
        chart.setLineChartData(lineChartData);
        //设置视图窗口
        Viewport v = new Viewport(chart.getMaximumViewport());
        switch (type){
            case 1:
                v.bottom = 30;
                v.top = maxY + 10.5f;
                break;
            // Weight uses a floor of 0. If the last sz2d is "15.2", the top is 15.2 + 2.5 = 17.7.
            case 2:
                v.bottom = 0;
                v.top = maxY + 2.5f;
                break;
            case 3:
                v.bottom = 25f;
                v.top = maxY + 5.5f;
                break;
        }
        // Spans month 0 to the last reference month. Setting both the maximum and current viewport
        // to this range shows the whole of it without a zoomed start.
        v.right = x;
        v.left = 0;
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);

        // The chart is only made visible once it has data.
        if (chart.getVisibility() == View.INVISIBLE) {
            chart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared styling for every line: straight segments, points and labels hidden, stroke width 1.
     * When isDash is true, a 10-on, 20-off dash is added.
     */
    private void createLine(Line line, int color, boolean isDash) {

        line.setColor(color);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(false);
        line.setStrokeWidth(1);

        if (isDash){
            float[] dash = {10f, 20f};//第一个值是线段的长度，第二个代表线段间的空隙
            DashPathEffect effect = new DashPathEffect(dash,0);
            line.setPathEffect(effect);
        }
    }

}
