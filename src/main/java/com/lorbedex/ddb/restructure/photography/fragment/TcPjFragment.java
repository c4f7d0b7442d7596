/*
 * Shows a vertical list built by PjTcAdapter from a list of strings and one image URL handed in
 * through getInstance. The factory stores both values in fields before the fragment is shown, and
 * onCreateView passes them to the adapter as they are.
 */
package com.lorbedex.ddb.restructure.photography.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.photography.adapter.PjTcAdapter;

import java.util.List;

public class TcPjFragment extends Fragment {
    private View view;
    private RecyclerView listTz;
    private List<String> listTzData;
    private PjTcAdapter tzAdapter;
    /**
     * Starts as an empty string rather than null. listTzData, by contrast, stays null unless
     * getInstance sets it.
     */
    private String  urlImg="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pj_tc_fragment, null);
        listTz = view.findViewById(R.id.list_tz);
        // Vertical scrolling is switched off here, so the list does not scroll by itself.
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(linearLayout);
        listTz.setHasFixedSize(true);

        tzAdapter = new PjTcAdapter(getActivity(), listTzData,urlImg);
        listTz.setAdapter(tzAdapter);
        return view;
    }

    public TcPjFragment() {

    }

    /**
     * Writes the values straight into fields rather than into the arguments bundle, so they live
     * only in this instance.
     */
    public static TcPjFragment getInstance(List<String> listTzData, String  urlImg ){
        TcPjFragment fragment=new TcPjFragment();
        fragment.listTzData =listTzData;
        fragment.urlImg = urlImg;
        return fragment;
    }



}
