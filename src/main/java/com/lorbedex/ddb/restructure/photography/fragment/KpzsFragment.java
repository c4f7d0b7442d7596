/*
 * Fragment holding a vertical RecyclerView that does not scroll by itself and shows a list of
 * strings through KpzsAdapter. getInstance stores the list in a field, and onCreateView hands that
 * same list to the adapter.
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
import com.lorbedex.ddb.restructure.photography.adapter.KpzsAdapter;

import java.util.List;

public class KpzsFragment extends Fragment {

    private View view;
    private KpzsAdapter tzAdapter;
    private List<String> listTzData;
    private RecyclerView listTz;

    /**
     * The list lives only in a field, not in the arguments Bundle, so only instances made through
     * this factory carry it.
     */
    public static KpzsFragment getInstance(List<String> listTzData) {
        KpzsFragment fragment = new KpzsFragment();
        fragment.listTzData = listTzData;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.kpzs_fragment, null);
        listTz = (RecyclerView) view.findViewById(R.id.list_tz);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(layoutManager4);
        listTz.setHasFixedSize(true);
        tzAdapter = new KpzsAdapter(getActivity(), listTzData);
        listTz.setAdapter(tzAdapter);
        return view;
    }
}
