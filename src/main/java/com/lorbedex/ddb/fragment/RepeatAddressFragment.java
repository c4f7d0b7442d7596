/*
 * Shows a ring chart and an address grid for repeated-name data that another component passes in
 * through setData after the view exists. onCreateView only inflates the layout and looks up the
 * two views.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.RepeatAddressAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.view.DountChartRingView;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

public class RepeatAddressFragment extends Fragment {

    private RepeatAddressAdapter adapter;
    private MyGridView address;
    private DountChartRingView repeatDountChartRing;

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.repeat_address_layout, null,false);

        repeatDountChartRing = (DountChartRingView) view.findViewById(R.id.repeat_dount_chart_ring);
        address = (MyGridView) view.findViewById(R.id.address);

        return view;
    }

    /**
     * Must run after onCreateView, because both views are looked up there. Slices come from item
     * 2's "per" and "color"; an empty item 2 gives one slice of 100, and a missing item is caught.
     * The adapter receives the whole list.
     */
    public void setData(List<JsonHelper.JsonNode> allList) {
        try {
            if (allList.get(2).getCount() != 0) {
                for (int j = 0; j < allList.get(2).getCount(); j++) {
                    String scalePhone = allList.get(2).get(j).toString("per","");
                    String[] strArrayPhone = scalePhone.split("%");
                    int numPhone = Integer.parseInt(strArrayPhone[0]);
                    repeatDountChartRing.chartDataSet(numPhone, allList.get(2).get(j).toString("color", ""), j);
                }
            } else {
                repeatDountChartRing.chartDataSet(100, "719F70", 0);
            }
            repeatDountChartRing.refreshChart();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so a null grid here throws to the caller.
        adapter = new RepeatAddressAdapter(getActivity(), allList);
        address.setAdapter(adapter);
    }
}
