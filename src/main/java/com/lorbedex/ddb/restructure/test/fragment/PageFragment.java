/*
 * Keeps two flags, viewCreated and loaded, and one check that two lifecycle paths share:
 * onViewCreated and setUserVisibleHint both call loadIfVisible. That check fires onLazyLoad when
 * the view exists, nothing has loaded yet and the hint is true, so whichever call comes last
 * triggers the load. onDestroyView clears the view flag, and the next onViewCreated resets loaded,
 * so a rebuilt view loads again.
 */
package com.lorbedex.ddb.restructure.test.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One page of LazyLoadActivity's pager that loads lazily: its content is made the first time the
 * page is both created and shown to the user, not when the pager builds it off screen. The page
 * shows when that happened.
 */
public class PageFragment extends Fragment {
    private TextView content;
    private boolean viewCreated = false;
    private boolean loaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        content = new TextView(getContext());
        content.setGravity(Gravity.CENTER);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // A new view has no content yet, so it must load again even if an earlier view did.
        loaded = false;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before onCreateView. viewCreated is then false, and the load waits
        // for onViewCreated.
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Dropped so that onLazyLoad, which checks content for null, cannot write to a view that
        // is gone.
        content = null;
    }

    private void loadIfVisible() {
        if (viewCreated && !loaded && getUserVisibleHint()) {
            loaded = true;
            onLazyLoad();
        }
    }

    /** Runs once per created view, when the page is first shown. */
    protected void onLazyLoad() {
        if (content != null) {
            // Shows a fixed label followed by the current local time as HH:mm:ss. The text lasts
            // only until the view is destroyed.
            content.setText("加载于 " + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()));
        }
    }
}
