/*
 * Shows the repeated-name analysis for the name built from the host activity's intent extras
 * "surname" and "name". onCreateView binds every view and calls showData, which requests the
 * analysis using the stored "sid" and the name. When the response code is "0", showData fills
 * allList from result/items and passes it to setDataSex. setDataSex reads item 0 for the male and
 * female counts and bars, item 2 for the ring chart and item 1 for the pie chart, and gives the
 * whole list to the three adapters. Each of these chart blocks has its own try, so one malformed
 * block does not stop the others from rendering.
 */
package com.lorbedex.ddb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ConstellationAdapter;
import com.lorbedex.ddb.adapter.RepeatAddressAdapter;
import com.lorbedex.ddb.adapter.TaggingAdapter;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.DountChartRingView;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.PieChart3DView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 类：改名测试结果界面
 */
public class RenameAnalysisFragment extends Fragment {

    /**
     * Section shown when the name has namesakes; when the count is "0" it is hidden and "no" is
     * shown instead.
     */
    private LinearLayout yes;
    private TextView no;
    /**
     * Male bar (entry 0 of item 0): the image height scales with that entry's percentage, and the
     * container's top margin is set in setDataSex.
     */
    private LinearLayout blueAll;
    private ImageView blueProportion;
    /**
     * Female bar (entry 1 of item 0): both the image and its container get heights derived from
     * that entry's percentage.
     */
    private LinearLayout pinkAll;
    private ImageView pinkProportion;
    private TextView repeatNameSex;
    private TextView repeatNumSex;
    private TextView repeatNameMan;
    private TextView repeatNameWoman;
    private MyListView constellationList;
    private ConstellationAdapter adapterSex;
    private RepeatAddressAdapter adapterAdd;
    private DountChartRingView repeatDountChartRing;
    private MyGridView address;
    private PieChart3DView repeatYearProportion;
    private TaggingAdapter adapter;
    private MyGridView tagging;

    /**
     * Raw "count" text from the response, kept as a string so it can be compared with "0" before
     * it is parsed.
     */
    public String count = "";
    View view;
    /**
     * Items of result/items in response order; setDataSex depends on positions 0, 1 and 2, so the
     * order matters.
     */
    private List<JsonHelper.JsonNode> allList;
    private String nameAll = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the view is returned and the fragment manager attaches it.
        view = inflater.inflate(R.layout.fragment_rename_analysis, null,false);

        yes = (LinearLayout) view.findViewById(R.id.yes);
        blueAll = (LinearLayout) view.findViewById(R.id.blue_all);
        blueProportion = (ImageView) view.findViewById(R.id.blue_proportion);
        pinkAll = (LinearLayout) view.findViewById(R.id.pink_all);
        pinkProportion = (ImageView) view.findViewById(R.id.pink_proportion);
        repeatNameSex = (TextView) view.findViewById(R.id.repeat_name_sex);
        repeatNumSex = (TextView) view.findViewById(R.id.repeat_num_sex);
        repeatNameMan = (TextView) view.findViewById(R.id.repeat_name_man);
        repeatNameWoman = (TextView) view.findViewById(R.id.repeat_name_woman);
        constellationList = (MyListView) view.findViewById(R.id.constellation_list);
        repeatDountChartRing = (DountChartRingView) view.findViewById(R.id.repeat_dount_chart_ring);
        address = (MyGridView) view.findViewById(R.id.address);
        repeatYearProportion = (PieChart3DView) view.findViewById(R.id.repeat_year_proportion);
        tagging = (MyGridView) view.findViewById(R.id.tagging);
        no = (TextView) view.findViewById(R.id.no);

        // Created before showData runs, so the response callback always has a list to clear and
        // fill.
        allList = new ArrayList<>();

        // The embedded list and grids are made non-focusable so they do not take focus from the
        // rest of the screen.
        constellationList.setFocusable(false);
        address.setFocusable(false);
        tagging.setFocusable(false);

        // If an extra is missing, string concatenation inserts "null", e.g. surname "Wang" with no
        // name gives "Wangnull".
        nameAll = getActivity().getIntent().getStringExtra("surname") + getActivity().getIntent().getStringExtra("name");

        // Loading starts as soon as the view exists, and the views are filled later from the
        // response callback.
        showData(nameAll, false, "flag");

