/*
 * Lists notice titles with their publish times from a list of beans that only grows. setData and
 * setData2 both append the given beans to the held list and redraw, so loading a later page keeps
 * the earlier rows; no method here clears the list.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.VaccKonwledgeBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeRevisionAdapter extends BaseAdapter {
    private Context context;

    public NoticeRevisionAdapter(Context context) {
        this.context = context;
        // The list starts empty rather than null, so getCount can call size before any data
        // arrives.
        list = new ArrayList<>();
    }

    private List<VaccKonwledgeBean> list;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int j, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.notice_item_layout, null);
            viewHolder.time = view.findViewById(R.id.time);
            viewHolder.title = view.findViewById(R.id.title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Title and time are set on every bind, so recycled rows show the current bean.
        viewHolder.title.setText(list.get(j).getTitle());
        viewHolder.time.setText(list.get(j).getPublishtime());

        return view;
    }

    class ViewHolder {
        TextView title, time;
    }

    public void setData(List<VaccKonwledgeBean> list) {
        // addAll appends rather than replaces, and passing null makes ArrayList.addAll throw a
        // NullPointerException.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setData2(List<VaccKonwledgeBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
