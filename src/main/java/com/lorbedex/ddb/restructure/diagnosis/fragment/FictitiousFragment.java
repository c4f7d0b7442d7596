/*
 * Supplies a page that draws nothing: getInstance builds a fresh instance on each call, and
 * onCreateView returns a bare view as wide as its parent and 0 pixels high.
 */
package com.lorbedex.ddb.restructure.diagnosis.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Empty page behind each tab of the doctor details screen. The tabs there only scroll the one
 * long details view, so a page has nothing of its own to show.
 */
public class FictitiousFragment extends Fragment {

    /**
     * Takes no arguments, so every tab gets an identical empty page.
     */
    public static FictitiousFragment getInstance() {
        return new FictitiousFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = new View(getActivity());
        // A height of 0 means the page adds no height of its own, while the width still fills its
        // parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }
}
