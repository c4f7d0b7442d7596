/*
 * Fills a list widget with the hot entries of FirstPageDownBean, one item_popular row each with a
 * picture and a title. Rows are inflated only when no view is offered for reuse, and their
 * ImageView and TextView are kept in a ViewHolder tag. Each getView call starts a Glide load of
 * the entry's image into the row and sets its title, while getItem hands the whole HotBean back to
 * the caller.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.FirstPageDownBean;

import java.util.List;

/**
 * Popular parenting articles of the home page: picture and title; the page opens an article
 * through its jump data.
 */
public class PopularAdapter extends BaseAdapter {
    private Context context;
    private List<FirstPageDownBean.HotBean> list;

    public PopularAdapter(Context context, List<FirstPageDownBean.HotBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public FirstPageDownBean.HotBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popular, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.popular_img);
            holder.title = (TextView) convertView.findViewById(R.id.popular_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FirstPageDownBean.HotBean item = list.get(position);
        // Glide is tied to this adapter's context, so the load follows that context's lifecycle;
        // loading into a reused ImageView replaces the request of the row's previous entry, which
        // keeps its old picture from arriving late.
        Glide.with(context).load(item.getImg()).into(holder.img);
        // Set on every call, since a reused row still shows the title of its previous entry.
        holder.title.setText(item.getTitle());

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView title;
    }
}
