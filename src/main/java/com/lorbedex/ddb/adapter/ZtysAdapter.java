/*
 * Shows AreaBean items from NamingHomePageNewBean as rows of one TextView set from getName, and
 * getItem returns the whole AreaBean. Rows are inflated once with their TextView cached in a
 * ViewHolder tag, so recycled rows only get new text. A null list gives zero rows, and ids are
 * positions.
 */
package com.lorbedex.ddb.adapter;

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
 * Regions offered in the naming home page region dialog, one name a row.
 */
public class ZtysAdapter extends BaseAdapter {
    private Context context;
    private List<NamingHomePageNewBean.AreaBean> list;

    /**
     * Takes the list first and the context second, the reverse of the other adapters here; because
     * the types differ, swapped arguments do not compile.
     */
    public ZtysAdapter(List<NamingHomePageNewBean.AreaBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public NamingHomePageNewBean.AreaBean getItem(int position) {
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
            // attachToRoot is false because the dialog's list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ztys, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.ztys_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NamingHomePageNewBean.AreaBean item = list.get(position);
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
