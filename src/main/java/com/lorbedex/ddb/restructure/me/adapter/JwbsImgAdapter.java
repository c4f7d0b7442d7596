/*
 * Shows a list of picture strings exactly as ImgAdapter does, passing both constructor arguments
 * up and adding nothing.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;

import com.lorbedex.ddb.restructure.diagnosis.adapter.ImgAdapter;

import java.util.List;

/**
 * Pictures of a medical or family history record. Drawn as ImgAdapter draws its pictures.
 */
public class JwbsImgAdapter extends ImgAdapter {

    public JwbsImgAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
