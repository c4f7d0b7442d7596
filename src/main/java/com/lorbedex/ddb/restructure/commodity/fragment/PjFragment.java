/*
 * Fragment that lists eleven empty strings through a PjAdapter in a vertical RecyclerView. Each
 * string is non-null, so every row's OneViewHolder gives its grid a PjImgAdapter over five items.
 * No click listener is set, so rows ignore taps.
 */
package com.lorbedex.ddb.restructure.commodity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.commodity.adapter.PjAdapter;

import java.util.ArrayList;
import java.util.List;

public class PjFragment extends Fragment {
    private View view;
    private RecyclerView listTz;
    private PjAdapter tzAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pj_fragment,null);
        listTz = (RecyclerView)view.findViewById(R.id.list_tz);
        listTzData = new ArrayList<>();
        listTzData.add("");
        listTzData.add("");
        listTzData.add("");
        listTzData.add("");
        listTzData.add("");
        listTzData.add("");
        listTzData.add("");
        listTzData.add("");
        listTzData.add("");
        listTzData.add("");
        listTzData.add("");

        // Vertical scrolling is turned off in the layout manager, so the rows do not scroll within
        // this RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(layoutManager);
        // Declares that the RecyclerView's size does not depend on changes in the adapter's
        // content.
        listTz.setHasFixedSize(true);

        tzAdapter = new PjAdapter(getActivity(),listTzData);
        listTz.setAdapter(tzAdapter);
        return view;
    }

    private List<String> listTzData;
}
