/*
 * Fragment that only inflates fw_gl_fragment and looks up its img view; getInstance takes no
 * arguments. The layout is inflated with a null parent, so the inflater does not apply layout_
 * attributes on its root.
 */
package com.lorbedex.ddb.restructure.photography.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorbedex.ddb.R;

public class FwglFragment extends Fragment {

    private View view;
    private ImageView img;

    public static FwglFragment getInstance() {
        FwglFragment fragment = new FwglFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fw_gl_fragment, null);
        img = (ImageView) view.findViewById(R.id.img);
        return view;
    }
}
