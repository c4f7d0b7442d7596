// Stand-in for FlycoTabLayout (com.flyco.tablayout); the served 3.0.0 build needs AndroidX.
// One tab of a CommonTabLayout: its title and its icons (drawable ids, 0 for none).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
