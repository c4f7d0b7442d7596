/*
 * Flattens the exceptions of several check items into one private list and shows each exception's
 * name as a row. Unlike the adapters that take a list, this one owns its list. setData clears and
 * rebuilds it, then calls notifyDataSetChanged so the list view redraws, and getView reuses
 * recycled rows through a ViewHolder tag.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.InspectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Abnormal results of one prenatal record, gathered from the exceptions of its check items.
 */
public class AbnormalProjectAdapter extends BaseAdapter {
    private Context context;

    /**
     * Created here and never replaced, so it is never null and the list view can bind before
     * setData is called.
     */
    private List<InspectBean.ExceptionsBean> list = new ArrayList<>();

    public AbnormalProjectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows every abnormal item recorded under the given check items, in order. A null list or an
     * item without exceptions adds nothing.
     */
    public void setData(List<InspectBean> checkitems) {
        // Clearing first means each call replaces the previous rows. For example, two items with 2
        // and 1 exceptions give 3 rows, and a later call with null leaves 0 rows.
        list.clear();
        if (checkitems != null) {
            for (InspectBean bean : checkitems) {
                if (bean != null && bean.getExceptions() != null) {
                    list.addAll(bean.getExceptions());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public InspectBean.ExceptionsBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_abnormal_project, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.abnormal_project_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InspectBean.ExceptionsBean item = list.get(position);
        holder.name.setText(item.getExcpname());

        return convertView;
    }

    static class ViewHolder {
        TextView name;

    }
}
