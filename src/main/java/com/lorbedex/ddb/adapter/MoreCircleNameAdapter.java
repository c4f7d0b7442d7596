/*
 * Lists circles held as JsonNode objects, each showing an icon, a name, a title and a join or
 * leave button. The button image follows the node's "isjoin" string. A tap sends a GET request to
 * the join or cancel_join endpoint, using the stored sid and the circle's id. When
 * HttpHelper.DefaultRestHandler returns false for the response, the new isjoin value is written
 * into the node and notifyDataSetChanged redraws the rows, so the button flips.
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
import com.lorbedex.ddb.util.JsonHelper.JsonNode;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

/**
 * 圈子主页的圈子列表的适配器
 */
public class MoreCircleNameAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller and changed in place by the click callbacks, which write isjoin back
     * into these nodes.
     */
    private List<JsonNode> circles;

    public MoreCircleNameAdapter(Context context, List<JsonNode> circles) {
        this.context = context;
        this.circles = circles;
    }

    @Override
    public int getCount() {
        return circles.size();
    }

    @Override
    public JsonNode getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder listItem;
        // Reuse the holder from a recycled view; otherwise inflate a row and cache its four child
        // views.
        if (convertView != null) {
            listItem = (ViewHolder) convertView.getTag();
        } else {
            listItem = new ViewHolder();
            convertView = View.inflate(context, R.layout.more_circle_item, null);
            listItem.icon = (ImageView) convertView.findViewById(R.id.more_circle_item_icon);
            listItem.name = (TextView) convertView.findViewById(R.id.more_circle_item_name);
            listItem.content = (TextView) convertView.findViewById(R.id.more_circle_item_content);
            listItem.addOrRemove = (ImageView) convertView.findViewById(R.id.more_circle_item_add_or_remove);
            convertView.setTag(listItem);
        }
        // Declared final so the click listener created below can read this row's node.
        final JsonNode circle = circles.get(index);

        // Each toString call passes "" as a default, so a missing key gives an empty value instead
        // of failing.
        Glide.with(context)
                .load(circle.toString("images", ""))
                .into(listItem.icon);

        listItem.content.setText(circle.toString("title", ""));
        listItem.name.setText(circle.toString("name", ""));

        // Only the exact string "true" counts as joined; anything else, including a missing key,
        // shows the add icon.
        if (circle.toString("isjoin", "").equals("true")) {
            listItem.addOrRemove.setImageResource(R.mipmap.sub_red);
        } else {
            listItem.addOrRemove.setImageResource(R.mipmap.add_green);
        }
        // Replaced on every bind so the captured circle and index belong to the row this recycled
        // view now shows.
        listItem.addOrRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The join state is read when the button is tapped, not when the row was bound, so
                // it reflects any update made since.
                if (circle.toString("isjoin", "").equals("true")) {
                    // The sid comes from shared preferences under "sid" and is empty if none is
                    // stored; it is joined with the circle id into the query string.
                    String url = HttpHelper.ddbUrl + "circle/cancel_join.php?sid=" +
                            SharedPreferenceHelper.getString(context, "sid", "") +
                            "&circle_id=" + circle.toString("id", "");
                    HttpHelper.Get(url, new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonNode node) {
                            // Only a false result changes state: with isjoin "true", a tap sends
                            // cancel_join, and if the handler returns false the node becomes
                            // "false" and the refresh shows add_green.
                            boolean ems = HttpHelper.DefaultRestHandler(node);
                            if (!ems) {
                                try {
                                    // Any exception while writing the new value is printed and the
                                    // refresh is skipped, so the row keeps its old icon.
                                    circles.get(index).get("isjoin").setValue("false");
                                    notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    String url = HttpHelper.ddbUrl + "circle/joincircle.php?sid=" +
                            SharedPreferenceHelper.getString(context, "sid", "") +
                            "&circle_id=" + circle.toString("id", "");
                    HttpHelper.Get(url, new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonNode node) {
                            boolean ems = HttpHelper.DefaultRestHandler(node);
                            if (!ems) {
                                try {
                                    // Mirrors the leave branch: after a join call for which the
                                    // handler returns false, isjoin becomes "true" and the refresh
                                    // shows sub_red.
                                    circles.get(index).get("isjoin").setValue("true");
                                    notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the icon, name, content and button views of one inflated row.
     */
    private class ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView content;
        private ImageView addOrRemove;
    }
}
