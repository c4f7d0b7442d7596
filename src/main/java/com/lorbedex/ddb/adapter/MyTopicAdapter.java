/*
 * Backs a list of topic posts, each row showing the author photo, name, publish time, a hot
 * marker, text and an image grid, plus an optional delete control; tapping a row opens the detail
 * screen. Both getCount and getView switch an outside empty-state view on or off by list size.
 * Deleting sends a GET request with the stored session id and the topic id, and on code "0"
 * removes the post from the caller's own list and refreshes. Rows reuse inflated views through a
 * ViewHolder kept in the view tag.
 */
package com.lorbedex.ddb.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.TopicDetailsActivity;
import com.lorbedex.ddb.bean.TopicBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyTopicAdapter extends BaseAdapter{
    private Context context;
    /**
     * The caller's list object is stored as passed, so a successful delete removes the post from
     * that same list.
     */
    private List<TopicBean> list;
    private List<String> stringList;
    /**
     * Replaced on every getView call with a new adapter for that row's images, so it only ever
     * holds the one built last.
     */
    private TopicPictureAdapter pictureAdapter;
    /**
     * A value of 0 shows the delete control on every row; any other value hides it.
     */
    private int isDelete;
    /**
     * Empty-state view outside the list: visible when the list has no posts, gone otherwise.
     */
    private TextView isHave;

    public MyTopicAdapter(Context context, List<TopicBean> list,int is_delete, TextView isHave) {
        this.list = list;
        this.context = context;
        this.isDelete = is_delete;
        this.isHave = isHave;
        this.stringList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // The list view calls getCount whenever it redraws, so after the last post is deleted the
        // size drops to 0 and the empty-state view appears.
        if (list.size() <= 0) {
            isHave.setVisibility(View.VISIBLE);
        } else {
            isHave.setVisibility(View.GONE);
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        stringList.clear();
        ViewHolder holder;
        // First use inflates the row layout with no parent and caches the child views in a holder;
        // a recycled row gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_topic_item_layout, null);
            holder.userIconCiv = (CircleImageView) convertView.findViewById(R.id.user_icon_civ);
            holder.babyUserNameTv = (TextView) convertView.findViewById(R.id.baby_user_name_tv);
            holder.showTimeTv = (TextView) convertView.findViewById(R.id.show_time_tv);
            holder.isHotIv = (ImageView) convertView.findViewById(R.id.is_hot_iv);
            holder.detailsShowTv = (TextView) convertView.findViewById(R.id.details_show_tv);
            holder.topicPictureMgv = (MyGridView) convertView.findViewById(R.id.topic_picture_mgv);
            holder.delRl = (RelativeLayout) convertView.findViewById(R.id.del_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (list.size() <= 0) {
            isHave.setVisibility(View.VISIBLE);
        } else {
            isHave.setVisibility(View.GONE);
        }

        if (isDelete == 0) {
            holder.delRl.setVisibility(View.VISIBLE);
        } else {
            holder.delRl.setVisibility(View.GONE);
        }

        // The listener is set again on every bind so that it captures this row's position; a
        // recycled view would otherwise keep the listener for an earlier row.
        holder.delRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("确定删除这条帖子吗？ ");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The session id comes from shared preferences, or an empty string if none
                        // is stored, and the topic id comes from the post at the position captured
                        // at bind time.
                        HttpHelper.Get(HttpHelper.ddbUrl + "imm/deltopic.php?sid=" +
                                        SharedPreferenceHelper.getString(context,"sid","")+
                                        "&topicid=" + list.get(position).getTopicid(),
                                new HttpHelper.RestResult() {
                                    @Override
                                    public void doReady(Request request, JsonHelper.JsonNode node) {
                                        String scode=node.toString("code","");
                                        // Only a response code of "0" removes the post; any other
                                        // code leaves the list unchanged and shows nothing. The
                                        // refresh rebinds the rows, so later posts get the new,
                                        // lower positions.
                                        if(scode.equals("0")){
                                            list.remove(position);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                });
                builder.create().show();
            }
        });

        // An empty string and the literal text "null" both count as no photo and show the default
        // icon. Otherwise Glide loads the image center-cropped and skips its memory cache.
        if (list.get(position).getUserphoto().equals("")
                || list.get(position).getUserphoto().equals("null")) {
            holder.userIconCiv.setImageResource(R.mipmap.baby_icon_default);
        } else {
            Glide.with(context).asBitmap().load(list.get(position).getUserphoto())
                    .apply(new RequestOptions().centerCrop().skipMemoryCache(true))
                    .into(holder.userIconCiv);
        }
        // The hot marker shows only when the value is exactly "true".
        if (list.get(position).getIshot().equals("true") ) {
            holder.isHotIv.setVisibility(View.VISIBLE);
        } else {
            holder.isHotIv.setVisibility(View.GONE);
        }
        // An empty or "null" name shows an anonymous-user placeholder instead.
        if (list.get(position).getUsername().equals("")
                || list.get(position).getUsername().equals("null")) {
            holder.babyUserNameTv.setText("匿名用户");
        } else {
            holder.babyUserNameTv.setText(list.get(position).getUsername());
        }
        if (list.get(position).getPublishtime().equals("")
                || list.get(position).getPublishtime().equals("null")) {
            holder.showTimeTv.setText("未找到时间");
        } else {
            holder.showTimeTv.setText(list.get(position).getPublishtime());
        }
        if (list.get(position).getPublishtime().equals("")) {
            holder.isHotIv.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getSubstance().equals("")
                || list.get(position).getSubstance().equals("null")) {
            holder.detailsShowTv.setText("内容不翼而飞了");
        } else {
            holder.detailsShowTv.setText(list.get(position).getSubstance());
        }
        // Both branches build a new picture adapter. The grid is set to the current row's images
        // even when it is hidden, so a recycled grid never keeps the pictures of an earlier row.
        if (list.get(position).getImages().size()
                > 0) {
            holder.topicPictureMgv.setVisibility(View.VISIBLE);
            pictureAdapter = new TopicPictureAdapter(context, list.get(position).getImages());
            pictureAdapter.notifyDataSetChanged();
        } else {
            holder.topicPictureMgv.setVisibility(View.GONE);
            pictureAdapter = new TopicPictureAdapter(context, list.get(position).getImages());
            pictureAdapter.notifyDataSetChanged();
        }
        holder.topicPictureMgv.setAdapter(pictureAdapter);
        // A tap passes the whole TopicBean to TopicDetailsActivity under the extra key
        // "topic_relevant".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, TopicDetailsActivity.class);
                intent.putExtra("topic_relevant", list.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the child views of one row layout so that rebinding skips the findViewById lookups.
     */
    class ViewHolder {
        CircleImageView userIconCiv;
        TextView babyUserNameTv;
        TextView showTimeTv;
        ImageView isHotIv;
        TextView detailsShowTv;
        MyGridView topicPictureMgv;
        RelativeLayout delRl;
    }
}
