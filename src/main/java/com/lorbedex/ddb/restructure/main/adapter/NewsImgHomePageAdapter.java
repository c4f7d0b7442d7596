/*
 * Reuses the parent's cell drawing with the home-page one-picture layout, passing an empty prefix
 * so each entry is loaded exactly as given.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Picture of a home-page news item with one picture, shown wide; the list holds full picture URLs.
 */
public class NewsImgHomePageAdapter extends NewsImgAdapter {

    public NewsImgHomePageAdapter(Context context, List<String> list) {
        super(context, list, "", R.layout.item_news_img_home_page);
    }
}
