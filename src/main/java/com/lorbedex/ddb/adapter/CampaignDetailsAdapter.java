/*
 * Shows a campaign's promotion sections as list rows, each with a header image and a horizontal
 * RecyclerView of that section's products. The outer adapter binds one PromotionBean per row and
 * gives the row a new ProductAdapter over that bean's product list. The inner adapter binds each
 * ListBean to an image, a name, a price and a badge shown only for promoted products. Tapping a
 * product image opens ShoppingGoodsDetailsActivity with the product id as a string extra.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ShoppingGoodsDetailsActivity;
import com.lorbedex.ddb.bean.CampaignDetailsBean;

import java.util.List;

public class CampaignDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<CampaignDetailsBean.PromotionBean> beanList;

    public CampaignDetailsAdapter(Context context, List<CampaignDetailsBean.PromotionBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    /**
     * Returns the bean type rather than Object, so getView reads getImage and getList without
     * casts.
     */
    @Override
    public CampaignDetailsBean.PromotionBean getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row view is inflated and its views looked up only when no recycled view is passed in;
        // otherwise the ViewHolder stored in the tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.campaign_details_item, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.campaign_details_item_img);
            viewHolder.products = (RecyclerView) convertView.findViewById(R.id.campaign_details_item_products);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //加载图片
        Glide.with(context).load(getItem(position).getImage()).into(viewHolder.img);
        //设置products的布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        //设置水平方向
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A new horizontal LinearLayoutManager is created on every bind, recycled rows included,
        // and replaces the one the RecyclerView had.
        viewHolder.products.setLayoutManager(linearLayoutManager);
        //设置适配器
        viewHolder.products.setAdapter(new ProductAdapter(context, getItem(position).getList()));
        return convertView;
    }

    private class ViewHolder {
        ImageView img;
        RecyclerView products;
    }

    //products的适配器
    private class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
        private Context context;
        private List<CampaignDetailsBean.PromotionBean.ListBean> beanList;

        public ProductAdapter(Context context, List<CampaignDetailsBean.PromotionBean.ListBean> beanList) {
            this.context = context;
            this.beanList = beanList;
        }

        @Override
        public ProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null root, the layout_ attributes on the root of the item layout are not
            // applied when it is inflated.
            View v = View.inflate(context, R.layout.campaign_details_item_product_item, null);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            Glide.with(context).load(beanList.get(position).getImage()).into(holder.mImg);
            holder.mName.setText(beanList.get(position).getName());
            // The price is shown after the yuan sign by string concatenation, e.g. a price of 59.9
            // shows "¥59.9".
            holder.mPrice.setText("¥" + beanList.get(position).getPrice());
            // The badge is set both ways because holders are recycled, so a non-promoted product
            // never keeps a badge left by an earlier bind.
            if (beanList.get(position).isIspromotion()) {
                holder.mLimitedActive.setVisibility(View.VISIBLE);
            } else {
                holder.mLimitedActive.setVisibility(View.GONE);
            }
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product id is turned into a String with + "", so the extra "product_Id"
                    // is a String. The position used is the one captured when the holder was
                    // bound.
                    context.startActivity(new Intent(context, ShoppingGoodsDetailsActivity.class).putExtra("product_Id", beanList.get(position).getProduct_id() + ""));
                }
            });
        }

        @Override
        public int getItemCount() {
            return beanList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImg;
            ImageView mLimitedActive;
            TextView mName;
            TextView mPrice;

            /**
             * The four views are looked up once per holder, when it is created, and reused on
             * every later bind.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                mImg = (ImageView) itemView.findViewById(R.id.campaign_details_item_product_item_img);
                mLimitedActive = (ImageView) itemView.findViewById(R.id.campaign_details_item_product_item_limited_active);
                mName = (TextView) itemView.findViewById(R.id.campaign_details_item_product_item_name);
                mPrice = (TextView) itemView.findViewById(R.id.campaign_details_item_product_item_price);
            }
        }
    }
}
