/*
 * Lists QuBean addresses as single text rows and colors each row by its isSelect flag. Rows are
 * recycled through a ViewHolder stored in the view tag.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.QuBean;

import java.util.List;

public class QuAdapter extends BaseAdapter {

    private Context context;
    private List<QuBean> list;

    public QuAdapter(Context context, List<QuBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not called until a list is supplied.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            view = View.inflate(context, R.layout.qu_item, null);
            holder = new ViewHolder();
            holder.tv = (TextView) view.findViewById(R.id.tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set a color, so a recycled row never keeps the highlight of the entry it
        // showed before. The selection lives in the beans, so changing it means updating them and
        // redrawing the list.
        if (list.get(position).isSelect()) {
            holder.tv.setTextColor(Color.parseColor("#EE7B86"));
        } else {
            holder.tv.setTextColor(Color.parseColor("#333333"));
        }

        holder.tv.setText(list.get(position).getAddress());
        return view;
    }

    static class ViewHolder {
        TextView tv;
    }
}
