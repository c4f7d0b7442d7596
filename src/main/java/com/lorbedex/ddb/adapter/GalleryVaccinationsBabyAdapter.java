/*
 * Shows one image per VaccBean and marks the selected entry by drawing it 90dp square while every
 * other entry is 60dp. setSelectItem changes the index and asks for a redraw, and getView compares
 * each position with it.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.VaccBean;
import com.lorbedex.ddb.util.AndroidHelper;

import java.util.List;

public class GalleryVaccinationsBabyAdapter extends BaseAdapter {
    private Context context;
    private List<VaccBean> babyList;
    /**
     * Starts at 0, so the first entry is drawn large until another index is set.
     */
    private int selectItem = 0;

    public GalleryVaccinationsBabyAdapter(Context context, List<VaccBean> babyList) {
        this.context = context;
        this.babyList = babyList;
    }

    @Override
    public int getCount() {
        return babyList.size();
    }

    public void setSelectItem(int selectItem) {
        // Setting the current index again does nothing, which spares a redraw of the whole list.
        if (this.selectItem != selectItem) {
            this.selectItem = selectItem;
            notifyDataSetChanged();
        }
    }

    public int getSelectItem() {
        return selectItem;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.vaccinations_gallery_item_layout, null);
            viewHolder.icon = convertView.findViewById(R.id.gallery_item_baby_icon);
            viewHolder.name = convertView.findViewById(R.id.gallery_item_baby_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // skipMemoryCache(true) makes Glide bypass its memory cache for these images, and
        // centerCrop fills the square set below.
        Glide.with(context)
                .asBitmap()
                .load(babyList.get(position).getImages())
                .apply(new RequestOptions().centerCrop().skipMemoryCache(true))
                .into(viewHolder.icon);
        // New LayoutParams are set on each bind, so a recycled view that was enlarged returns to
        // 60dp once its position is no longer selected.
        if (selectItem == position) {
            viewHolder.icon.setLayoutParams(new LinearLayout.LayoutParams(AndroidHelper.dip2px(context, 90f), AndroidHelper.dip2px(context, 90f)));
        } else {
            viewHolder.icon.setLayoutParams(new LinearLayout.LayoutParams(AndroidHelper.dip2px(context, 60f), AndroidHelper.dip2px(context, 60f)));
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
