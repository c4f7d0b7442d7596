/*
 * Shows a fixed list of assessment items from GmsHomePageBean in a RecyclerView through
 * PjGmsAdapter. getInstance keeps the caller's list in a field and also puts a serializable copy
 * in the arguments under "name", and it marks the instance as retained. onCreateView builds the
 * adapter from the field. When the field is null, it first reads the list back from the arguments,
 * as happens after the system recreates the fragment. Vertical scrolling is turned off, so the
 * list shows only the rows that fit its height.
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
import com.lorbedex.ddb.restructure.gms.adapter.PjGmsAdapter;
import com.lorbedex.ddb.restructure.gms.entity.GmsHomePageBean;

import java.util.ArrayList;
import java.util.List;

public class PjFragment extends Fragment {
    private View view;

    private RecyclerView listTz;

    private PjGmsAdapter tzAdapter;

    private List<GmsHomePageBean.AssessBean> listTzData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pj_gms_fragment, null);
        listTz = view.findViewById(R.id.list_tz);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(linearLayoutManager);
        listTz.setHasFixedSize(true);
        // The field takes priority over the arguments. The arguments are read only when no list is
        // held, which happens in a new instance built by the system from its saved state.
        if (listTzData == null && getArguments() != null) {
            // The cast is unchecked. It relies on getInstance having stored an ArrayList of
            // AssessBean under "name".
            listTzData = (List<GmsHomePageBean.AssessBean>) getArguments().getSerializable("name");
        }
        tzAdapter = new PjGmsAdapter(getActivity(), listTzData);

        listTz.setAdapter(tzAdapter);
        return view;
    }

    /**
     * The list is stored by reference and read only when onCreateView builds the adapter. It must
     * be set before the view exists. A null list is handed on unchanged. It is kept in the
     * arguments too, for an instance the system recreates.
     */
    public static PjFragment getInstance(List<GmsHomePageBean.AssessBean> name) {
        PjFragment cateOrderFragment = new PjFragment();
        cateOrderFragment.listTzData = name;
        Bundle args = new Bundle();
        // Wrapping the list in a new ArrayList gives putSerializable a Serializable value whatever
        // List type the caller passed. The stored copy also does not change when the caller later
        // edits its own list.
        args.putSerializable("name", name == null ? null : new ArrayList<>(name));
        cateOrderFragment.setArguments(args);
        // A retained instance survives configuration changes, so its field keeps the original list
        // and onCreateView does not need the arguments then.
        cateOrderFragment.setRetainInstance(true);
        return cateOrderFragment;
    }

}
