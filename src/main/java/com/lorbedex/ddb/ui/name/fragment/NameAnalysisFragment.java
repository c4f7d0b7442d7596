/*
 * Shows one page of text in a scroll view built entirely in code. newInstance stores the text in
 * the arguments bundle and onCreateView reads it back from there. Because the text lives in the
 * arguments, it survives when the system recreates the fragment.
 */
package com.lorbedex.ddb.ui.name.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * One page of name analysis text, given as the ARG_CONTENT argument; a page made without it is
 * empty.
 */
public class NameAnalysisFragment extends Fragment {
    public static final String ARG_CONTENT = "content";

    /**
     * Use this rather than the bare constructor; a page made without it shows no text.
     */
    public static NameAnalysisFragment newInstance(String content) {
        NameAnalysisFragment fragment = new NameAnalysisFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        TextView text = new TextView(getContext());
        // 15 dp converted to pixels. At density 2.0 this gives 30 px of padding on every side.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        Bundle args = getArguments();
        // Bundle.getString with a default returns "" both when the key is absent and when null was
        // stored under it, so a null content also shows as empty text.
        text.setText(args == null ? "" : args.getString(ARG_CONTENT, ""));
        scroll.addView(text);
        return scroll;
    }
}