        return view;
    }

    /**
     * Requests the analysis for data, then on a successful response rebuilds allList and refreshes
     * every section through setDataSex.
     */
    public void showData(String data, boolean isCache, String Ptag) {

        DlgAndProHelper.showProgressDialog("正在加载...", getContext(), false);

        // The sid falls back to an empty string if it was never stored, and the name passes
        // through PublicUtil.DelAllTrim before it is appended.
        String url = HttpHelper.ddbUrl + "babyname/analysiname2.php?sid="
                + SharedPreferenceHelper.getString(getContext(), "sid", "")
                + "&name=" + PublicUtil.DelAllTrim(data);

        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // The dialog is dismissed before the code check, so it also closes when the code
                // is not "0".
                DlgAndProHelper.dismissProgressDialog();
                // Any other code leaves allList and the views unchanged.
                if (node.toString("code", "").equals("0")) {
                    try {
                        // Clearing first means a repeated call replaces the earlier items instead
                        // of appending to them.
                        allList.clear();
                        count = node.byPath("result", false).toString("count", "");
                        node.toString();
                        for (int i = 0; i < node.byPath("result/items", false).getCount(); i++) {
                            allList.add(node.byPath("result/items", false).get(i));
                        }
                        // The check compares strings: "0" shows the no-result view, and any other
                        // value, including an empty one, shows the results.
                        if (count.equals("0")) {
                            yes.setVisibility(View.GONE);
                            no.setVisibility(View.VISIBLE);
                        } else {
                            yes.setVisibility(View.VISIBLE);
                            no.setVisibility(View.GONE);
                        }
                        // parseInt throws on an empty or non-numeric count; the catch then
                        // swallows it and setDataSex is not called.
                        setDataSex(allList, data, Integer.parseInt(count));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fills every section from allList, with nameAll as the displayed name and count as the total.
     * It needs at least three items; if an item is missing, that section's try catches the error,
     * but the adapters still receive the list.
     */
    public void setDataSex(List<JsonHelper.JsonNode> allList, String nameAll, int count) {
        repeatNameSex.setText(nameAll);
        repeatNumSex.setText(" 共有" + count + "名宝宝同名");
        try {
            repeatNameMan.setText("同名的男宝宝共  " + allList.get(0).get(0).toString("count", "") + "  名");
            repeatNameWoman.setText("同名的女宝宝共  " + allList.get(0).get(1).toString("count", "") + "  名");

            // These casts assume RelativeLayout parents, and a ClassCastException here is absorbed
            // by the catch below.
            RelativeLayout.LayoutParams yesParams = (RelativeLayout.LayoutParams) pinkProportion.getLayoutParams();
            RelativeLayout.LayoutParams yesParams1 = (RelativeLayout.LayoutParams) pinkAll.getLayoutParams();
            // Percentages arrive as text such as "40%": splitting on "%" gives ["40"], which
            // parses to 40. That makes the pink image 80dp and its container 115dp.
            String scaleTime = allList.get(0).get(1).toString("per", "");
            String[] strArray = scaleTime.split("%");
            int time = Integer.parseInt(strArray[0]);
            yesParams.height = dip2px(getActivity(), time * 2);
            yesParams1.height = dip2px(getActivity(), time * 2 + 35);
            pinkProportion.setLayoutParams(yesParams);
            pinkAll.setLayoutParams(yesParams1);

            // The blue image's parent is a LinearLayout, while its container's parent is a
            // RelativeLayout, so the two casts differ.
            LinearLayout.LayoutParams yesParams2 = (LinearLayout.LayoutParams) blueProportion.getLayoutParams();
            RelativeLayout.LayoutParams yesParams3 = (RelativeLayout.LayoutParams) blueAll.getLayoutParams();
            String scaleTime1 = allList.get(0).get(0).toString("per", "");
            String[] strArray1 = scaleTime1.split("%");
            int time1 = Integer.parseInt(strArray1[0]);
            yesParams2.height = dip2px(getActivity(), time1 * 2);
            // The top margin uses the pink value time: with pink at 40% the margin is 105dp, while
            // blue at 60% makes the blue image 120dp tall.
            yesParams3.setMargins(0, dip2px(getActivity(), time * 2 + 25), 0, 0);
            blueProportion.setLayoutParams(yesParams2);
            blueAll.setLayoutParams(yesParams3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each adapter receives the whole list, and the adapter itself decides which item to read.
        adapterSex = new ConstellationAdapter(getActivity(), allList);
        constellationList.setAdapter(adapterSex);
        try {
            // Each entry of item 2 adds a ring slice at index j from its "per" and "color". For
            // example, "30%" and "70%" become slices 30 and 70 at indexes 0 and 1.
            if (allList.get(2).getCount() != 0) {
                for (int j = 0; j < allList.get(2).getCount(); j++) {
                    String scalePhone = allList.get(2).get(j).toString("per","");
                    String[] strArrayPhone = scalePhone.split("%");
                    int numPhone = Integer.parseInt(strArrayPhone[0]);
                    repeatDountChartRing.chartDataSet(numPhone, allList.get(2).get(j).toString("color", ""), j);
                }
            } else {
                // With no entries, a single slice of 100 in a fixed colour is set at index 0.
                repeatDountChartRing.chartDataSet(100, "719F70", 0);
            }
            // The chart is refreshed only after every slice has been set.
            repeatDountChartRing.refreshChart();
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapterAdd = new RepeatAddressAdapter(getActivity(), allList);
        address.setAdapter(adapterAdd);

        try {
            // Item 1 feeds the pie chart in the same way, with the same single-slice fallback when
            // it is empty.
            if (allList.get(1).getCount() != 0) {
                for (int i = 0; i < allList.get(1).getCount(); i++) {
                    String scaleAge = allList.get(1).get(i).toString("per", "");
                    String[] strArrayAge = scaleAge.split("%");
                    int ageProportion = Integer.parseInt(strArrayAge[0]);
                    repeatYearProportion.chartDataSet(ageProportion, allList.get(1).get(i).toString("color", ""), i);
                }
            } else {
                repeatYearProportion.chartDataSet(100, "719F70", 0);
            }
            repeatYearProportion.refreshChart();
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new TaggingAdapter(getActivity(), allList);
        tagging.setAdapter(adapter);
    }

    /**
     * Converts dp to pixels using the display density; for example, 80dp at density 2.0 gives
     * 160px, and the cast drops fractions. Because getActivity() is passed in, the fragment must
     * still be attached.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
