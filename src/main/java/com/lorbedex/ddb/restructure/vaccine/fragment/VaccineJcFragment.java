/*
 * Fragment that shows VaccineDetailBean.JiciBean sections in a vertical RecyclerView through
 * VaccineJcAdapter. onCreateView inflates the layout and sets up the list. The data arrives later
 * through setData, which uses the view reference stored during onCreateView.
 */
package com.lorbedex.ddb.restructure.vaccine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.adapter.VaccineJcAdapter;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineDetailBean;

import java.util.List;

public class VaccineJcFragment extends Fragment {
    private RecyclerView listBaby;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.vaccine_jc_fragment, null);

        listBaby = view.findViewById(R.id.list_baby);

        // Overriding canScrollVertically to return false stops the list from scrolling on drags,
        // while its rows are still laid out top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止垂直方向滑动
                return false;
            }

        };
        listBaby.setLayoutManager(layoutManager);
        listBaby.setHasFixedSize(true);

        return view;
    }

    /**
     * Needs onCreateView to have run first, or listBaby is still null and setAdapter throws
     * NullPointerException; each call builds a fresh adapter that replaces any earlier one.
     */
    public void setData(List<VaccineDetailBean.JiciBean> jici) {
        VaccineJcAdapter adapter = new VaccineJcAdapter(getActivity(), jici);
        listBaby.setAdapter(adapter);
    }
}
