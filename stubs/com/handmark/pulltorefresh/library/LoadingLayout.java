// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry
// serves: the header (pull from start) or footer (pull from end) strip with a spinner, the
// current label and an optional "last updated" line.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The library's LoadingLayout is abstract and has rotating or flipping image subclasses. This stub
 * shows a small ProgressBar only while refreshing and has no pull image.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {
    enum State { RESET, PULL, RELEASE, REFRESHING }

    private final ProgressBar progress;
    private final TextView label;
    private final TextView subLabel;
    private CharSequence pullLabel;
    /**
     * The stub's default labels are fixed here, while the library reads its labels from its string
     * resources.
     */
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在加载...";
    private State state = State.RESET;

    LoadingLayout(Context context, boolean fromStart) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        pullLabel = fromStart ? "下拉刷新" : "上拉加载更多";
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        addView(progress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        label.setTextColor(Color.GRAY);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subLabel = new TextView(context);
        subLabel.setTextColor(Color.GRAY);
        subLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        subLabel.setVisibility(View.GONE);
        texts.addView(label);
        texts.addView(subLabel);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        addView(texts, lp);
        setState(State.RESET);
    }

    State getState() {
        return state;
    }

    CharSequence getLabelText() {
        return label.getText();
    }

    void setState(State state) {
        this.state = state;
        progress.setVisibility(state == State.REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case RELEASE:
                label.setText(releaseLabel);
                break;
            case REFRESHING:
                label.setText(refreshingLabel);
                break;
            default:
                label.setText(pullLabel);
                break;
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence text) {
        subLabel.setText(text);
        subLabel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence text) {
        pullLabel = text;
        setState(state);
    }

    @Override
    public void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
        setState(state);
    }

    @Override
    public void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
        setState(state);
    }
}
