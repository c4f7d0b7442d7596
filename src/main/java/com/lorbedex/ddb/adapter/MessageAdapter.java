/*
 * Renders each chat message as one text row of item_message showing getContent, and reuses rows
 * through a ViewHolder kept in the tag. The list belongs to the caller, so messages appended to it
 * appear once the caller calls notifyDataSetChanged.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MessageBean;

import java.util.List;

/**
 * Chat messages of a live course, one message a row.
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageBean> list;

    public MessageAdapter(Context context, List<MessageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public MessageBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(R.id.message_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The widget asks only for positions below getCount, so this lookup stays inside the list
        // as long as the list is not changed without notifying the adapter.
        final MessageBean item = list.get(position);
        holder.content.setText(item.getContent());

        return convertView;
    }

    static class ViewHolder {
        TextView content;
    }
}
