/*
 * Shows the pictures of a list of PhotographySetMealBean ZsBean items in a RecyclerView: each
 * item_set_meal_tj row holds one ImageView, and binding passes the item's pic address to Glide.
 */
package com.lorbedex.ddb.restructure.photography.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealBean;

import java.util.List;

/**
 * Sample pictures of a photography package in a horizontal strip.
 */
public class SetMealTjAdapter extends RecyclerView.Adapter<SetMealTjAdapter.ViewHolder> {
    private Context context;
    /**
     * This ZsBean is the one nested under PhotographySetMealBean; PhotographySetMealDetailsBean
     * has its own ZsBean of the same shape, which is a different type and cannot be passed here.
     */
    private List<PhotographySetMealBean.SheyingBeanX.SheyingBean.ZsBean> list;

    public SetMealTjAdapter(Context context, List<PhotographySetMealBean.SheyingBeanX.SheyingBean.ZsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_set_meal_tj, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PhotographySetMealBean.SheyingBeanX.SheyingBean.ZsBean item = list.get(position);
        // No placeholder or error image is set, and Glide cancels any earlier load on the reused
        // ImageView.
        Glide.with(context).load(item.getPic()).into(holder.img);

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.set_meal_tj_img);
        }
    }
}
