/*
 * Shows a list of discussion topics backed directly by CommentFirstBean objects that the caller
 * passes in and the adapter keeps by reference. Each bound row builds its own image grid adapter
 * and sets four click paths. A grid tap opens BigImageActivity. A tap on the row or on the comment
 * area opens CommentDetailsActivity with the bean itself. A tap on the like area sends a thump
 * request, and on success the bean's like count and flag are toggled in place and the list is
 * redrawn.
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
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BigImageActivity;
import com.lorbedex.ddb.activity.CommentDetailsActivity;
import com.lorbedex.ddb.bean.CommentFirstBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.MyGridView;

import java.io.Serializable;
import java.util.List;

import okhttp3.Request;

public class CommentListAdapter extends BaseAdapter {
    private Context context;
    private List<CommentFirstBean> list;
    /**
     * Overwritten on every getView call, so it only refers to the grid adapter of the most
     * recently bound row.
     */
    private CommentImgListAdapter adapter;

    public CommentListAdapter(Context context, List<CommentFirstBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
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
            view = View.inflate(context, R.layout.comment_first_lis_item, null);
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
        // Hides the divider under the last row only; the else branch resets recycled views that
        // were last before.
        if (getCount() - 1 == i) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Fresh grid adapter per bind from this bean's image list, so a recycled grid never shows
        // another row's images.
        adapter = new CommentImgListAdapter(context, list.get(i).getImglist());
        holder.imgGv.setAdapter(adapter);
        Glide.with(context).load(list.get(i).getHeadimg()).into(holder.img);
        holder.name.setText(list.get(i).getUname());
        holder.time.setText(list.get(i).getCreatetime());
        holder.contextTv.setText(list.get(i).getContent());
        // + "" turns the numbers into strings; passing a bare int to setText would be taken as a
        // string resource id.
        holder.commentNum.setText(list.get(i).getReadnum() + "");
        holder.goodNum.setText(list.get(i).getFabulous() + "");
        // Liked state picks both the icon and the count colour; both branches set both, so
        // recycled rows are fully reset.
        if (list.get(i).isIsfabulous()) {
            holder.goodImg.setImageResource(R.mipmap.sc_is);
            holder.goodNum.setTextColor(ContextCompat.getColor(context, R.color.color_s));
        } else {
            holder.goodImg.setImageResource(R.mipmap.sc_no);
            holder.goodNum.setTextColor(ContextCompat.getColor(context, R.color.color_n));
        }

        holder.imgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the viewer with the image string at the tapped grid position of this row's
                // bean.
                context.startActivity(new Intent().setClass(context, BigImageActivity.class)
                        .putExtra("image", list.get(i).getImglist().get(position)));
            }
        });
        // Both the whole row and the comment area open the details screen with the same extra; the
        // comment area has its own listener because it is a clickable child inside the row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Gson gson = new Gson();
                    Intent intent = new Intent();
                    intent.setClass(context, CommentDetailsActivity.class);
                    // The cast selects the Serializable putExtra overload; the current bean is
                    // passed, including any local like toggle made since the list was loaded.
                    intent.putExtra("topic_relevant", (Serializable) list.get(i));
                    context.startActivity(intent);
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
                    intent.putExtra("topic_relevant", (Serializable) list.get(i));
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
                    // saved, and this bean's id.
                    HttpHelper.Get(HttpHelper.ddbUrl + "/imm/thump.php?sid=" +
                            SharedPreferenceHelper.getString(context, "sid", "") + "&topicid="
                            + list.get(i).getId(), new HttpHelper.RestResult() {

                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                            // Only a response code of "0" counts as success. The count moves
                            // opposite to the current flag before the flag flips: 5 and not liked
                            // becomes 6 and liked, and a second success returns it to 5 and not
                            // liked.
                            if (jsonNode.toString("code", "").equals("0")) {
                                if (list.get(i).isIsfabulous()) {
                                    list.get(i).setFabulous((list.get(i).getFabulous() - 1));
                                } else {
                                    list.get(i).setFabulous(list.get(i).getFabulous() + 1);
                                }
                                list.get(i).setIsfabulous(!list.get(i).isIsfabulous());
                                // Redraw so this row rereads the changed bean.
                                notifyDataSetChanged();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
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
