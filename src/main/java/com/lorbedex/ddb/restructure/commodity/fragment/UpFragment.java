/*
 * Fragment that shows one image picked by the parity of num. getInstance stores num both in a
 * field and in the arguments bundle, and onCreateView reads it back after inflating up_fragment.
 * The BaseScrollFragment overrides return constant values, and the two scroll methods are empty.
 */
package com.lorbedex.ddb.restructure.commodity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.BaseScrollFragment;

public class UpFragment extends BaseScrollFragment {
    private View view;
    private ImageView img;
    private int num;

    public static UpFragment getInstance(int num) {
        UpFragment fragment = new UpFragment();
        fragment.num = num;
        Bundle args = new Bundle();
        args.putInt("num", num);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.up_fragment,null);
        img = (ImageView)view.findViewById(R.id.img);
        if (getArguments() != null) {
            num = getArguments().getInt("num", num);
        }
        // An odd positive num shows csy_ls. An even num shows lgd_ls, and so does a negative odd
        // num, since -1 % 2 is -1 in Java.
        if(num % 2 == 1) {
            img.setImageResource(R.mipmap.csy_ls);
        }else {
            img.setImageResource(R.mipmap.lgd_ls);
        }
        return view;
    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

    @Override
    public int maxScrollDisY() {
        return 0;
    }

    @Override
    public void pageScrollTo(int tab) {

    }

    @Override
    public void pageScrollToTop() {

    }
}
