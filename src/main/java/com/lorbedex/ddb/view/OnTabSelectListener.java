/*
 * A pair of callbacks, each receiving a tab position as an int.
 */
package com.lorbedex.ddb.view;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
