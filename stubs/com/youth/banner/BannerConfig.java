// Stand-in for the Banner library 1.x (com.youth.banner), whose 1.x API no registry serves:
// indicator styles and indicator positions for Banner.
package com.youth.banner;

/**
 * The library's number and title indicator styles have no constants here.
 */
public class BannerConfig {
    /** No indicator dots. */
    public static final int NOT_INDICATOR = 0;
    /** One dot per page, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator centred along the bottom edge. */
    public static final int CENTER = 6;
}
