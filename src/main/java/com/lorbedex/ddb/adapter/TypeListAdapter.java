/*
 * Shows KnowListBean items as rows with a picture and a title: getView loads getImg through Glide
 * into the ImageView and sets getTitle as the text. Both views are looked up once, when the row is
 * inflated, and kept in a ViewHolder stored as the row's tag, so a recycled row only has its image
 * and text replaced. getCount reports zero for a null list, while getItem and getView index the
 * list directly and expect a position below getCount.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.KnowListBean;

import java.util.List;

/**
 * Knowledge articles of one category (motheredu/knowledgelist.php): picture and title.
 */
public class TypeListAdapter extends BaseAdapter {
    private Context context;
    private List<KnowListBean> list;

    public TypeListAdapter(Context context, List<KnowListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public KnowListBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_list, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.type_list_img);
            holder.title = (TextView) convertView.findViewById(R.id.type_list_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final KnowListBean item = list.get(position);
        Glide.with(context).load(item.getImg()).into(holder.img);
        // The title is set on every bind, not only on inflation, so a recycled row does not keep
        // the previous item's title.
        holder.title.setText(item.getTitle());

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView title;
    }
}
