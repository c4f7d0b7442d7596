/*
 * Fills an AdapterView from a JSON array node, each row showing an icon that Glide loads from the
 * "icon" field and the "caption" text. The adapter starts with an empty node and shows nothing
 * until setData swaps in another node and tells the view to refresh. Tapping a row passes that
 * element's "entry", "url" and "caption" fields to Globals.startActivity, with missing fields read
 * as empty strings.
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

public class BabyAdapter extends BaseAdapter {
    private Context context;
    private JsonHelper.JsonNode jsonNode;

    public BabyAdapter(Context c){
        context = c;
        jsonNode = new JsonHelper.JsonNode();
    }

    @Override
    public int getCount() {
        return jsonNode.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Any failure reading the node at this position is printed and reported as null.
        try {
            return jsonNode.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setData(JsonHelper.JsonNode node){
        jsonNode = node;
        // Makes the view query getCount again and rebind its rows against the new node.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.baby_fragment_item_layout, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.baby_item_icon_iv);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.baby_item_name_tv);
            convertView.setTag(viewHolder);//将ViewHolder存储在View中
        } else {
            viewHolder = (ViewHolder) convertView.getTag();//重新获取ViewHolder
        }

        // Icon and caption share one try block, so if reading the element fails, neither is
        // updated and the reused view keeps its old content.
        try {
            Glide.with(context)
                    .load(jsonNode.get(position).toString("icon", ""))
                    .into(viewHolder.img);
            viewHolder.tv.setText(jsonNode.get(position).toString("caption", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The node is read when the row is tapped, not when it was bound, so after a
                // setData in between the tap uses the new node's element at the same position.
                try {
                    Globals.startActivity(context, jsonNode.get(position).toString("entry", ""),
                            jsonNode.get(position).toString("url", ""), jsonNode.get(position).toString("caption", ""), false);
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
