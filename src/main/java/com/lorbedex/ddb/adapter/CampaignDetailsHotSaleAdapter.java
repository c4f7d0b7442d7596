/*
 * Builds one product cell for each hot-sale item of a campaign: a square image, a name, a
 * description, a price, and a strip of two tags. The first tag is the item's store and the second
 * a fixed label. Tapping a cell opens ShoppingGoodsDetailsActivity with the product id and type as
 * string extras. The image side is computed once, in the constructor, and applied on every bind.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ShoppingGoodsDetailsActivity;
import com.lorbedex.ddb.bean.CampaignDetailsBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.view.TagCloudViewPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 活动详情的热销商品的Adapter
 */

public class CampaignDetailsHotSaleAdapter extends BaseAdapter {
    private Context context;
    private List<CampaignDetailsBean.HotsalesBean> beanList;
    /**
     * Side in pixels of the square product image. It is half of the screen width minus
     * dip2px(context, 40); e.g. a width of 1080 and a dip2px result of 120 give (1080 - 120) / 2 =
     * 480.
     */
    int width;

    public CampaignDetailsHotSaleAdapter(Context context, List<CampaignDetailsBean.HotsalesBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException when the adapter is built.
        width = (AndroidHelper.getWidth((Activity) context) - AndroidHelper.dip2px(context, 40)) / 2;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public CampaignDetailsBean.HotsalesBean getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.campaign_details_products_item, null);
            holder.productsIcon = (ImageView) convertView.findViewById(R.id.products_icon);
            holder.productsDetailTitle = (TextView) convertView.findViewById(R.id.products_detail_title);
            holder.productsDetailContext = (TextView) convertView.findViewById(R.id.products_detail_context);
            holder.productsPriceSelected = (TextView) convertView.findViewById(R.id.products_price_selected);
            holder.productsLabelNormalTag = (TagCloudViewPoint) convertView.findViewById(R.id.products_label_normalTag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Replaces the icon's layout params with width by width on every bind, so the image is
        // always square at the size computed in the constructor.
        holder.productsIcon.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        Glide.with(context).load(getItem(position).getImage()).into(holder.productsIcon);
        holder.productsDetailTitle.setText(getItem(position).getName());
        holder.productsDetailContext.setText(getItem(position).getMeta_description());
        // Promoted items show sellprice and all others show price, both prefixed with ¥.
        if (getItem(position).isIspromotion()) {
            holder.productsPriceSelected.setText("¥" + getItem(position).getSellprice());
        } else {
            holder.productsPriceSelected.setText("¥" + getItem(position).getPrice());
        }
        // List order fixes the tag positions used below: index 0 is the store and index 1 the
        // fixed label.
        List<String> list = new ArrayList<>();
        list.add(getItem(position).getStore());
        list.add("辣妈推荐商品");
        holder.productsLabelNormalTag.setTags(list);
        // The keys follow the list indices above: position 1, the fixed label, is marked true and
        // position 0, the store, false.
        HashMap<Integer, Boolean> selectedMap = new HashMap<>();
        selectedMap.put(0, false);
        selectedMap.put(1, true);
        holder.productsLabelNormalTag.setTagsByPosition(selectedMap, list);
        // Reaching the children by index requires the tag view to have at least two children after
        // the tags were set. These backgrounds are applied last, so they replace whatever the
        // earlier calls gave those two children.
        holder.productsLabelNormalTag.getChildAt(0).setBackgroundResource(R.drawable.bg_grow_add_green_5);
        holder.productsLabelNormalTag.getChildAt(1).setBackgroundResource(R.drawable.bg_grow_add_red_yuan_5);
        // A new listener is set on each bind. It reads the item at the captured position when
        // clicked, so a recycled view opens the product it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ShoppingGoodsDetailsActivity.class);
                intent.putExtra("product_Id", getItem(position).getProduct_id() + "");
                intent.putExtra("type", getItem(position).getType() + "");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        //商品图片
        ImageView productsIcon;
        //标题
        TextView productsDetailTitle;
        //内容
        TextView productsDetailContext;
        //现在的价格
        TextView productsPriceSelected;
        //标签
        TagCloudViewPoint productsLabelNormalTag;
    }

}
