/*
 * Only fixes addFirst to true on GridViewAdapterSix, which holds all counting, index mapping and
 * removal, so position 0 is the add cell while fewer than six pictures are held.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;

import java.util.List;

/**
 * Picker grid of the pictures for a question: the add cell comes first while fewer than six are
 * picked, then the pictures, each with a remove button (see GridViewAdapterSix).
 */
public class GridViewTwAdapter extends GridViewAdapterSix {

    public GridViewTwAdapter(Context context, List<String> list) {
        super(context, list, true);
    }
}
