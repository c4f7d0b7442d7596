// Stand-in for FlexboxLayout (com.google.android.flexbox); the served versions need AndroidX.
// Whether items that do not fit go on to a new line.
package com.google.android.flexbox;

/**
 * Only WRAP is defined; the library also has NOWRAP and WRAP_REVERSE.
 */
public final class FlexWrap {
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
