/*
 * Reuses RepeatAddressAdapter entirely, only choosing the birth-year group of the statistics.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;

import com.lorbedex.ddb.util.JsonHelper;

import java.util.List;

/**
 * Legend of the same-name chart by birth year: the second group of the statistics, drawn as
 * RepeatAddressAdapter draws the region group.
 */
public class TaggingAdapter extends RepeatAddressAdapter {
    /**
     * The group index handed to RepeatAddressAdapter's constructor.
     */
    private static final int GROUP_YEAR = 1;

    public TaggingAdapter(Context context, List<JsonHelper.JsonNode> list) {
        super(context, list, GROUP_YEAR);
    }
}
