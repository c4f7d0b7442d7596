package com.lorbedex.ddb.restructure.photography.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Lazy-loading base of the video pages in the vertical video pagers. A subclass names its layout
 * (getLayoutId); its views are bound with ButterKnife (its *_ViewBinding class), then initView
 * runs. loadData runs once, the first time the page is both created and visible to the user, so
 * the pages the pager builds ahead of time do not all start playing at once.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private Unbinder unbinder;
    private boolean viewReady;
    private boolean dataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        viewReady = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    private void tryLoad() {
        if (viewReady && !dataLoaded && getUserVisibleHint()) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        dataLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** The layout of this page. */
    protected abstract int getLayoutId();

    /** Sets up the bound views. */
    protected abstract void initView();

    /** Starts the page's work (e.g. playback) once it is first shown. */
    protected abstract void loadData();
}
