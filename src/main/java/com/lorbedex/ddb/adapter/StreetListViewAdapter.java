/*
 * Lists DictCitiesBean regions, one name a row, for a dialog that steps through province, city,
 * county and street. updateListView replaces the whole list with another level's regions and asks
 * the list to redraw. Row views are reused through a ViewHolder in the tag, and each bind only
 * sets the region's name.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.DictCitiesBean;

import java.util.List;

/**
 * Regions of the region dialog (province, city, county, street), one name a row.
 */
public class StreetListViewAdapter extends BaseAdapter {
    private Context context;
    private List<DictCitiesBean> list;

    public StreetListViewAdapter(Context context, List<DictCitiesBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Shows another level of regions. */
    public void updateListView(List<DictCitiesBean> list) {
        // This replaces the reference instead of copying. It notifies so the list asks getCount
        // and getView again and drops rows from the earlier level.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, for example before any level is loaded, counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public DictCitiesBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id means nothing once the level changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_street_list, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.street_list_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DictCitiesBean item = list.get(position);
        // Only the name is shown; the rest of the bean stays available through getItem.
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
