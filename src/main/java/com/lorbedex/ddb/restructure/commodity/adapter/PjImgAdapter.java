/*
 * Passes the review picture URLs to ImgAdapter, which does all the drawing.
 */
package com.lorbedex.ddb.restructure.commodity.adapter;

import android.content.Context;

import com.lorbedex.ddb.restructure.diagnosis.adapter.ImgAdapter;

import java.util.List;

/**
 * Pictures of a goods review. Drawn as ImgAdapter draws its pictures.
 */
public class PjImgAdapter extends ImgAdapter {

    public PjImgAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
