/*
 * Inflates the shared empty notice layout and puts a fixed message in its text view. Nothing is
 * loaded, and the text does not change after the view is created.
 */
package com.lorbedex.ddb.restructure.commodity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

/**
 * "案例查询" page of the equipment leasing screen. That screen carries no case data of its own
 * (the leasing cases come with the lease details in LeaseActivity), so the page shows the
 * empty notice.
 */
public class CxFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // GzFragment uses the same layout and differs only in the message, so a change to
        // empty_notice_fragment or its no_tv id affects both pages.
        View view = inflater.inflate(R.layout.empty_notice_fragment, null);
        TextView noTv = view.findViewById(R.id.no_tv);
        noTv.setText("暂无案例");
        return view;
    }
}
