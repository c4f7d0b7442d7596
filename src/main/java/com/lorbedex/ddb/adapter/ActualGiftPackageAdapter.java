/*
 * Passes the context and the caller's list of strings to GiftAdapter unchanged and adds no
 * behaviour of its own.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;

import java.util.List;

/**
 * Rows of the actual (physical) gift package dialog, drawn as GiftAdapter draws its cells.
 */
public class ActualGiftPackageAdapter extends GiftAdapter {

    public ActualGiftPackageAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
