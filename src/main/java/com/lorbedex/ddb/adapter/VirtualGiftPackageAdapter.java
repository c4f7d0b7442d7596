/*
 * Adds nothing to GiftAdapter: the constructor passes the context and the string list straight to
 * it.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;

import java.util.List;

/**
 * Rows of the virtual gift package dialog, drawn as GiftAdapter draws its cells.
 */
public class VirtualGiftPackageAdapter extends GiftAdapter {

    public VirtualGiftPackageAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
