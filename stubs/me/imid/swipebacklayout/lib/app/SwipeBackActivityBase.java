// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib), which no registry serves.
// Implemented by activities that can be closed by swiping from the left edge.
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
