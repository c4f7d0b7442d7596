/*
 * Shows a list of discussion topics from a JSON array node, keeping two views of the same data:
 * the raw node supplies the row count and most text fields, and a Gson-parsed CommentFirstBean
 * list supplies the like count and liked flag. setData must be called to fill both, and both are
 * read by the same position, so they have to stay in step. Each bound row gets a fresh image grid
 * adapter and three click paths: a grid tap opens BigImageActivity, the comment area opens
 * CommentDetailsActivity, and the like area sends a thump request. A successful thump toggles the
 * cached bean's like state and redraws the list.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BigImageActivity;
import com.lorbedex.ddb.activity.CommentDetailsActivity;
import com.lorbedex.ddb.bean.CommentFirstBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CommentFirstPageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw topic array behind getCount and the text fields; starts as a new empty node so getCount
     * has something to read before setData runs.
     */
    private JsonHelper.JsonNode jsonNode;
    /**
     * Parsed copy of the same array, indexed like jsonNode; only this list is changed by the like
     * handler, so local like toggles live here and not in the node.
     */
    private List<CommentFirstBean> list;

    public CommentFirstPageAdapter(Context context) {
        this.context = context;
        this.jsonNode = new JsonHelper.JsonNode();
        list = new ArrayList<CommentFirstBean>();
    }

    @Override
    public int getCount() {
        return jsonNode.getCount();
    }
    /**
     * Replaces the node and rebuilds the bean list from its JSON text; clear-then-addAll keeps the
     * same list instance, and any local like toggles are lost because the beans are parsed again
     * from the node.
     */
    public void setData(JsonHelper.JsonNode jsonNode) {
        this.jsonNode = jsonNode;
        List<CommentFirstBean> urlList = new Gson().fromJson(this.jsonNode.toString(), new TypeToken<List<CommentFirstBean>>() {
        }.getType());
        list.clear();
        list.addAll(urlList);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.comment_first_page_item, null);
            holder.imgGv = (MyGridView) view.findViewById(R.id.img_gv);
            holder.img = (AvatarImageView) view.findViewById(R.id.img);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.contextTv = (TextView) view.findViewById(R.id.context_tv);
            holder.commentNum = (TextView) view.findViewById(R.id.comment_num);
            holder.goodImg = (ImageView) view.findViewById(R.id.good_img);
            holder.goodNum = (TextView) view.findViewById(R.id.good_num);
            holder.pingL = (LinearLayout) view.findViewById(R.id.ping_l);
            holder.shouC = (LinearLayout) view.findViewById(R.id.shou_c);
            holder.line = view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Hides the divider under the last row only; the else branch is needed because a recycled
        // view may still have GONE from when it was the last row.
        if (getCount() - 1 == i) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Any failure while binding, such as a missing field or an index past the bean list, is
        // printed and the row is returned partly filled.
        try {
            // A new grid adapter is built on every bind from this row's imglist sub-node, so a
            // recycled grid never shows the previous row's images.
            CommentImgAdapter adapter = new CommentImgAdapter(context, jsonNode.get(i).byPath("imglist", false));
            holder.imgGv.setAdapter(adapter);
            Glide.with(context).load(jsonNode.get(i).toString("headimg", "")).into(holder.img);
            holder.name.setText(jsonNode.get(i).toString("uname", ""));
            holder.time.setText(jsonNode.get(i).toString("createtime", ""));
            holder.contextTv.setText(jsonNode.get(i).toString("content", ""));
            holder.commentNum.setText(jsonNode.get(i).toString("readnum", ""));
            // Count and liked state come from the bean list rather than the node, so a toggle made
            // by the like handler shows after the redraw; the + "" makes setText take a string
            // instead of a resource id.
            holder.goodNum.setText(list.get(i).getFabulous() + "");
            if (list.get(i).isIsfabulous()) {
                holder.goodImg.setImageResource(R.mipmap.sc_is);
                holder.goodNum.setTextColor(ContextCompat.getColor(context, R.color.color_s));
            } else {
                holder.goodImg.setImageResource(R.mipmap.sc_no);
                holder.goodNum.setTextColor(ContextCompat.getColor(context, R.color.color_n));
            }
            // Listeners are set again on every bind and close over the final i, so a recycled view
            // always acts on the position it currently shows.
            holder.imgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The tapped grid position picks the entry in this row's imglist, and its
                        // string form is sent as the "image" extra.
                        context.startActivity(new Intent().setClass(context, BigImageActivity.class)
                                .putExtra("image", jsonNode.get(i).byPath("imglist", false).get(position).toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.pingL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Gson gson = new Gson();
                        Intent intent = new Intent();
                        intent.setClass(context, CommentDetailsActivity.class);
                        // Parses this row's node into a fresh bean, so the details screen gets the
                        // server values and not a local like toggle; the cast fixes the type that
                        // the generic fromJson returns so a matching putExtra overload is chosen.
                        intent.putExtra("topic_relevant", (CommentFirstBean) gson.fromJson(jsonNode.get(i).toString(), new TypeToken<CommentFirstBean>() {
                        }.getType()));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.shouC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Request URL is built from the stored sid, or an empty string if none is
                        // saved, and this row's id field from the node.
                        HttpHelper.Get(HttpHelper.ddbUrl + "/imm/thump.php?sid=" +
                                SharedPreferenceHelper.getString(context, "sid", "") + "&topicid="
                                + jsonNode.get(i).toString("id", ""), new HttpHelper.RestResult() {

                            @Override
                            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                                // Only a response code of "0" counts as success. The count moves
                                // opposite to the current flag before the flag flips: with 5 likes
                                // and not liked it becomes 6 and liked, and a second success turns
                                // it back to 5 and not liked.
                                if (jsonNode.toString("code", "").equals("0")) {
                                    if (list.get(i).isIsfabulous()) {
                                        list.get(i).setFabulous((list.get(i).getFabulous() - 1));
                                    } else {
                                        list.get(i).setFabulous(list.get(i).getFabulous() + 1);
                                    }
                                    list.get(i).setIsfabulous(!list.get(i).isIsfabulous());
                                    // Redraw so getView reads the changed bean count and flag.
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Holds the row's looked-up views, stored as the view tag so a recycled row skips the
     * findViewById calls.
     */
    private class ViewHolder {
        AvatarImageView img;
        TextView name;
        TextView time;
        TextView contextTv;
        TextView commentNum;
        TextView goodNum;
        ImageView goodImg;
        MyGridView imgGv;
        LinearLayout pingL;
        LinearLayout shouC;
        View line;
    }
}
