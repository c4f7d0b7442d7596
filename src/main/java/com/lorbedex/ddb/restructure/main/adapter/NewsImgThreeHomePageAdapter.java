/*
 * Reuses the parent's cell drawing with the home-page three-in-a-row layout and an empty prefix,
 * so each entry loads exactly as given.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Pictures of a home-page news item with three or more pictures, three in a row; the list holds full picture URLs.
 */
public class NewsImgThreeHomePageAdapter extends NewsImgAdapter {

    public NewsImgThreeHomePageAdapter(Context context, List<String> list) {
        super(context, list, "", R.layout.item_news_img_three_home_page);
    }
}
