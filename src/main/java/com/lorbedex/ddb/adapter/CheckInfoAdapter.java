/*
 * Shows each child of a JsonNode as a row: an icon loaded from its "icon" field, the child's own
 * name as the title and its "value" field as the message. Rows reuse a ViewHolder, and binding
 * runs inside a try, so an entry whose lookup throws leaves the row partly filled instead of
 * stopping the list.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

public class CheckInfoAdapter extends BaseAdapter {
    private JsonHelper.JsonNode result;
    private Context context;

    public CheckInfoAdapter(JsonHelper.JsonNode result, Context context) {
        this.result = result;
        this.context = context;
    }

    @Override
    public int getCount() {
        // result is used without a null check, so the constructor must be given a non-null node.
        return result.getCount();
    }

    @Override
    public Object getItem(int position) {
        // A failed lookup prints the stack trace and returns null instead of throwing.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.check_item, null);
            viewHolder.iv_title = (ImageView) convertView.findViewById(R.id.iv_title);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_message = (TextView) convertView.findViewById(R.id.tv_message);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // The icon is passed to Glide with an empty-string fallback when the field is absent.
            Glide.with(context).load(result.get(position).toString("icon", "")).into(viewHolder.iv_title);
            // The title is the child node's own getName(), not one of its fields, while the
            // message reads the "value" field.
            viewHolder.tv_title.setText(result.get(position).getName());
            viewHolder.tv_message.setText(result.get(position).toString("value", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_title;
        TextView tv_title;
        TextView tv_message;
    }

}
