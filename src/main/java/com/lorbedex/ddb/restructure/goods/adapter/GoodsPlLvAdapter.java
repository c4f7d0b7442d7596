/*
 * Lists picture names in a BaseAdapter and loads each with Glide from url plus the name, reusing
 * rows through a ViewHolder kept in the view tag.
 */
package com.lorbedex.ddb.restructure.goods.adapter;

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
 * Pictures of a lactation goods item, one under the other.
 */
public class GoodsPlLvAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /** Base address of the picture names. */
    private String url = "";

    public GoodsPlLvAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /** Sets the base address the picture names are loaded from. */
    public void setUrl(String url) {
        // Null becomes the empty string so the concatenation in getView never starts with the text
        // null; url pics/ with name a.jpg loads pics/a.jpg.
        this.url = url == null ? "" : url;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly, which holds
        // because they are only asked for positions below this count.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_pl_lv, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.goods_pl_lv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        // url is read at bind time, so rows already drawn keep the old base until they are bound
        // again.
        Glide.with(context).load(url + item).into(holder.img);

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
