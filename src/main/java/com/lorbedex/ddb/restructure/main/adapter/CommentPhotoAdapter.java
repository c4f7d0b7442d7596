/*
 * Binds one review per RecyclerView row. The holder finds the four views once, and each bind sets
 * the reviewer's name, date and text and loads the head picture with Glide. The row count follows
 * the list given at construction, which the adapter neither copies nor changes.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyDetailsBean;

import java.util.List;

/**
 * Reviews of a photography package: head picture, name, date and text.
 */
public class CommentPhotoAdapter extends RecyclerView.Adapter<CommentPhotoAdapter.ViewHolder> {
    private Context context;
    private List<BabyPhotographyDetailsBean.EvaluateBean> list;

    public CommentPhotoAdapter(Context context, List<BabyPhotographyDetailsBean.EvaluateBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BabyPhotographyDetailsBean.EvaluateBean item = list.get(position);
        holder.name.setText(item.getName());
        // The date is shown as the server's text, with no parsing.
        holder.time.setText(item.getAdd_time());
        holder.content.setText(item.getContent());
        // Placeholder and error use the same default icon, so a recycled row shows it while
        // loading instead of the previous reviewer's picture, and keeps it when the head picture
        // fails to load.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_new_icon).error(R.mipmap.default_new_icon);
        Glide.with(context).load(item.getHeadimg()).apply(options).into(holder.head);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no reviews.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;
        TextView time;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.comment_photo_head);
            name = (TextView) itemView.findViewById(R.id.comment_photo_name);
            time = (TextView) itemView.findViewById(R.id.comment_photo_time);
            content = (TextView) itemView.findViewById(R.id.comment_photo_content);
        }
    }
}
