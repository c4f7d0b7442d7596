/*
 * Shows a vertical list built by JsTcAdapter from a list of strings given to getInstance. The list
 * is kept in a field and passed to the adapter in onCreateView. The layout manager reports that it
 * cannot scroll vertically, so the list does not scroll on its own.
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
import com.lorbedex.ddb.restructure.photography.adapter.JsTcAdapter;

import java.util.List;

public class TcjsFragment extends Fragment {
    private View view;
    private RecyclerView listTz;
    /**
     * Null until getInstance assigns it, so a fragment made through the public constructor alone
     * passes null to the adapter.
     */
    private List<String> listTzData;
    private JsTcAdapter tzAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tc_js_fragment, null);
        listTz = view.findViewById(R.id.list_tz);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(linearLayout);
        listTz.setHasFixedSize(true);
        tzAdapter = new JsTcAdapter(getActivity(), listTzData);
        listTz.setAdapter(tzAdapter);
        return view;
    }

    public TcjsFragment() {

    }

    /**
     * Keeps the caller's list reference itself in the field; it is not written to the arguments
     * bundle.
     */
    public static TcjsFragment getInstance(List<String> listTzData) {
        TcjsFragment fragment = new TcjsFragment();
        fragment.listTzData = listTzData;
        return fragment;
    }
}
