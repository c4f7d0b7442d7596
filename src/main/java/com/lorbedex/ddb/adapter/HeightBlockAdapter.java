/*
 * Draws a row of bars for a growth chart, one per JSON node. Each bar's height in dp equals the
 * node's standardvalue for the metric chosen by num. addData switches the metric and redraws the
 * rows. For the height metric each bar also gets a top margin, so bars shift relative to the first
 * node's value.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

import java.util.List;

public class HeightBlockAdapter extends BaseAdapter {

    private Context context;
    private List<JsonHelper.JsonNode> list;
    /**
     * Picks the metric: 1 reads head, 2 weight and 3 height; with any other value getView sets no
     * text or size.
     */
    private int num;

    public HeightBlockAdapter(Context context, List<JsonHelper.JsonNode> list, int num) {
        this.context = context;
        this.list = list;
        this.num = num;
    }

    @Override
    public int getCount() {
        // Zero for a null or empty list, otherwise the list size.
        return list != null && list.size() != 0 ? list.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.height_block_item, null);
            holder.proportion = (TextView) convertView.findViewById(R.id.corresponding_month);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any failure, such as a value Float.parseFloat cannot read, is printed and leaves the row
        // with the text and size it already had.
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.proportion.getLayoutParams();
            float a1, t1;
            switch (num) {
                case 1: {
                    holder.proportion.setText(list.get(position).byPath("head", false).toString("standardvalue", ""));
                    // The value is used directly as the bar height in dp, e.g. 45 dp at density
                    // 2.0 gives 90 px.
                    layoutParams.height = dip2px(context, Float.parseFloat(list.get(position).byPath("head", false).toString("standardvalue", "")));
                    holder.proportion.setLayoutParams(layoutParams);
                    break;
                }
                case 2: {
                    holder.proportion.setText(list.get(position).byPath("weight", false).toString("standardvalue", ""));
                    layoutParams.height = dip2px(context, Float.parseFloat(list.get(position).byPath("weight", false).toString("standardvalue", "")));
                    holder.proportion.setLayoutParams(layoutParams);
                    break;
                }
                case 3: {
                    // a1 is half the first node's value and t1 is half this node's value minus a1,
                    // so the top margin is 150 - t1 dp. With a first value of 50 and this value
                    // 60, a1 is 25, t1 is 5 and the top margin is 145 dp.
                    a1 = Float.parseFloat(list.get(0).byPath("height", false).toString("standardvalue", "")) / 2;
                    t1 = Float.parseFloat(list.get(position).byPath("height", false).toString("standardvalue", "")) / 2 - a1;
                    holder.proportion.setText(list.get(position).byPath("height", false).toString("standardvalue", ""));
                    layoutParams.setMargins(dip2px(context, 10), dip2px(context, 150 - t1), dip2px(context, 10), 0);
                    layoutParams.height = dip2px(context, Float.parseFloat(list.get(position).byPath("height", false).toString("standardvalue", "")));
                    holder.proportion.setLayoutParams(layoutParams);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Changes the metric and calls notifyDataSetChanged so the list rebinds its rows with the new
     * metric.
     */
    public void addData(int i) {
        this.num = i;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView proportion;
    }

    /**
     * Converts dp to px using the display density and adds 0.5 before the int cast, so positive
     * values round to nearest: 7 dp at density 1.5 gives 10.5 + 0.5, stored as 11.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
