/*
 * Looks up a child view by id and casts it to whatever type the call site assigns it to.
 */
package com.lorbedex.ddb.util;

import android.view.View;

/**
 * findViewById typed by the caller.
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
