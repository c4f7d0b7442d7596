/*
 * Feeds an AdapterView from a list of LiangdianBean, writing each item's title and content into
 * two TextViews of an item_set_meal_xx row. getView inflates only when no view is offered for
 * reuse and caches both TextViews in a ViewHolder tag, so recycled views are refilled without new
 * lookups.
 */
package com.lorbedex.ddb.restructure.photography.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealDetailsBean;

import java.util.List;

/**
 * Highlights of a photography package: title and text of each.
 */
public class SetMealXxAdapter extends BaseAdapter {
    private Context context;
    private List<PhotographySetMealDetailsBean.ShengyingBean.LiangdianBean> list;

    public SetMealXxAdapter(Context context, List<PhotographySetMealDetailsBean.ShengyingBean.LiangdianBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public PhotographySetMealDetailsBean.ShengyingBean.LiangdianBean getItem(int position) {
        // Not guarded; valid only for positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_set_meal_xx, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.set_meal_xx_title);
            holder.content = (TextView) convertView.findViewById(R.id.set_meal_xx_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both fields are set on every call, so a recycled view never keeps text from the item it
        // showed before.
        final PhotographySetMealDetailsBean.ShengyingBean.LiangdianBean item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView content;
    }
}
