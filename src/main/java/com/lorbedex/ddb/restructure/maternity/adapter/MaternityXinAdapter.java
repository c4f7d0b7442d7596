/*
 * Binds FeelingBean entries to a RecyclerView. Each row shows the writer's name, the comment time
 * and the comment text, and loads the head_img address into an ImageView through Glide. The holder
 * finds its four views once, and onBindViewHolder overwrites all of them, so a reused row keeps
 * nothing from its former item. A null list gives zero items.
 */
package com.lorbedex.ddb.restructure.maternity.adapter;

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
import com.lorbedex.ddb.restructure.maternity.entity.MaternityDetailsBean;

import java.util.List;

/**
 * Experiences users wrote about a maternity centre: head picture, name, date and text.
 */
public class MaternityXinAdapter extends RecyclerView.Adapter<MaternityXinAdapter.ViewHolder> {
    private Context context;
    private List<MaternityDetailsBean.MonthCenterBean.FeelingBean> list;

    public MaternityXinAdapter(Context context, List<MaternityDetailsBean.MonthCenterBean.FeelingBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_maternity_xin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MaternityDetailsBean.MonthCenterBean.FeelingBean item = list.get(position);
        holder.name.setText(item.getName());
        // The time string is shown exactly as the bean holds it; no date parsing or formatting
        // happens here.
        holder.time.setText(item.getComment_time());
        holder.content.setText(item.getComment());
        // The same default icon covers both the wait and a failed load, so a reused row shows the
        // default rather than a former row's picture.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_new_icon).error(R.mipmap.default_new_icon);
        // Glide ties the request to this ImageView, so a new bind replaces any earlier load still
        // running for the same view.
        Glide.with(context).load(item.getHead_img()).apply(options).into(holder.head);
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
            head = (ImageView) itemView.findViewById(R.id.maternity_xin_head);
            name = (TextView) itemView.findViewById(R.id.maternity_xin_name);
            time = (TextView) itemView.findViewById(R.id.maternity_xin_time);
            content = (TextView) itemView.findViewById(R.id.maternity_xin_content);
        }
    }
}
