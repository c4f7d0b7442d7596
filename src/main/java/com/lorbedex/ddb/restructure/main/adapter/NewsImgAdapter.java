/*
 * Binds a list of picture names into image cells, each loaded with Glide from a prefix plus the
 * name. Subclasses only choose a cell layout and a prefix through the protected constructor.
 * getView is shared and finds news_img_iv in whichever layout was given. With an empty prefix the
 * names are used as full addresses.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Picture of a news item with one picture, shown wide. Each picture name is loaded from
 * imgUrl + name. The two- and three-picture variants draw their cells the same way from their
 * own, lower, cell layouts.
 */
public class NewsImgAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private String imgUrl;
    private int layoutId;

    public NewsImgAdapter(Context context, List<String> list, String imgUrl) {
        this(context, list, imgUrl, R.layout.item_news_img);
    }

    /** layoutId is the cell layout; it holds the ImageView news_img_iv. */
    protected NewsImgAdapter(Context context, List<String> list, String imgUrl, int layoutId) {
        this.context = context;
        this.list = list;
        // null becomes empty, so a missing prefix never puts the text null in front of a name.
        this.imgUrl = imgUrl == null ? "" : imgUrl;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        // There is no holder, so the lookup runs on every bind, and every cell layout needs the
        // same image id.
        ImageView img = (ImageView) convertView.findViewById(R.id.news_img_iv);
        Glide.with(context).load(imgUrl + list.get(position)).into(img);
        return convertView;
    }
}
