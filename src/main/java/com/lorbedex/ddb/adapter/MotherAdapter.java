/*
 * Feeds a list view from a JsonHelper.JsonNode: each row shows an image loaded from the item's
 * "icon" value and text from its "caption" value, and tapping a row passes the item's "entry",
 * "url" and "caption" values to Globals.startActivity with false as the last argument. The node
 * starts empty, and setData swaps in a new one and asks the view to redraw. getView reuses rows
 * through a ViewHolder kept in the row's tag, and reads the current node both when binding and
 * when a row is tapped.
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

public class MotherAdapter extends BaseAdapter {

    private Context context;
    private JsonHelper.JsonNode jsonNode;

    public MotherAdapter(Context context) {
        this.context = context;
        jsonNode = new JsonHelper.JsonNode();
    }

    @Override
    public int getCount() {
        return jsonNode.getCount();
    }

    /**
     * The node lookup can throw, so a failed lookup is logged and the caller gets null instead of
     * an exception.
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
     * Keeps the caller's node itself rather than a copy; notifyDataSetChanged makes the list call
     * getCount again and rebind its visible rows.
     */
    public void setData(JsonHelper.JsonNode jsonNode) {
        this.jsonNode = jsonNode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the view lookups below run
        // only when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.mother_fragment_item_layout, null);
            holder.img = convertView.findViewById(R.id.mother_item_icon);
            holder.tv = convertView.findViewById(R.id.mother_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If the lookup throws, nothing here is updated, so a recycled row goes on showing its
        // previous image and caption.
        try {
            Glide.with(context).load(jsonNode.get(position).toString("icon", "")).into(holder.img);
            holder.tv.setText(jsonNode.get(position).toString("caption", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is replaced on every bind so a recycled row opens the item at its new
        // position; the values are read from the node at tap time, not at bind time.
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

    private class ViewHolder {
        ImageView img;
        TextView tv;
    }

}
