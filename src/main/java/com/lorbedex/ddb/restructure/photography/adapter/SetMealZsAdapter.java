/*
 * Feeds an AdapterView from a list of ZsBean taken from PhotographySetMealDetailsBean, showing
 * each item's pic in the ImageView of an item_set_meal_zs cell. getView inflates and tags a
 * ViewHolder only for new views and otherwise reuses the tagged holder, then asks Glide to load
 * the picture.
 */
package com.lorbedex.ddb.restructure.photography.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealDetailsBean;

import java.util.List;

/**
 * Sample pictures of a photography package on its detail screen.
 */
public class SetMealZsAdapter extends BaseAdapter {
    private Context context;
    private List<PhotographySetMealDetailsBean.ShengyingBean.ZsBean> list;

    public SetMealZsAdapter(Context context, List<PhotographySetMealDetailsBean.ShengyingBean.ZsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public PhotographySetMealDetailsBean.ShengyingBean.ZsBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_set_meal_zs, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.set_meal_zs_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PhotographySetMealDetailsBean.ShengyingBean.ZsBean item = list.get(position);
        // Glide replaces any request still pending on a recycled ImageView, so the cell ends with
        // this item's picture rather than the one it showed before; no placeholder is set.
        Glide.with(context).load(item.getPic()).into(holder.img);

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
