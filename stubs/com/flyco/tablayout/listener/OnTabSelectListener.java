// Stand-in for FlycoTabLayout (com.flyco.tablayout); the served 3.0.0 build needs AndroidX.
// Told when the user taps a tab: a new one (onTabSelect) or the current one again (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
