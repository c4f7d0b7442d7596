/*
 * Passes its context and picture strings straight to ImgAdapter and adds nothing, so any change to
 * how user pictures look belongs there.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;

import java.util.List;

/**
 * Pictures the user sent with a consultation. Drawn as ImgAdapter draws its pictures.
 */
public class UserImgAdapter extends ImgAdapter {

    public UserImgAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
