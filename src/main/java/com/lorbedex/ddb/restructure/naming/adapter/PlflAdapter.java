/*
 * Binds LabelBean items to item_plfl rows, writing each label's name into the row's single text
 * view; rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.NamingHomePageNewBean;

import java.util.List;

/**
 * Review labels of the naming service, one chip each.
 */
public class PlflAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list by reference; the adapter never changes it, and the caller must call
     * notifyDataSetChanged after changing it.
     */
    private List<NamingHomePageNewBean.CommentBeanX.LabelBean> list;

    public PlflAdapter(Context context, List<NamingHomePageNewBean.CommentBeanX.LabelBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Null means zero labels, so a missing list shows nothing instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public NamingHomePageNewBean.CommentBeanX.LabelBean getItem(int position) {
        // No range check: a position outside 0 to getCount minus 1 throws
        // IndexOutOfBoundsException from the list.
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
            // attachToRoot false lets the row take the parent's layout params while leaving it to
            // the AdapterView to add the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_plfl, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.plfl_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NamingHomePageNewBean.CommentBeanX.LabelBean item = list.get(position);
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
