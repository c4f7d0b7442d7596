/*
 * Adds no binding of its own: the constructor passes the list to NewsImgAdapter with an empty
 * imgUrl and fixes the row layout to item_news_img_two_home_page.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Pictures of a home-page news item with two pictures, two in a row; the list holds full picture URLs.
 */
public class NewsImgTwoHomePageAdapter extends NewsImgAdapter {

    public NewsImgTwoHomePageAdapter(Context context, List<String> list) {
        super(context, list, "", R.layout.item_news_img_two_home_page);
    }
}
