/*
 * Draws a 3D pie chart of the yearly split for a name and lists the same data in a grid through an
 * adapter. setData needs onCreateView to have run first. It reads the second list node, whose
 * children each carry a "per" percentage and a "color" string.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.TaggingAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.PieChart3DView;

import java.util.List;

public class RepeatYearFragment extends Fragment {
    View view;
    private PieChart3DView repeatYearProportion;
    private MyGridView tagging;
    private TaggingAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.repeat_year_layout,null);

        repeatYearProportion =  view.findViewById(R.id.repeat_year_proportion);
        tagging =  view.findViewById(R.id.tagging);

        return view;
    }


    public void setData(List<JsonHelper.JsonNode> gson){
        int size = gson.size();

        try {

            // With no children the chart gets one full slice of 100 in a fixed color rather than
            // staying empty.
            if (gson.get(1).getCount()!=0){
                for (int i = 0; i < gson.get(1).getCount(); i++) {
                    String[] split = gson.get(1).get(i).toString("per","").split("%");
                    // "25%" becomes slice value 25 at index i. A non-integer value jumps to the
                    // catch, so refreshChart is skipped.
                    int n = Integer.parseInt(split[0]);
                    repeatYearProportion.chartDataSet(n, gson.get(1).get(i).toString("color", ""), i);
                }
            }else {
                repeatYearProportion.chartDataSet(100, "719F70",  0);
            }
            repeatYearProportion.refreshChart();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Built after the try, so the grid is filled from the whole list even when the chart
        // fails.
        adapter = new TaggingAdapter(getActivity(),gson);
        tagging.setAdapter(adapter);

    }

}
