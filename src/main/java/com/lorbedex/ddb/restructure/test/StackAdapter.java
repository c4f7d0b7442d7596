/*
 * Turns each SheyingBean in the list into an item_stack_card view showing its name and money. The
 * adapter keeps the caller's list, so changes to that list appear only after the caller notifies
 * the adapter.
 */
package com.lorbedex.ddb.restructure.test;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealBean;

import java.util.List;

/**
 * One card a set meal, with its name and price, for a StackLayoutManager. The list is held by
 * reference.
 */
public class StackAdapter extends RecyclerView.Adapter<StackAdapter.ViewHolder> {
    private final List<PhotographySetMealBean.SheyingBeanX.SheyingBean> list;

    public StackAdapter(List<PhotographySetMealBean.SheyingBeanX.SheyingBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView attaches the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stack_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position always lies in 0..getItemCount()-1, so list is non-null whenever this method
        // runs.
        PhotographySetMealBean.SheyingBeanX.SheyingBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.price.setText(bean.getMoney());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder is then never called, so list.get is never
        // reached with a null list.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.stack_card_name);
            price = itemView.findViewById(R.id.stack_card_price);
        }
    }
}
