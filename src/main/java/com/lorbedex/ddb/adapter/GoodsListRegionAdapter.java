/*
 * Shows product entries in a RecyclerView, one goods_list_item row per ProductBean.
 * onCreateViewHolder always builds a OneViewHolder, and onBindViewHolder passes the bean at the
 * bound position to its setData, which fills in the image, title, subtitle, formatted price and
 * two tags. The constructor stores the caller's list reference, so later changes to that list show
 * up once the adapter is notified. Only rows bound after setOnItemClickListener is called get a
 * click handler, and it reports the row view and its current layout position.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.SelectedBean;
import com.lorbedex.ddb.view.TagCloudViewPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListRegionAdapter extends RecyclerView.Adapter<GoodsListRegionAdapter.BaseViewHolder> {

    private Context context;
    /**
     * Backing data shared with the caller; a null list reports zero rows through getItemCount.
     */
    private List<SelectedBean.ProductBean> list;
    private OnItemClickListener onItemClickListener;

    public GoodsListRegionAdapter(Context context, List<SelectedBean.ProductBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type maps to the same layout and holder, so viewType is never consulted.
        return new GoodsListRegionAdapter.OneViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.goods_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position));
        // With no listener set, rows are bound without any click handler and keep none until they
        // are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens rather than captured at
                    // bind time, so the reported index matches where the row currently sits even
                    // after items shift.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Base holder whose setData does nothing; OneViewHolder overrides it, so onBindViewHolder can
     * bind without knowing the concrete holder type.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(SelectedBean.ProductBean bean) {
        }

    }

    private class OneViewHolder extends BaseViewHolder {

        private ImageView goodsIcon;
        private TextView goodsDetailTitle;
        private TextView goodsDetailContext;
        private TextView goodsPriceSelected;
        private TagCloudViewPoint goodsLabelNormalTag;

        public OneViewHolder(View itemView) {
            super(itemView);
            goodsIcon = itemView.findViewById(R.id.goods_icon);
            goodsDetailTitle = itemView.findViewById(R.id.goods_detail_title);
            goodsDetailContext = itemView.findViewById(R.id.goods_detail_context);
            goodsPriceSelected = itemView.findViewById(R.id.goods_price_selected);
            goodsLabelNormalTag = itemView.findViewById(R.id.goods_label_normalTag);
        }

        @Override
        void setData(SelectedBean.ProductBean bean) {
            // A null bean leaves the recycled row showing whatever its previous binding set.
            if (bean != null) {
                Glide.with(context).load(bean.getImage()).into(goodsIcon);
                goodsDetailTitle.setText(bean.getName());
                goodsDetailContext.setText(bean.getMeta_title());
                // The price gets the yuan sign and two decimals from m2, e.g. 12.5 becomes ¥12.50.
                goodsPriceSelected.setText("¥" + m2(bean.getPrice()));
                List<String> stringList = new ArrayList<>();
                stringList.add(bean.getStore());
                stringList.add("辣妈推荐商品");
                // The store name becomes tag 0 and the fixed text becomes tag 1. The map below
                // sends false for position 0 and true for 1 to setTagsByPosition, and then the two
                // children get green and red backgrounds, which needs at least two children in the
                // tag view.
                goodsLabelNormalTag.setTags(stringList);
                HashMap<Integer, Boolean> integerBooleanHashMap = new HashMap<>();
                integerBooleanHashMap.put(0, false);
                integerBooleanHashMap.put(1, true);
                goodsLabelNormalTag.setTagsByPosition(integerBooleanHashMap, stringList);
                goodsLabelNormalTag.getChildAt(0).setBackgroundResource(R.drawable.bg_grow_add_green_5);
                goodsLabelNormalTag.getChildAt(1).setBackgroundResource(R.drawable.bg_grow_add_red_yuan_5);
            }
        }

    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * The pattern #0.00 keeps at least one integer digit and exactly two decimals, so 0.5 gives
     * 0.50 and 3 gives 3.00; rounding uses DecimalFormat's default HALF_EVEN mode.
     */
    public String m2(double price) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(price);
    }

}
