/*
 * Builds a fixed empty page: it inflates the shared empty-notice layout and sets its text to
 * "暂无套餐详情", with no arguments or data loading.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

/**
 * "套餐详情" page of BabyPhotographyDetailsActivity. That screen is given no package (its banner
 * is fixed), so there are no details to show and the page shows the empty notice; the package
 * details with data are BabyPhotographyDetailsNewActivity.
 */
public class PackageDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are dropped and the
        // container applies its own.
        View view = inflater.inflate(R.layout.empty_notice_fragment, null);
        TextView noTv = view.findViewById(R.id.no_tv);
        noTv.setText("暂无套餐详情");
        return view;
    }
}
