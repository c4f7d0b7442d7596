/*
 * Shows a fixed list of strings in a RecyclerView through CxGmsAdapter. getInstance keeps the
 * caller's list in a field and also stores a copy in the arguments under "name". onCreateView uses
 * the field when it is set, and otherwise reads the list back from the arguments, as for an
 * instance the system recreates.
 */
package com.lorbedex.ddb.restructure.gms.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.gms.adapter.CxGmsAdapter;

import java.util.ArrayList;
import java.util.List;

public class CxFragment extends Fragment {
    private View view;

    private RecyclerView listTz;

    private CxGmsAdapter tzAdapter;

    private List<String> listTzData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cx_gms_fragment, null);
        listTz = view.findViewById(R.id.list_tz);
        // Vertical scrolling is turned off, so the list does not scroll on its own and only shows
        // the rows that fit its height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(linearLayoutManager);
        listTz.setHasFixedSize(true);
        // The field wins over the arguments, so a list passed to getInstance is used as passed,
        // and the copy is read only when the field is null.
        if (listTzData == null && getArguments() != null) {
            listTzData = getArguments().getStringArrayList("name");
        }
        tzAdapter = new CxGmsAdapter(getActivity(), listTzData);

        listTz.setAdapter(tzAdapter);
        return view;
    }

    public static CxFragment getInstance(List<String> name) {
        CxFragment cateOrderFragment = new CxFragment();
        cateOrderFragment.listTzData = name;
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putStringArrayList needs that type, and the
        // caller's list may be another List type.
        args.putStringArrayList("name", name == null ? null : new ArrayList<>(name));
        cateOrderFragment.setArguments(args);
        return cateOrderFragment;
    }

}
