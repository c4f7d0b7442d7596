/*
 * Feeds a list view with MyFkListBean entries, one row each showing the content text and the
 * addtime text. All methods read the list reference passed to the constructor, so edits to that
 * list show only after notifyDataSetChanged. Each row keeps its two text views in a holder stored
 * in its tag, so they are looked up once per inflated row.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.me.entity.MyFkListBean;

import java.util.List;

/**
 * Feedback the user sent: text and date; a tap opens the details.
 */
public class MyFkListAdapter extends BaseAdapter {
    private Context context;
    private List<MyFkListBean> list;

    public MyFkListAdapter(Context context, List<MyFkListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return list != null ? list.size() : 0;
    }

    @Override
    public MyFkListBean getItem(int position) {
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
            // A new row is inflated without being attached to parent, because the list view adds
            // it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_fk_list, parent, false);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(R.id.my_fk_list_content);
            holder.time = (TextView) convertView.findViewById(R.id.my_fk_list_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyFkListBean item = list.get(position);
        holder.content.setText(item.getContent());
        // addtime is shown as the raw string, with no parsing or formatting.
        holder.time.setText(item.getAddtime());

        return convertView;
    }

    static class ViewHolder {
        TextView content;
        TextView time;
    }
}
