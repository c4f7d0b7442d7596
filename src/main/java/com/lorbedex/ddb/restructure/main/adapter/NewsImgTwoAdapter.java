/*
 * Adds no binding of its own: the constructor passes the list and imgUrl straight to
 * NewsImgAdapter and fixes the row layout to item_news_img_two.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Pictures of a news item with two pictures, two in a row; each name is loaded from imgUrl + name.
 */
public class NewsImgTwoAdapter extends NewsImgAdapter {

    public NewsImgTwoAdapter(Context context, List<String> list, String imgUrl) {
        super(context, list, imgUrl, R.layout.item_news_img_two);
    }
}
