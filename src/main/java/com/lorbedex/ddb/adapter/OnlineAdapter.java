/*
 * Backs a list view with the rows of a JsonHelper.JsonNode, numbering each row from 1 and filling
 * title and content text from the node at that position. One row at a time is marked by which():
 * getView shows its content and enables its two image views, while every other row keeps content
 * hidden and images disabled. Because number starts at 0, the first row is the marked one until
 * which() is called, and which() triggers no redraw, so a new choice appears only when rows are
 * next bound.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

public class OnlineAdapter extends BaseAdapter {
    private Context context;
    private JsonHelper.JsonNode result;
    /**
     * Position of the expanded row, compared directly with the adapter position in getView.
     */
    private int number;

    public OnlineAdapter(Context context, JsonHelper.JsonNode result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public int getCount() {
        return result.getCount();
    }

    @Override
    public Object getItem(int position) {
        // If the node lookup throws, the exception is printed and null is returned instead of
        // propagating.
        try {
            return result.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only for a freshly inflated row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_online, null);
            holder.iv_number = (ImageView) convertView.findViewById(R.id.iv_number);
            holder.iv_upandown = (ImageView) convertView.findViewById(R.id.iv_push);
            holder.tv_number =(TextView) convertView.findViewById(R.id.tv_number);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The displayed number is one-based, so position 0 shows "1".
        holder.tv_number.setText("" + (position+1));
        try {
            holder.tv_title.setText(result.get(position).toString("title", "标题"));
            holder.tv_content.setText("\t\t" + result.get(position).toString("content", "内容"));
            // Content is hidden on every bind before the check below, because a recycled view may
            // still be visible from the row it showed before.
            holder.tv_content.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: after which(2), only position 2, labelled "3", shows its content and enabled
        // images.
        if (position == number) {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.iv_number.setEnabled(true);
            holder.iv_upandown.setEnabled(true);
        } else {
            holder.iv_number.setEnabled(false);
            holder.iv_upandown.setEnabled(false);
        }

        return convertView;
    }

    class ViewHolder {
        private ImageView iv_number, iv_upandown;
        private TextView tv_number, tv_title, tv_content;
    }

    /**
     * 设置展开显示内容的是哪一条
     */
    public void which (int number) {
        this.number = number;
    }
}
