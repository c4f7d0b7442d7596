/*
 * Shows each package content entry as a card with a title picture, a title and a nested list of
 * its sub-items. OneViewHolder.setData loads the image with Glide and sets the title. It then
 * gives the card's inner RecyclerView a fresh non-scrolling vertical layout manager and a
 * VaccinePackageChildAdapter over the entry's getContent list. Row taps go to the optional item
 * listener with the current layout position.
 */
package com.lorbedex.ddb.restructure.vaccine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccinePackagePurchaseBean;

import java.util.List;

public class VaccinePackageAdapter extends RecyclerView.Adapter<VaccinePackageAdapter.BaseViewHolder> {
    private Context context;
    private List<VaccinePackagePurchaseBean.TaocaiBean.ContentBean> list;
    private OnItemClickListener onItemClickListener;

    public VaccinePackageAdapter(Context context, List<VaccinePackagePurchaseBean.TaocaiBean.ContentBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VaccinePackageAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_vaccine, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Unlike the sibling adapters, setData here takes only the entry, with no position.
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read at tap time through getLayoutPosition, not captured at
                    // bind time.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private RecyclerView listTz;
        private ImageView img;
        private TextView title;

        public OneViewHolder(View view) {
            super(view);
            // item_card_vaccine must contain list_tz, img and title; the lookups happen once per
            // holder and are reused on every rebind.
            listTz = (RecyclerView) view.findViewById(R.id.list_tz);
            img = (ImageView) view.findViewById(R.id.img);
            title = (TextView) view.findViewById(R.id.title);
        }

        @Override
        void setData(VaccinePackagePurchaseBean.TaocaiBean.ContentBean data) {
            if (data != null) {
                Glide.with(context).load(data.getTitle_pic()).into(img);
                title.setText(data.getTitle());

                // Vertical scrolling is switched off so the inner list never scrolls on its own
                // and drags go to the outer list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // A new manager and child adapter are set on every bind because holders are
                // recycled; keeping the previous ones would leave another card's sub-items
                // showing.
                listTz.setLayoutManager(layoutManager);
                // Tells RecyclerView that the inner list's own size does not change when its
                // adapter contents change.
                listTz.setHasFixedSize(true);
                VaccinePackageChildAdapter childAdapter = new VaccinePackageChildAdapter(context, data.getContent());
                listTz.setAdapter(childAdapter);
            }
        }
    }

    /**
     * Base holder with an empty setData; only OneViewHolder is ever created, and it overrides it.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(VaccinePackagePurchaseBean.TaocaiBean.ContentBean data) {

        }
    }

    /**
     * 点击事件对应的接口
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
