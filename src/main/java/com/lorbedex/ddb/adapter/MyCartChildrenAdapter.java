/*
 * Renders the products of one store inside a cart row: selection icon, image, name, price, a
 * quantity stepper, the stock count and an attribute summary. Each click on the selection icon
 * flips the product's childrenIsChoice flag. It then scans every product of this store and passes
 * the store index and an all-selected result to allRefresh, so the store-level icon can follow.
 * Quantity changes are written back to the bean as a string, and allMyRefresh lets the activity
 * recompute totals.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MyCartBean;
import com.lorbedex.ddb.selected.SelectedShoppingCartActivity;

import java.util.List;

public class MyCartChildrenAdapter extends BaseAdapter {
    private List<MyCartBean.ProductListBean> listBeans;
    private SelectedShoppingCartActivity context;
    /**
     * Index of this store in MyCartAdapter's list, sent back unchanged in every allRefresh call.
     */
    private int type;

    public MyCartChildrenAdapter(Context context, List<MyCartBean.ProductListBean> listBeans, int type) {
        // The cast requires a SelectedShoppingCartActivity; any other context throws at
        // construction.
        this.context = (SelectedShoppingCartActivity) context;
        this.listBeans = listBeans;
        this.type = type;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.my_cart_children_item, null);
            viewHolder.childrenIs = (ImageView) view.findViewById(R.id.children_is);
            viewHolder.goodsIcon = (ImageView) view.findViewById(R.id.goods_icon);
            viewHolder.goodsName = (TextView) view.findViewById(R.id.goods_name);
            viewHolder.goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            viewHolder.delButtonGoods = (ImageView) view.findViewById(R.id.del_button_goods);
            viewHolder.goodsCount = (TextView) view.findViewById(R.id.goods_count);
            viewHolder.addButtonGoods = (ImageView) view.findViewById(R.id.add_button_goods);
            viewHolder.quantityNum = (TextView) view.findViewById(R.id.quantity_num);
            viewHolder.goodsCategoryName = (TextView) view.findViewById(R.id.goods_category_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // The icon is reset from the bean on every bind because recycled rows keep the previous
        // product's image.
        if (listBeans.get(position).isChildrenIsChoice()) {
            viewHolder.childrenIs.setImageResource(R.mipmap.yes_selet);
        } else {
            viewHolder.childrenIs.setImageResource(R.mipmap.no_selet);
        }
        Glide.with(context).load(listBeans.get(position).getImage()).into(viewHolder.goodsIcon);
        viewHolder.childrenIs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBeans.get(position).isChildrenIsChoice()) {
                    viewHolder.childrenIs.setImageResource(R.mipmap.no_selet);
                    listBeans.get(position).setChildrenIsChoice(false);
                    // The flag starts true and is cleared by any unselected product. With three
                    // products and one cleared, for example, it ends false and the store icon is
                    // unset.
                    boolean flag = true;
                    for (int j = 0; j < listBeans.size(); j++) {
                        if (!listBeans.get(j).isChildrenIsChoice()) {
                            flag = false;
                        }
                    }
                    context.allRefresh(type, flag);
                    notifyDataSetChanged();
                } else {
                    viewHolder.childrenIs.setImageResource(R.mipmap.yes_selet);
                    listBeans.get(position).setChildrenIsChoice(true);
                    // After selecting, the flag is true only if this click completes the store.
                    // With 2 of 3 selected before the click it becomes true; with 1 of 3 it stays
                    // false.
                    boolean flag = true;
                    for (int j = 0; j < listBeans.size(); j++) {
                        if (!listBeans.get(j).isChildrenIsChoice()) {
                            flag = false;

                        }
                    }
                    context.allRefresh(type, flag);
                    notifyDataSetChanged();
                }
            }
        });
        // Promotional products show the special price and a name prefixed with the "限时活动  " label.
        // The span covers offsets 0 to 4, the four label characters, leaving the two spaces and
        // the name unstyled.
        if (listBeans.get(position).isIspromotion()) {
            viewHolder.goodsPrice.setText("¥" + listBeans.get(position).getSpecial_price());
            SpannableString ss = new SpannableString("限时活动  " + listBeans.get(position).getName());
            ss.setSpan(new ClickableSpan() {
                           @Override
                           public void updateDrawState(TextPaint ds) {
                               ds.setColor(Color.WHITE);
                               ds.bgColor = Color.RED;
                               ds.setUnderlineText(false);
                               ds.clearShadowLayer();
                           }

                           @Override
                           public void onClick(View widget) {
                           }
                       }
                    , 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.goodsName.setText(ss);
        } else {
            viewHolder.goodsName.setText(listBeans.get(position).getName());
        }
        // Sets the price for both cases; for promotional items it writes the same special price as
        // the branch above.
        if (listBeans.get(position).isIspromotion()) {
            viewHolder.goodsPrice.setText("¥" + listBeans.get(position).getSpecial_price());
        } else {
            viewHolder.goodsPrice.setText("¥" + listBeans.get(position).getPrice());
        }
        // The quantity is stored as a string on the bean and shown as-is.
        viewHolder.goodsCount.setText(listBeans.get(position).getQuantity());
        viewHolder.delButtonGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is parsed from the displayed text, not the bean, so the text must
                // always hold an integer or Integer.valueOf throws NumberFormatException.
                int mNum = Integer.valueOf(viewHolder.goodsCount.getText().toString());
                // The count never goes below 1: 3 becomes 2, and 1 stays 1. The bean and the
                // activity are updated even when the value did not change.
                if (mNum == 1) {
                    viewHolder.goodsCount.setText("1");
                } else {
                    mNum = mNum - 1;
                    viewHolder.goodsCount.setText(String.valueOf(mNum));
                }
                listBeans.get(position).setQuantity(mNum + "");
                context.allMyRefresh();
            }
        });
        viewHolder.addButtonGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stock limit is parsed from the bean's dbquantity string on every click.
                int mNum = Integer.valueOf(viewHolder.goodsCount.getText().toString());
                // Increments only while the count is below the stock quantity, so stepping up
                // from below stops at the stock; e.g. stock 5 allows 1 through 5.
                if (mNum < Integer.valueOf(listBeans.get(position).getDbquantity())) {
                    mNum = mNum + 1;
                    viewHolder.goodsCount.setText(String.valueOf(mNum));
                    listBeans.get(position).setQuantity(mNum + "");
                    context.allMyRefresh();
                }
            }
        });
        viewHolder.quantityNum.setText("库存数：" + listBeans.get(position).getDbquantity());
        // Each attribute is appended as " name:desc", and trim removes the leading space. Two
        // attributes color:red and size:L give "color:red size:L"; an empty attribute list gives
        // an empty string.
        String attributes = "";
        for (int i = 0; i < listBeans.get(position).getAttributes().size(); i++) {
            attributes = attributes + " " + listBeans.get(position).getAttributes().get(i).getAttribute_name()
                    + ":" + listBeans.get(position).getAttributes().get(i).getAttribute_desc();
        }
        viewHolder.goodsCategoryName.setText(attributes.trim());
        return view;
    }


    /**
     * Caches the child views of one product row.
     */
    public static class ViewHolder {
        ImageView childrenIs;
        ImageView goodsIcon;
        TextView goodsName;
        TextView goodsPrice;
        ImageView delButtonGoods;
        TextView goodsCount;
        ImageView addButtonGoods;
        TextView quantityNum;

        TextView goodsCategoryName;

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
