/*
 * Passes its context and picture strings straight to ImgAdapter and adds nothing, so any change to
 * how reply pictures look belongs there.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;

import java.util.List;

/**
 * Pictures of a doctor reply. Drawn as ImgAdapter draws its pictures.
 */
public class ReplyImgAdapter extends ImgAdapter {

    public ReplyImgAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
