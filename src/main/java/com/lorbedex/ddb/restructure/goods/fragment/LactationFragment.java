/*
 * Shows one image, loaded by URL with Glide, inside a fragment. The URL is set by the getInstance
 * factory and read when the view is created.
 */
package com.lorbedex.ddb.restructure.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

public class LactationFragment extends Fragment{
    private String imgUrl;
    private View view;
    public static LactationFragment getInstance(String imgUrl){
        LactationFragment lactationFragment = new LactationFragment();
        // imgUrl is held only in this field, not in fragment arguments, so only instances made by
        // this factory carry a URL.
        lactationFragment.imgUrl = imgUrl;
        return lactationFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the root of lactation_fragment is not measured against the
        // container's layout params.
        view = inflater.inflate(R.layout.lactation_fragment, null);
        ImageView img = view.findViewById(R.id.img);
        // Glide is bound to the hosting activity, so the load follows that activity's lifecycle.
        Glide.with(getActivity()).load(imgUrl).into(img);
        return view;
    }
}
