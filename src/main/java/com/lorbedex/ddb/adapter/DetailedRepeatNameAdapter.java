/*
 * Draws one horizontal percentage bar per child of the node at index pos in the supplied JSON
 * list, sized against a screen width given by the caller. Each child provides "name", "per",
 * "color" and "count" for the caption, bar length, bar colour and label. Any exception while
 * filling a row is printed, and the row is left as far as it got.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;

import java.util.List;

public class DetailedRepeatNameAdapter extends BaseAdapter {
    private List<JsonHelper.JsonNode> list;
    private Context context;
    private int screenWidth, pos;

    public DetailedRepeatNameAdapter(Context context, int screenWidth, List<JsonHelper.JsonNode> list, int pos) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.list = list;
        this.pos = pos;
    }

    @Override
    public int getCount() {
        // A null node, or one with no children, yields zero rows.
        if (list.get(pos) != null && list.get(pos).getCount() > 0) {
            return list.get(pos).getCount();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.detailed_repeat_name_item_layout, null);
            viewHolder.percent = view.findViewById(R.id.percent);
            viewHolder.percentTv = (TextView) view.findViewById(R.id.percent_tv);
            viewHolder.attributeTv = (TextView) view.findViewById(R.id.attribute_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        try {
            viewHolder.attributeTv.setText(list.get(pos).get(position).toString("name", ""));
            String per = list.get(pos).get(position).toString("per", "");
            // A "per" of "60%" gives 60. Text without a leading integer throws here and is caught
            // below before the bar changes.
            String[] array = per.split("%");
            int count = Integer.parseInt(array[0]);
            String strColor = list.get(pos).get(position).toString("color", "");
            // The colour arrives without '#' and is prefixed before parsing; for example, "3A7BD5"
            // becomes "#3A7BD5".
            viewHolder.percent.setBackgroundColor(Color.parseColor("#" + strColor));
            // Width is (screenWidth - 220dp in px) × count / 100, with a fixed 15dp height. For
            // example, screenWidth 1080, dip2px(220) returning 660 and 60% give 420 × 60 / 100 =
            // 252 px.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((screenWidth - AndroidHelper.dip2px(context, 220)) * count / 100, AndroidHelper.dip2px(context, 15));
            viewHolder.percent.setLayoutParams(linearParams);
            viewHolder.percentTv.setText(list.get(pos).get(position).toString("per", "") +
                    "（" + list.get(pos).get(position).toString("count", "") + "人）");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    class ViewHolder {
        View percent;
        TextView attributeTv, percentTv;
    }
}
