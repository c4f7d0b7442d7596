/*
 * Binds a list of SEvaluateBean into RecyclerView rows inflated from item_comment_photo: name,
 * add_time and content go straight into three TextViews, and Glide loads headimg into the
 * ImageView. Nothing is formatted, so add_time shows exactly as the bean holds it.
 */
package com.lorbedex.ddb.restructure.photography.adapter;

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
import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealDetailsBean;

import java.util.List;

/**
 * Reviews of a photography package on its detail screen: head picture, name, date and text (rows
 * as in CommentPhotoAdapter).
 */
public class SetMealPlAdapter extends RecyclerView.Adapter<SetMealPlAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; a null list yields zero rows through getItemCount.
     */
    private List<PhotographySetMealDetailsBean.SEvaluateBean> list;

    public SetMealPlAdapter(Context context, List<PhotographySetMealDetailsBean.SEvaluateBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ViewHolder looks up the comment_photo_head, _name, _time and _content ids, so they
        // must stay in this layout; otherwise findViewById returns null and binding fails.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PhotographySetMealDetailsBean.SEvaluateBean item = list.get(position);
        holder.name.setText(item.getName());
        holder.time.setText(item.getAdd_time());
        holder.content.setText(item.getContent());
        // default_new_icon covers the head picture while loading and replaces it when the load
        // fails, e.g. for a null headimg.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_new_icon).error(R.mipmap.default_new_icon);
        Glide.with(context).load(item.getHeadimg()).apply(options).into(holder.head);
    }

    @Override
    public int getItemCount() {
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
