/*
 * Shows all users' topics, one TopicBean a row, in the same my_topic_item_layout that
 * MyTopicAdapter uses. getView fills avatar, name, time, hot mark, text and a grid of pictures,
 * and isEmpty supplies fallbacks for missing text. A tap on a row starts TopicDetailsActivity with
 * the bean as an extra. The delete area of the shared layout is hidden on every row. Rows are
 * recycled through a ViewHolder in the tag, so every field and the click listener are set again on
 * each bind.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.TopicDetailsActivity;
import com.lorbedex.ddb.bean.TopicBean;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

/**
 * Vaccination topics of all users: author, time, hot mark, text and pictures; a tap opens the
 * topic. Rows use the same layout as MyTopicAdapter, without the delete button.
 */
public class TopicAdapter extends BaseAdapter {
    private Context context;
    private List<TopicBean> list;

    public TopicAdapter(Context context, List<TopicBean> list) {
        this.context = context;
        this.list = list;
    }

    private static boolean isEmpty(String s) {
        // The text "null" counts as empty as well as null and "", so a field holding the word null
        // also gets the fallback. isEmpty("null") is true, while isEmpty(" ") is false.
        return s == null || s.equals("") || s.equals("null");
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public TopicBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The layout is shared with MyTopicAdapter, so the holder also looks up del_rl even
            // though it is only ever hidden here.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_topic_item_layout, parent, false);
            holder = new ViewHolder();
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
        final TopicBean item = list.get(position);
        // Everybody's topics: nothing here can be deleted.
        holder.delRl.setVisibility(View.GONE);
        // A missing photo shows the bundled default icon. It must be set explicitly, or a reused
        // row would keep the previous author's picture.
        if (isEmpty(item.getUserphoto())) {
            holder.userIconCiv.setImageResource(R.mipmap.baby_icon_default);
        } else {
            Glide.with(context).load(item.getUserphoto()).into(holder.userIconCiv);
        }
        // Comparing from the literal handles a null ishot. Only the exact text "true" shows the
        // mark; "TRUE" or "1" hide it.
        holder.isHotIv.setVisibility("true".equals(item.getIshot()) ? View.VISIBLE : View.GONE);
        // A missing user name shows as 匿名用户, meaning anonymous user. Missing time or text shows as
        // blank.
        holder.babyUserNameTv.setText(isEmpty(item.getUsername()) ? "匿名用户" : item.getUsername());
        holder.showTimeTv.setText(isEmpty(item.getPublishtime()) ? "" : item.getPublishtime());
        holder.detailsShowTv.setText(isEmpty(item.getSubstance()) ? "" : item.getSubstance());
        List<String> images = item.getImages();
        // The grid is hidden when the list is null or empty. A new TopicPictureAdapter is still
        // set, so a reused row drops the previous topic's pictures.
        holder.topicPictureMgv.setVisibility(images != null && images.size() > 0 ? View.VISIBLE : View.GONE);
        holder.topicPictureMgv.setAdapter(new TopicPictureAdapter(context, images));
        // The listener is replaced on every bind. Its inner class captures this call's item, so a
        // reused row opens the topic it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicDetailsActivity.class);
                // putExtra has overloads for Serializable or Parcelable values, so TopicBean must
                // be one of these for the call to compile. The details screen reads it under the
                // key "topic_relevant".
                intent.putExtra("topic_relevant", item);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        CircleImageView userIconCiv;
        TextView babyUserNameTv;
        TextView showTimeTv;
        ImageView isHotIv;
        TextView detailsShowTv;
        MyGridView topicPictureMgv;
        RelativeLayout delRl;
    }
}
