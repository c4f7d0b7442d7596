/*
 * Adapts FirstPageBean tool entries to item_tools grid cells, each with an icon and a name.
 * getView inflates a cell only when the grid offers none to reuse, keeps its ImageView and
 * TextView in a ViewHolder set as the view's tag, then starts a Glide load of the entry's tool_img
 * and writes its name. getItem returns the whole ToolBean, which is how the page reaches fields
 * this adapter does not show.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.FirstPageBean;

import java.util.List;

/**
 * Tool grid of the home page: icon and name; the page opens a tool through its jump data.
 */
public class ToolsAdapter extends BaseAdapter {
    private Context context;
    private List<FirstPageBean.ToolBean> list;

    public ToolsAdapter(Context context, List<FirstPageBean.ToolBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return list != null ? list.size() : 0;
    }

    @Override
    public FirstPageBean.ToolBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tools, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.tools_img);
            holder.name = (TextView) convertView.findViewById(R.id.tools_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FirstPageBean.ToolBean item = list.get(position);
        // Loading into a reused ImageView replaces the request made for its previous entry, so an
        // old icon cannot land in this cell later.
        Glide.with(context).load(item.getTool_img()).into(holder.img);
        holder.name.setText(item.getName());

        return convertView;
    }

    /**
     * Holds the two views found once per inflated cell.
     */
    static class ViewHolder {
        ImageView img;
        TextView name;
    }
}
