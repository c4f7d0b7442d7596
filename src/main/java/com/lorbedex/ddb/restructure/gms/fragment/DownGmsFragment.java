/*
 * Shows one of two images chosen by the parity of num. The scroll callbacks do nothing and report
 * that the page is not visible and that its maximum scroll distance is 0.
 */
package com.lorbedex.ddb.restructure.gms.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.BaseScrollFragment;

public class DownGmsFragment extends BaseScrollFragment {
    private View view;
    private int num;
    private ImageView img;

    /**
     * num is kept only in the field and not in the arguments, so an instance the system recreates
     * has num 0 and shows manual_02.
     */
    public static DownGmsFragment getInstance(int num) {
        DownGmsFragment cateOrderFragment = new DownGmsFragment();
        cateOrderFragment.num = num;
        return cateOrderFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.down_fragment, null);
        img = view.findViewById(R.id.img);
        // Only a remainder of exactly 1 picks manual_03. For example num 3 gives manual_03, while
        // num 4 and num -1 (remainder -1) both give manual_02.
        if (num % 2 == 1) {
            img.setImageResource(R.mipmap.manual_03);
        } else {
            img.setImageResource(R.mipmap.manual_02);
        }
        return view;
    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

    @Override
    public void pageScrollTo(int y) {

    }

    @Override
    public void pageScrollToTop() {

    }

    @Override
    public int maxScrollDisY() {
        return 0;
    }
}
