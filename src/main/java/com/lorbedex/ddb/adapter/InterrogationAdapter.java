/*
 * Shows InterrogationBean entries in a list widget, each row with the entry's mname and dec. Only
 * when convertView is null is a new row inflated and its two TextViews cached in a ViewHolder tag;
 * later binds just read the tag. The list is read live on each call.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.InterrogationBean;

import java.util.List;

/**
 * Ways to consult a doctor (doctor/methodlist.php): name and description of each.
 */
public class InterrogationAdapter extends BaseAdapter {
    private Context context;
    private List<InterrogationBean> list;

    public InterrogationAdapter(Context context, List<InterrogationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public InterrogationBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the widget itself adds the returned row to parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_interrogation, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.interrogation_name);
            holder.dec = (TextView) convertView.findViewById(R.id.interrogation_dec);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InterrogationBean item = list.get(position);
        holder.name.setText(item.getMname());
        holder.dec.setText(item.getDec());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView dec;
    }
}
