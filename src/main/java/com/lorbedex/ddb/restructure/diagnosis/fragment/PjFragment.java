/*
 * Shows a lease item list and an image base URL through PjLeaseAdapter in a RecyclerView that
 * never scrolls by itself. getInstance stores both values in fields and also in the argument
 * bundle. onCreateView reads the bundle only when the field list is null, which is the case when
 * the system rebuilds the fragment through its no-argument constructor.
 */
package com.lorbedex.ddb.restructure.diagnosis.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.adapter.PjLeaseAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.LeaseBeanResult;

import java.io.Serializable;
import java.util.List;

public class PjFragment extends Fragment {
    private View view;
    private PjLeaseAdapter tzAdapter;
    private String urlImg = "";
    private RecyclerView listTz;
    private List<LeaseBeanResult.VirtualAssesDTO> listTzData;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pj_gms_fragment, null);
        listTz = view.findViewById(R.id.list_tz);
        // Disabling vertical scrolling on this layout manager means the list never scrolls by
        // itself.
        LinearLayoutManager dm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(dm);
        listTz.setHasFixedSize(true);
        // Values set by getInstance take precedence, and the arguments are only a fallback. urlImg
        // keeps its current value if the key is absent.
        if (listTzData == null && getArguments() != null) {
            listTzData = (List<LeaseBeanResult.VirtualAssesDTO>) getArguments().getSerializable("data");
            urlImg = getArguments().getString("urlImg", urlImg);
        }
        tzAdapter = new PjLeaseAdapter(getActivity(), listTzData,urlImg);
        listTz.setAdapter(tzAdapter);
        return view;
    }

    /**
     * Data and urlImg are kept in fields, and in the arguments for a fragment the system recreates.
     */
    public static PjFragment getInstance(List<LeaseBeanResult.VirtualAssesDTO> data, String urlImg) {
        PjFragment fragment = new PjFragment();
        fragment.listTzData = data;
        fragment.urlImg = urlImg;
        Bundle args = new Bundle();
        // The passed list must be a Serializable implementation such as ArrayList, or this cast
        // throws ClassCastException.
        args.putSerializable("data", (Serializable) data);
        args.putString("urlImg", urlImg);
        fragment.setArguments(args);
        return fragment;
    }


}
