/*
 * Shows HosnoListBean entries as two-text rows of item_nurse_list: hospital number and creation
 * time. Both views are looked up once per inflated row and reused from the tag afterwards.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.HosnoListBean;

import java.util.List;

/**
 * Nurse distribution history (distribution/getHosnoList.php): hospital number and date.
 */
public class NurseListAdapter extends BaseAdapter {
    private Context context;
    private List<HosnoListBean> list;

    public NurseListAdapter(Context context, List<HosnoListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public HosnoListBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nurse_list, parent, false);
            holder = new ViewHolder();
            holder.hosno = (TextView) convertView.findViewById(R.id.nurse_list_hosno);
            holder.time = (TextView) convertView.findViewById(R.id.nurse_list_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HosnoListBean item = list.get(position);
        holder.hosno.setText(item.getHosno());
        // The creation time is shown exactly as the bean returns it, with no date formatting here.
        holder.time.setText(item.getCreatetime());

        return convertView;
    }

    static class ViewHolder {
        TextView hosno;
        TextView time;
    }
}
