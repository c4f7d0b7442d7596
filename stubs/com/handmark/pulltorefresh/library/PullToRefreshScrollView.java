// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry
// serves: a ScrollView inside a PullToRefreshBase.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    /** Children written inside the XML tag go into the inner ScrollView, as its content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ScrollView inner = getRefreshableView();
        if (inner == null || child == inner || getChildCount() < 3) {
            super.addView(child, index, params);
        } else {
            inner.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView sv = getRefreshableView();
        View content = sv.getChildAt(0);
        if (content == null) {
            // With no content this stub reports ready to pull up, while the library's ScrollView
            // version returns false.
            return true;
        }
        return sv.getScrollY() >= content.getHeight() - sv.getHeight();
    }
}
