/*
 * Lists Pca entries by name, one row of item_pca each, and reuses rows through a ViewHolder tag.
 * getItem returns the Pca at a position, so the picker can read the entry that was chosen.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.Pca;

import java.util.List;

/**
 * One level of the region picker (province, city, district), one name a row.
 */
public class PcaAdapter extends BaseAdapter {
    private Context context;
    private List<Pca> list;

    public PcaAdapter(Context context, List<Pca> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, for example before a level has been loaded.
        return list != null ? list.size() : 0;
    }

    @Override
    public Pca getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pca, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.pca_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Pca item = list.get(position);
        // Only the name reaches the row. The rest of the Pca stays available through getItem.
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
