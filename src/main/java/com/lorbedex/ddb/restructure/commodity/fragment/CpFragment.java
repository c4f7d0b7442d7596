/*
 * Inflates cp_fragment and fills its two image views with fixed picture resources. The page
 * therefore shows the same two pictures every time it is created and needs no arguments or loaded
 * data.
 */
package com.lorbedex.ddb.restructure.commodity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorbedex.ddb.R;

/**
 * "产品详情" page of the equipment leasing screen: the two product pictures that the screen's
 * banner (UpFragment) also shows, one under the other.
 */
public class CpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout params of the XML root are not resolved against
        // container; the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.cp_fragment, null);
        ImageView imgOne = view.findViewById(R.id.img_one);
        ImageView imgTwo = view.findViewById(R.id.img_two);
        imgOne.setImageResource(R.mipmap.lgd_ls);
        imgTwo.setImageResource(R.mipmap.csy_ls);
        return view;
    }
}
