// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry
// serves: the texts of a pull-to-refresh header or footer.
package com.handmark.pulltorefresh.library;

/**
 * Unlike the library's interface, this one has no setLoadingDrawable or setTextTypeface.
 */
public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
