/*
 * Depth-first search of a view tree for the first shown TextView whose text equals the given
 * string. The root is tested before its children, and a ViewGroup's children are tested in index
 * order.
 */
package com.lorbedex.ddb.older;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the older tests look for on a screen: the shown words a row or a page carries. */
final class Views {

    private Views() {
    }

    /** The first shown TextView under root whose text is text, or null. */
    static TextView text(View root, String text) {
        // isShown also needs every ancestor to be visible, so text under a hidden parent is
        // skipped. The text argument must not be null.
        if (root instanceof TextView && root.isShown()
                && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
