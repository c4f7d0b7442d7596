/*
 * Renders a JSON array node in which each element supplies an icon URL and a caption; a tap passes
 * its entry and url, together with the caption, to Globals.startActivity. setData swaps in a whole
 * new node and redraws, and before that call the adapter holds an empty node. getItem turns any
 * lookup failure into null, and getView then leaves that row unbound.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;

/**
 * Must-do items of the old first page: icon and caption; a tap opens the entry of the item.
 */
public class FirstProjectAdapter extends BaseAdapter {
    private Context context;

    /**
     * It starts as an empty node, so getCount can answer before setData is first called.
     */
    private JsonHelper.JsonNode data = new JsonHelper.JsonNode();

    public FirstProjectAdapter(Context context) {
        this.context = context;
    }

    /** Shows the given "necessarychildren" items (icon, caption, entry, url). */
    public void setData(JsonHelper.JsonNode data) {
        // The node is kept by reference; a null node gives zero rows through getCount.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public JsonHelper.JsonNode getItem(int position) {
        try {
            // Any exception from the lookup, such as an index past the end, becomes null, so
            // getView does not throw.
            return data.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        // The row count comes from the node itself, so it always matches what get(position) can
        // reach.
        return data != null ? data.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_first_project, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.first_project_icon);
            holder.caption = (TextView) convertView.findViewById(R.id.first_project_caption);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JsonHelper.JsonNode node = getItem(position);
        // Binding happens only for a node that was found; a null node leaves the row as it was
        // inflated or reused.
        if (node != null) {
            // Each field is read with an empty string passed as its second argument, so a missing
            // icon or caption gives an empty value.
            Glide.with(context).load(node.toString("icon", "")).into(holder.icon);
            holder.caption.setText(node.toString("caption", ""));
            // The listener captures this node and is set again on every bind, so a reused row
            // opens the entry of the node it now shows and not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Globals.startActivity(context, node.toString("entry", ""), node.toString("url", ""), node.toString("caption", ""), false);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView caption;
    }
}
