/*
 * Shows the entries of a JsonHelper array node in a list, one row per entry with its "title" and
 * "content" values. getItem turns any failed lookup into null, and getView then leaves that row's
 * text blank, so a bad entry never breaks the list. Rows are recycled through a ViewHolder.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

/**
 * Detail lines of a campaign ("result/items"): a title and its content per row.
 */
public class CampaignDetailAdapter extends BaseAdapter {
    private Context context;
    private JsonHelper.JsonNode items;

    /**
     * The node comes before the context here, the reverse of the other adapters in this package.
     */
    public CampaignDetailAdapter(JsonHelper.JsonNode items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public JsonHelper.JsonNode getItem(int position) {
        // Any exception from the node lookup, such as a position outside the array, is caught and
        // returned as null rather than thrown.
        try {
            return items.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        // A null node counts as empty; otherwise the node's own count gives the number of rows.
        return items != null ? items.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_campaign_detail, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.campaign_detail_title);
            holder.content = (TextView) convertView.findViewById(R.id.campaign_detail_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JsonHelper.JsonNode node = getItem(position);
        // A null node leaves both TextViews blank, which also clears text left over from a
        // recycled row. For a present node, each field is read with "" as the second argument.
        holder.title.setText(node == null ? "" : node.toString("title", ""));
        holder.content.setText(node == null ? "" : node.toString("content", ""));
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView content;
    }
}
