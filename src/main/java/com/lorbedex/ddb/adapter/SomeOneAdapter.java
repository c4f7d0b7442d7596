/*
 * Lists buyer reviews from SomeOneBean objects, each row showing the reviewer's name, the review
 * text and a grid of review pictures. getView reuses rows through a ViewHolder in the tag. For
 * each review it builds an EvaluatePictureAdapter over that review's image list and puts it into
 * the row's MyGridView, so the picture grid nests inside the outer list.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.SomeOneBean;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

/**
 * Reviews of a selected-shop product by other buyers: name, text and pictures.
 */
public class SomeOneAdapter extends BaseAdapter {
    private Context context;
    private List<SomeOneBean> list;

    public SomeOneAdapter(Context context, List<SomeOneBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero reviews.
        return list != null ? list.size() : 0;
    }

    @Override
    public SomeOneBean getItem(int position) {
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
            // Inflates item_some_one when there is no row to reuse, and caches the name, content
            // and picture-grid views.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_some_one, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.some_one_name);
            holder.content = (TextView) convertView.findViewById(R.id.some_one_content);
            holder.images = (MyGridView) convertView.findViewById(R.id.some_one_images);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SomeOneBean item = list.get(position);
        holder.name.setText(item.getUser_name());
        holder.content.setText(item.getReview_content());
        // The inner grid gets a new adapter on every bind. Because of this, a reused row shows
        // only this review's pictures and never those of the review it showed before.
        holder.images.setAdapter(new EvaluatePictureAdapter(context, item.getReview_images()));
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView content;
        MyGridView images;
    }
}
