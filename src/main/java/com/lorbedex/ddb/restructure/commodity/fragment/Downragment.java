/*
 * Fragment that shows one of two images, chosen by whether num is odd. num comes from getInstance
 * and is kept in the arguments bundle. The BaseScrollFragment overrides return fixed values, and
 * the two scroll methods do nothing.
 */
package com.lorbedex.ddb.restructure.commodity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.BaseScrollFragment;

public class Downragment extends BaseScrollFragment {
    private ImageView img;
    private View view;
    private int num;

    /**
     * num is stored in the arguments bundle and decides which image is shown in onCreateView.
     */
    public static Downragment getInstance(int num) {
        Downragment fragment = new Downragment();
        // If the system recreates the fragment through its no-argument constructor, the field
        // alone is lost, so the value is also stored in the arguments, which are restored.
        fragment.num = num;
        Bundle args = new Bundle();
        args.putInt("num", num);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            num = getArguments().getInt("num", num);
        }
        view = inflater.inflate(R.layout.down_fragment,null);
        img = (ImageView)view.findViewById(R.id.img);
        // Java's % keeps the sign of num. num 3 gives 1 and shows manual_03, num 4 gives 0 and
        // shows manual_02, and num -3 gives -1, so it also shows manual_02.
        if(num % 2 == 1) {
            img.setImageResource(R.mipmap.manual_03);
        }else {
            img.setImageResource(R.mipmap.manual_02);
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
