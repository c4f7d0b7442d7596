/*
 * Grid counterpart of the JSON-backed list adapter: each cell of mother_gv_fragment_item_layout
 * shows an image from the item's "icon" value and text from its "caption" value. A tap passes the
 * item's "entry", "url" and "caption" values to Globals.startActivity with false as the last
 * argument. The adapter starts with an empty node until setData replaces it and triggers a redraw,
 * and getView keeps each cell's views in a ViewHolder stored in its tag.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;

public class MotherGVAdapter extends BaseAdapter {

    private Context context;
    private JsonHelper.JsonNode jsonNode;

    public MotherGVAdapter(Context context) {
        this.context = context;
        jsonNode = new JsonHelper.JsonNode();
    }

    @Override
    public int getCount() {
        return jsonNode.getCount();
    }

    /**
     * Lookup failures are logged and turned into a null result rather than thrown to the caller.
     */
    @Override
    public Object getItem(int position) {
        try {
            return jsonNode.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the given node by reference and notifies the grid, which then asks for the new count
     * and rebinds the cells it shows.
     */
    public void setData(JsonHelper.JsonNode jsonNode) {
        this.jsonNode = jsonNode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New cells are inflated and their views cached once; recycled cells reuse the ViewHolder
        // from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.mother_gv_fragment_item_layout, null);
            holder.img = convertView.findViewById(R.id.mother_item_icon_iv);
            holder.tv = convertView.findViewById(R.id.mother_item_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both values come from the same node entry; if fetching it throws, the recycled cell
        // keeps its old image and text.
        try {
            Glide.with(context).load(jsonNode.get(position).toString("icon", "")).into(holder.img);
            holder.tv.setText(jsonNode.get(position).toString("caption", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reattached on every bind so the captured position follows the cell's current item;
        // entry, url and caption are looked up only when tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Globals.startActivity(context, jsonNode.get(position).toString("entry", ""),
                                          jsonNode.get(position).toString("url", ""),
                                          jsonNode.get(position).toString("caption", ""), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return convertView;
    }

    /**
     * Holds the icon and caption views of one grid cell for reuse.
     */
    private class ViewHolder {
        ImageView img;
        TextView tv;
    }

}
