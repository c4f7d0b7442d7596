/*
 * Supplies a list widget with NoticeBean rows. getView inflates item_notice only when the widget
 * offers no row to reuse, keeps the row's three TextViews in a ViewHolder stored as the view's
 * tag, and on every call writes the title, creation time and content of the entry at that
 * position. The list reference is kept as given, so the caller's later edits to it are what
 * getCount and getView see.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.NoticeBean;

import java.util.List;

/**
 * Notices of the user (user/wb_notice.php): title, date and text.
 */
public class NoticeAdapter extends BaseAdapter {
    private Context context;
    private List<NoticeBean> list;

    public NoticeAdapter(Context context, List<NoticeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing; getItem and
        // getView skip this check because the widget asks them only for positions below this
        // count.
        return list != null ? list.size() : 0;
    }

    @Override
    public NoticeBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry when the list is
        // edited.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the layout's own LayoutParams and
            // leaves attaching the row to the list widget.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.notice_title);
            holder.time = (TextView) convertView.findViewById(R.id.notice_time);
            holder.content = (TextView) convertView.findViewById(R.id.notice_content);
            convertView.setTag(holder);
        } else {
            // A reused row already carries the ViewHolder set when it was first inflated, so the
            // findViewById lookups are not repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are written again on every call, because a reused row still shows the
        // texts of the entry it held before.
        final NoticeBean item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreatetime());
        holder.content.setText(item.getContent());

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView content;
    }
}
