// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry
// serves: hands label changes on to the header and/or footer it was made for.
package com.handmark.pulltorefresh.library;

import java.util.LinkedHashSet;
import java.util.Set;

public class LoadingLayoutProxy implements ILoadingLayout {
    private final Set<LoadingLayout> layouts = new LinkedHashSet<>();

    LoadingLayoutProxy() {
    }

    void addLayout(LoadingLayout layout) {
        if (layout != null) {
            layouts.add(layout);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void setPullLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setPullLabel(label);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setRefreshingLabel(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setReleaseLabel(label);
        }
    }
}
