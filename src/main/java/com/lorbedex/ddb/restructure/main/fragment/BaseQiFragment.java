/*
 * Ties a subclass's layout and view binding to the Fragment lifecycle so that bound fields exist
 * only while the view does: the view is inflated and bound in onCreateView, filled by the hooks in
 * onViewCreated, and unbound in onDestroyView, while initDataBeforeView runs once per onCreate.
 */
package com.lorbedex.ddb.restructure.main.fragment;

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
 * Base of the overlay fragments of the main screen (the start banner). A subclass names its
 * layout (getLayoutId); its views are bound with ButterKnife (its *_ViewBinding class), and the
 * hooks then run in this order: initDataBeforeView (in onCreate), initView, setListener, initData.
 * mTag is the tag the fragment was added under, so a subclass can remove itself by it.
 */
public abstract class BaseQiFragment extends Fragment {
    /** The tag under which the host added this fragment; the class name until then. */
    protected String mTag = getClass().getSimpleName();
    /**
     * The inflated root, still referenced after onDestroyView, though its bound children are
     * cleared then, so subclasses should not use them past that point.
     */
    protected View mRootView;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTag() is null when the fragment was added without a tag, so mTag keeps the class name
        // in that case.
        if (getTag() != null) {
            mTag = getTag();
        }
        initDataBeforeView(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself; passing true would add it twice.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListener();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps a second onDestroyView from calling unbind again, which would throw
        // from an already cleared binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /** The layout of this fragment. */
    protected abstract int getLayoutId();

    /** Reads arguments and state before any view exists. */
    protected void initDataBeforeView(Bundle savedInstanceState) {
    }

    /** Fills the bound views. */
    protected void initView() {
    }

    /** Sets the listeners of the bound views. */
    protected void setListener() {
    }

    /** Starts loading or timing once the views are ready. */
    protected void initData() {
    }
}
