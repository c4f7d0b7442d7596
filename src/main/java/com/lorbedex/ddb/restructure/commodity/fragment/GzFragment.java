/*
 * Builds the page from the shared empty notice layout with a fixed message in no_tv. It takes no
 * arguments and loads nothing.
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
 * "租赁规则" page of the equipment leasing screen. The rules are served with the lease details
 * (LeaseActivity); this screen has none, so the page shows the empty notice.
 */
public class GzFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null root: the fragment manager attaches the view after it is returned, not this method.
        View view = inflater.inflate(R.layout.empty_notice_fragment, null);
        TextView noTv = view.findViewById(R.id.no_tv);
        noTv.setText("暂无租赁规则");
        return view;
    }
}
