/*
 * Adds nothing to GridViewTwAdapter: the constructor only passes the context and the caller's list
 * on, so the add cell first layout and the six picture limit come from there.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;

import java.util.List;

/**
 * Pictures picked for a medical or family history record; the same picker grid as
 * GridViewTwAdapter (add cell first, at most six pictures).
 */
public class GridViewJwbsAdapter extends GridViewTwAdapter {

    public GridViewJwbsAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
