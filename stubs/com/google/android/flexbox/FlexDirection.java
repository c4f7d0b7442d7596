// Stand-in for FlexboxLayout (com.google.android.flexbox); the served versions need AndroidX.
// The direction items are placed in.
package com.google.android.flexbox;

/**
 * Only ROW is defined; the library also has ROW_REVERSE, COLUMN and COLUMN_REVERSE.
 */
public final class FlexDirection {
    /** Left to right, rows top to bottom. */
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
