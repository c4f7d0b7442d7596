/*
 * Shows a strip of three image tiles taken from a JSON node. Each tile loads the node's icon URL
 * and, when tapped, passes its entry, url and caption fields to Globals.startActivity with a final
 * false argument. setData swaps in a new node and redraws; until it is called, an empty node
 * created in the constructor backs the tiles. Every lookup into the node is wrapped in a try
 * block, so a failure prints a stack trace instead of escaping from the list.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;

public class NewsAdapter extends BaseAdapter {
    private Context context;
    private JsonHelper.JsonNode jsonNode;

    public NewsAdapter(Context context) {
        this.context = context;
        jsonNode = new JsonHelper.JsonNode();
    }


    @Override
    public int getCount() {
        // The row count is three whatever the node holds; the guarded lookups below cover a node
        // with fewer entries.
        return 3;
    }

    @Override
    public Object getItem(int i) {
        try {
            return jsonNode.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setData(JsonHelper.JsonNode jsonNode) {
        this.jsonNode = jsonNode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.first_fragment_item_layout_news, null);
            viewHolder.babyItemIconIv = (ImageView) convertView.findViewById(R.id.baby_item_icon_iv);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            Glide.with(context).load(jsonNode.get(position).toString("icon", "")).into(viewHolder.babyItemIconIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener reads the node when tapped, so after a later setData call a tap uses the
        // newer node's entry for this position.
        viewHolder.babyItemIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Globals.startActivity(context, jsonNode.get(position).toString("entry", ""), jsonNode.get(position).toString("url", ""), jsonNode.get(position).toString("caption", ""), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView babyItemIconIv;
    }
}
