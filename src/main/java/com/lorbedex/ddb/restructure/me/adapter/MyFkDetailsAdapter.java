/*
 * Shows the picture strings of a list exactly as ImgAdapter does; it only passes its two
 * constructor arguments up.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;

import com.lorbedex.ddb.restructure.diagnosis.adapter.ImgAdapter;

import java.util.List;

/**
 * Pictures of a feedback the user sent. Drawn as ImgAdapter draws its pictures.
 */
public class MyFkDetailsAdapter extends ImgAdapter {

    public MyFkDetailsAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
