/*
 * Feeds PregnantBean items to an adapter view, each row an icon and a name. Rows of
 * item_pregnant_type are inflated once and then recycled, with their ImageView and TextView cached
 * in a ViewHolder tag, so getView only rebinds values. The list is the caller's own object, so
 * edits to it show after the adapter is told its data changed.
 */
package com.lorbedex.ddb.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.record.entity.PregnantBean;

import java.util.List;

/**
 * Sections of the maternal-child handbook: icon and name of each.
 */
public class PregnantTypeAdapter extends BaseAdapter {
    private Context context;
    private List<PregnantBean> list;

    public PregnantTypeAdapter(Context context, List<PregnantBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public PregnantBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pregnant_type, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.pregnant_type_img);
            holder.name = (TextView) convertView.findViewById(R.id.pregnant_type_name);
            convertView.setTag(holder);
        } else {
            // The cast assumes every recycled row came from this adapter and carries this
            // ViewHolder as its tag.
            holder = (ViewHolder) convertView.getTag();
        }
        final PregnantBean item = list.get(position);
        holder.name.setText(item.getName());
        // getImg goes straight to setImageResource, so it must be a drawable resource id; an unset
        // PregnantBean gives 0, which names none.
        holder.img.setImageResource(item.getImg());
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
    }
}
