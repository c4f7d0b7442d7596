/*
 * Adapter for a single-choice list of strings, drawn with the ymlx_select_item layout. One int,
 * pos, names the chosen row: getView colours that row's text and shows its tick, greys the other
 * rows, and hides the divider under the last row. setPos only stores the index and draws nothing
 * by itself.
 */
package com.lorbedex.ddb.restructure.diary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Choices of a bottom sheet when adding a relative to the diary baby; the chosen row is marked,
 * as in YmlxAdapter.
 */
public class YbbgxAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /** Row drawn as chosen; the first at the start. */
    private int pos;

    public YbbgxAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /** Marks the chosen row; callers redraw with notifyDataSetChanged. */
    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public String getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.ymlx_select_item, parent, false);
            holder = new ViewHolder();
            holder.qxTv = (TextView) convertView.findViewById(R.id.qx_tv);
            holder.qxImg = (ImageView) convertView.findViewById(R.id.qx_img);
            holder.view = (View) convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        holder.qxTv.setText(item);
        // Each bind sets both the colour and the tick, so a reused row drops the mark of the row
        // it last showed. INVISIBLE keeps the tick's space, so the text does not shift when the
        // choice moves.
        holder.qxTv.setTextColor(position == pos ? Color.parseColor("#EE7D86") : Color.parseColor("#999999"));
        holder.qxImg.setVisibility(position == pos ? View.VISIBLE : View.INVISIBLE);
        // With 3 rows, only position 2 hides its divider, so no line sits under the last entry.
        holder.view.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView qxTv;
        ImageView qxImg;
        View view;
    }
}
