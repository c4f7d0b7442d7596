/*
 * Lists interest circles taken from JSON nodes. Each row shows an icon loaded with Glide from
 * "images", the circle's name, and its fan and post counts. Each row also has an add button that
 * sends a join request built from the stored "sid" and the node's "circle_id". When the response
 * handler reports no error, the adapter asks the host ActCircleOfMothers to reload its data.
 * Missing JSON keys fall back to empty strings.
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
import com.lorbedex.ddb.activity.ActCircleOfMothers;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class InterestingCircleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes the owner makes to this list show after notifyDataSetChanged;
     * the list must not be null.
     */
    private List<JsonHelper.JsonNode> circles;

    public InterestingCircleAdapter(Context context ,List<JsonHelper.JsonNode> jsonNodes){
        this.context = context;
        this.circles = jsonNodes;
    }

    @Override
    public int getCount() {
        return circles.size();
    }

    @Override
    public Object getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the row id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            // A recycled view brings its holder in its tag, so no lookup or inflation is repeated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.interesting_circle_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.in_circle_item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.in_circle_item_name);
            holder.fans = (TextView) convertView.findViewById(R.id.in_circle_item_fans_num);
            holder.posts = (TextView) convertView.findViewById(R.id.in_circle_item_post_num);
            holder.addToMine = (ImageView) convertView.findViewById(R.id.interesting_circle_item_add);
            convertView.setTag(holder);
        }

        // Declared final so the join click listener can capture this row's node.
        final JsonHelper.JsonNode circle = circles.get(position);

        Glide.with(context).load(circle.toString("images","")).into(holder.icon);
        holder.name.setText(circle.toString("name",""));
        // When "fans_count" is missing, only the prefix is shown; the next line handles
        // "topic_count" the same way.
        holder.fans.setText("粉丝  "+circle.toString("fans_count",""));
        holder.posts.setText("帖子  "+circle.toString("topic_count",""));
        holder.addToMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sid comes from shared preferences with an empty default, so with no stored
                // session the request is sent with an empty sid.
                String url = HttpHelper.ddbUrl+"circle/joincircle.php?sid="+ SharedPreferenceHelper.getString(context,"sid","")+
                        "&circle_id="+circle.toString("circle_id","");
                HttpHelper.Get(url, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        // A false result from DefaultRestHandler triggers a reload through the
                        // host. The cast requires the context to be an ActCircleOfMothers.
                        if(!HttpHelper.DefaultRestHandler(data)){
                            ((ActCircleOfMothers)context).getData();
                        }
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Holds the row's icon, labels and add button for reuse.
     */
    private class ViewHolder{
        private ImageView icon;
        private TextView name;
        private TextView fans;
        private TextView posts;
        private ImageView addToMine;
    }
}
