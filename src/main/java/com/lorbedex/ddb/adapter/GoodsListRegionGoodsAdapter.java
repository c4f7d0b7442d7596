/*
 * Shows product entries in a RecyclerView using the goods_list_item layout, one row per
 * ProductBean. onCreateViewHolder inflates that layout with the adapter's own context and wraps it
 * in a OneViewHolder. onBindViewHolder hands the bean at the position to setData, which shows the
 * image, name, meta title, price and a two-tag strip. The click listener is optional and only
 * applies to rows bound after it is set.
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

public class GoodsListRegionGoodsAdapter extends RecyclerView.Adapter<GoodsListRegionGoodsAdapter.BaseViewHolder> {

    private Context context;
    /**
     * Caller-owned list; getItemCount treats null as empty.
     */
    private List<SelectedBean.ProductBean> list;
    private OnItemClickListener onItemClickListener;

    public GoodsListRegionGoodsAdapter(Context context, List<SelectedBean.ProductBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the stored context rather than the parent's, and attachToRoot is
        // false so the RecyclerView can add the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.goods_list_item, parent, false);
        return new GoodsListRegionGoodsAdapter.OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // Rows bound while no listener is set get no click handler.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position value captured when this row was bound, not the row's
                    // current layout position.
                    onItemClickListener.OnItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * No-op base binding that OneViewHolder overrides, so callers see a single holder type.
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
            // With a null bean nothing is rewritten, so the row keeps the content of its earlier
            // binding.
            if (bean != null) {
                Glide.with(context).load(bean.getImage()).into(goodsIcon);
                goodsDetailTitle.setText(bean.getName());
                goodsDetailContext.setText(bean.getMeta_title());
                // The price goes through Double.valueOf into m2, e.g. 7 prints as ¥7.00.
                goodsPriceSelected.setText("¥" + m2(Double.valueOf(bean.getPrice())));
                List<String> stringList = new ArrayList<>();
                stringList.add(bean.getStore());
                stringList.add("辣妈推荐商品");
                // Tag 0 is the store name and tag 1 is fixed text. The map marks position 0 false
                // and 1 true for setTagsByPosition, and the first two children then get green and
                // red backgrounds.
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
     * Formats with at least one integer digit and exactly two decimals using DecimalFormat's
     * default HALF_EVEN rounding, e.g. 2.5 becomes 2.50.
     */
    public String m2(double price) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(price);
    }

}
