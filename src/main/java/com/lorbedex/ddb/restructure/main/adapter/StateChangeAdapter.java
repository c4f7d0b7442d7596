/*
 * Binds the change entries of StateChangeBean to item_state_change rows, each with a day label and
 * a text. A row is inflated only when the widget offers none to reuse; its two TextViews are
 * cached in a ViewHolder tag and rewritten on every getView call from the entry at that position.
 * A null list yields zero rows.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.StateChangeBean;

import java.util.List;

/**
 * Day-by-day changes of the baby (or pregnancy): the day and what changes on it.
 */
public class StateChangeAdapter extends BaseAdapter {
    private Context context;
    private List<StateChangeBean.ChangeBean> list;

    public StateChangeAdapter(Context context, List<StateChangeBean.ChangeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public StateChangeBean.ChangeBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids move when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_state_change, parent, false);
            holder = new ViewHolder();
            holder.day = (TextView) convertView.findViewById(R.id.state_change_day);
            holder.content = (TextView) convertView.findViewById(R.id.state_change_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StateChangeBean.ChangeBean item = list.get(position);
        // Both texts are written on each call, since a reused row still shows the day and content
        // of the entry it showed before.
        holder.day.setText(item.getDay());
        holder.content.setText(item.getContent());

        return convertView;
    }

    static class ViewHolder {
        TextView day;
        TextView content;
    }
}
