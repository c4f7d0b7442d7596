/*
 * Binds NewScreenIngBean.MessageinfoBean entries to rows showing title and creation time. The list
 * widget drives it: getCount sizes the list, getView fills each visible row, and getItem hands the
 * entry at a tapped position back to the caller. Recycled rows keep their two TextViews in a
 * ViewHolder tag, so inflation and lookups happen once per row view.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NewScreenIngBean;

import java.util.List;

/**
 * Important notices of the screening screens: title and date of each; the screen opens the notice
 * by its id.
 */
public class ImportantNoticeAdapter extends BaseAdapter {
    private Context context;
    private List<NewScreenIngBean.MessageinfoBean> list;

    public ImportantNoticeAdapter(Context context, List<NewScreenIngBean.MessageinfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list means no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public NewScreenIngBean.MessageinfoBean getItem(int position) {
        // Positions must be below getCount(); otherwise List.get throws IndexOutOfBoundsException.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_important_notice, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.important_notice_title);
            holder.time = (TextView) convertView.findViewById(R.id.important_notice_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewScreenIngBean.MessageinfoBean item = list.get(position);
        holder.title.setText(item.getTitle());
        // getCreatetime is shown exactly as given, with no date formatting here.
        holder.time.setText(item.getCreatetime());

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
    }
}
