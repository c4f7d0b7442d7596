/*
 * Subclass of ImgAdapter that adds no members, so counting, items and cell drawing all come from
 * ImgAdapter.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;

import java.util.List;

/**
 * Pictures of one doctor post on its detail screen. Drawn as ImgAdapter draws its pictures.
 */
public class DtImgAdapter extends ImgAdapter {

    public DtImgAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
