/*
 * Feeds an AdapterView from a list of ZsFwBean, writing each item's name into one TextView.
 * getView inflates item_set_meal_gl only when no view is offered for reuse, and keeps the
 * looked-up TextView in a ViewHolder tag so recycled views skip findViewById.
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
 * Services included in a photography package, one name a cell.
 */
public class SetMealGlAdapter extends BaseAdapter {
    private Context context;
    private List<PhotographySetMealDetailsBean.ShengyingBean.ZsFwBean> list;

    public SetMealGlAdapter(Context context, List<PhotographySetMealDetailsBean.ShengyingBean.ZsFwBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public PhotographySetMealDetailsBean.ShengyingBean.ZsFwBean getItem(int position) {
        // No null or range check: the widget only asks for positions below getCount, which is 0
        // for a null list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_set_meal_gl, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.set_meal_gl_name);
            convertView.setTag(holder);
        } else {
            // A reused view always carries the holder that was set when it was inflated above.
            holder = (ViewHolder) convertView.getTag();
        }
        final PhotographySetMealDetailsBean.ShengyingBean.ZsFwBean item = list.get(position);
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
