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
import com.lorbedex.ddb.restructure.gms.adapter.DyGmsAdapter;
import com.lorbedex.ddb.restructure.gms.entity.GmsHomePageBean;

import java.util.ArrayList;
import java.util.List;

public class DyFragment extends Fragment {
    private View view;

    private RecyclerView listTz;

    private DyGmsAdapter tzAdapter;

    private List<GmsHomePageBean.PointBean> listTzData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dy_gms_fragment, null);
        listTz = view.findViewById(R.id.list_tz);
        // Vertical scrolling is disabled, so the list lays out its rows without scrolling them
        // itself. Scrolling is left to the containing view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(linearLayoutManager);
        listTz.setHasFixedSize(true);
        if (listTzData == null && getArguments() != null) {
            listTzData = (List<GmsHomePageBean.PointBean>) getArguments().getSerializable("name");
        }
        tzAdapter = new DyGmsAdapter(getActivity(), listTzData);

        listTz.setAdapter(tzAdapter);
        return view;
    }

    /**
     * The list reference is stored directly and only read in onCreateView when the adapter is
     * built. It must be supplied before the view is created. Null is passed through as is. It is
     * kept in the arguments too, for an instance the system recreates.
     */
    public static DyFragment getInstance(List<GmsHomePageBean.PointBean> name) {
        DyFragment cateOrderFragment = new DyFragment();
        cateOrderFragment.listTzData = name;
        Bundle args = new Bundle();
        args.putSerializable("name", name == null ? null : new ArrayList<>(name));
        cateOrderFragment.setArguments(args);
        cateOrderFragment.setRetainInstance(true);
        return cateOrderFragment;
    }

}
