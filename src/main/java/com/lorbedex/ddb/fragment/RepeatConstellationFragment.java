/*
 * Lists constellation data from a list that is supplied after creation through setData.
 * onCreateView only inflates the layout and finds the list view.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ConstellationAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.List;

public class RepeatConstellationFragment extends Fragment {

    private ConstellationAdapter adapter;

    private MyListView constellationList;

    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.repeat_constellation_layout, null,false);

        constellationList = (MyListView) view.findViewById(R.id.constellation_list);

        return view;
    }

    /**
     * Call only after onCreateView has run; otherwise constellationList is still null and
     * setAdapter throws. Each call replaces the adapter with a new one built on the given list.
     */
    public void setData(List<JsonHelper.JsonNode> allList) {
        adapter = new ConstellationAdapter(getActivity(), allList);
        constellationList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
