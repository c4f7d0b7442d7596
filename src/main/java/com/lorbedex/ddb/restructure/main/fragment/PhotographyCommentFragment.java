/*
 * Builds the same empty-notice page as PackageDetailsFragment with the text "暂无评价"; it takes no
 * arguments and loads nothing, so every instance looks alike.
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
 * "网友评价" page of BabyPhotographyDetailsActivity. That screen is given no package, so there are
 * no reviews to list and the page shows the empty notice; the reviews of a package are shown by
 * BabyPhotographyDetailsNewActivity.
 */
public class PhotographyCommentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.empty_notice_fragment, null);
        // no_tv must exist in empty_notice_fragment, or findViewById returns null and setText
        // throws.
        TextView noTv = view.findViewById(R.id.no_tv);
        noTv.setText("暂无评价");
        return view;
    }
}
