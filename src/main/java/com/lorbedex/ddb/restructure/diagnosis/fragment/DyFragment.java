/*
 * Shows a list of problem entries in a RecyclerView through DyLeaseAdapter. getInstance supplies
 * the list, and onCreateView builds the adapter on it, reading the arguments only when the field
 * is still null.
 */
package com.lorbedex.ddb.restructure.diagnosis.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.adapter.DyLeaseAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.LeaseBeanResult;

import java.io.Serializable;
import java.util.List;

public class DyFragment extends Fragment {
    private View view;
    private RecyclerView listTz;
    private DyLeaseAdapter tzAdapter;
    private List<LeaseBeanResult.ProblemDTO> listTzData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dy_gms_fragment,null);

        listTz = view.findViewById(R.id.list_tz);

        // Vertical scrolling is turned off in this layout manager, so the RecyclerView does not
        // scroll its rows itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(linearLayoutManager);
        // Declares that the RecyclerView's own size does not change with the adapter's contents.
        listTz.setHasFixedSize(true);

        // listTzData is what getInstance stored, or the arguments' copy in a recreated instance.
        if (listTzData == null && getArguments() != null) {
            listTzData = (List<LeaseBeanResult.ProblemDTO>) getArguments().getSerializable("problem");
        }
        tzAdapter = new DyLeaseAdapter(getActivity(), listTzData);
        listTz.setAdapter(tzAdapter);

        return view;
    }

    /**
     * Hands the list to the fragment as is, and keeps it in the arguments for a recreated instance.
     * The adapter is later built on that same reference.
     */
    public static DyFragment getInstance(List<LeaseBeanResult.ProblemDTO> problem) {
        DyFragment dyFragment = new DyFragment();
        dyFragment.listTzData = problem;
        Bundle args = new Bundle();
        // The list passed in must implement Serializable, or this cast throws ClassCastException.
        // A null list passes the cast and is stored as null.
        args.putSerializable("problem", (Serializable) problem);
        dyFragment.setArguments(args);
        return dyFragment;
    }
}
