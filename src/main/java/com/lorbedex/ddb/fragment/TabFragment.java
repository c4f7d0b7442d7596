/*
 * Shows a title from its arguments on a randomly colored background. newInstance is the way to
 * pass that title in.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.Random;

public class TabFragment extends Fragment {
    public static final String TITLE_TAG = "tabTitle";
    private int[] colors = new int[]{0xFF009999, 0xFFC6E2FF, 0xFF668B8B, 0xFF7A67EE, 0xFFCD853F, 0xFFEECFA1};

    public static TabFragment newInstance(String title) {
        Bundle args = new Bundle();
        TabFragment tabFragment = new TabFragment();
        args.putString(TITLE_TAG, title);
        tabFragment.setArguments(args);
        return tabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        TextView tv = view.findViewById(R.id.tv);
        // A new color is drawn from the six each time the view is created, so the same tab can
        // change color when it is recreated.
        tv.setBackgroundColor(colors[new Random().nextInt(colors.length)]);

        // Without arguments the text view keeps whatever text the layout gives it.
        if (getArguments() != null) {
            tv.setText(getArguments().getString(TITLE_TAG));
        }
        return view;
    }
}
