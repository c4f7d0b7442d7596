/*
 * Lists PreSchoolBean guides in a ListView: Glide loads each row's picture from the bean's image
 * path, and the bean's name is set as text. Taps go through one listener field that may be set at
 * any time, and the row's click handler reads it when the tap happens, not when the row is bound.
 * Rows are recycled through a ViewHolder kept as the view tag.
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
import com.lorbedex.ddb.bean.PreSchoolBean;

import java.util.List;

/**
 * Pregnancy guides: picture and title; a tap is reported to the listener with the position.
 */
public class PreBreedAdapter extends BaseAdapter {
    private Context context;
    private List<PreSchoolBean> list;
    /**
     * Null until setOnBreedItemClickListener is called, and taps before that are dropped.
     */
    private OnBreedItemClickListener onBreedItemClickListener;

    public PreBreedAdapter(Context context, List<PreSchoolBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnBreedItemClickListener(OnBreedItemClickListener onBreedItemClickListener) {
        this.onBreedItemClickListener = onBreedItemClickListener;
    }

    /** Tap on a guide. */
    public interface OnBreedItemClickListener {
        void onClickBreedItem(int position);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public PreSchoolBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pre_breed, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.pre_breed_img);
            holder.name = (TextView) convertView.findViewById(R.id.pre_breed_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PreSchoolBean item = list.get(position);
        // Glide is asked again on every bind, so a recycled row gets the picture of its new
        // position rather than keeping the old one.
        Glide.with(context).load(item.getImgPath()).into(holder.img);
        holder.name.setText(item.getName());
        // A new click listener replaces the old one on each bind, so a recycled row reports the
        // position it now shows. For example, a row first bound at 0 and reused at 7 reports 7.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBreedItemClickListener != null) {
                    onBreedItemClickListener.onClickBreedItem(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
    }
}
