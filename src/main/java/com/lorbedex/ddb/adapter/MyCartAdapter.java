/*
 * Renders one shopping-cart row per store, each holding a store-level select icon, the store name
 * and a nested list of that store's products bound through MyCartChildrenAdapter. Selection state
 * lives on the beans: the store's fatherIsChoice flag and each product's childrenIsChoice flag.
 * Clicking the store icon writes the store's new flag to every product, asks the hosting
 * SelectedShoppingCartActivity to recompute, and redraws. Long-pressing a product asks for
 * confirmation and sends a delete request. The product is removed locally only when the server
 * answers with code "0".
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MyCartBean;
import com.lorbedex.ddb.selected.SelectedShoppingCartActivity;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.List;

import okhttp3.Request;

public class MyCartAdapter extends BaseAdapter {
    /**
     * Held as the concrete activity type so listeners can call its allMyRefresh and getData
     * methods.
     */
    private SelectedShoppingCartActivity context;
    private List<MyCartBean> list;
    /**
     * Reassigned on every getView call, so at any moment it holds the child adapter of the row
     * bound most recently; the store-icon listener reads this field when it fires.
     */
    private MyCartChildrenAdapter adapterChildren;

    public MyCartAdapter(Context context, List<MyCartBean> list) {
        // The cast throws ClassCastException at construction if any context other than
        // SelectedShoppingCartActivity is passed.
        this.context = (SelectedShoppingCartActivity) context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View view;
        // Inflates and caches child views only for a new row; a recycled row reuses the ViewHolder
        // stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.my_cart_item, null);
            viewHolder.fatherIsAll = (ImageView) view.findViewById(R.id.father_is_all);
            viewHolder.managementType = (TextView) view.findViewById(R.id.management_type);
            viewHolder.cartItemChildren = (MyListView) view.findViewById(R.id.cart_item_children);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // When the store flag is set, every product of that store is marked selected before the
        // child adapter is built, so its products render checked.
        if (list.get(position).isFatherIsChoice()) {
            viewHolder.fatherIsAll.setImageResource(R.mipmap.yes_selet);
            for (int j = 0; j < list.get(position).getProduct_list().size(); j++) {
                list.get(position).getProduct_list().get(j).setChildrenIsChoice(true);
            }
        } else {
            viewHolder.fatherIsAll.setImageResource(R.mipmap.no_selet);
        }
        // The store's position is passed as the child adapter's type, which the child hands back
        // through allRefresh to name the store whose products changed.
        adapterChildren = new MyCartChildrenAdapter(context, list.get(position).getProduct_list(), position);
        viewHolder.managementType.setText(list.get(position).getStore_name());
        // Set again on each bind so the listener captures this row's current position rather than
        // one from a recycled view.
        viewHolder.fatherIsAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).isFatherIsChoice()) {
                    viewHolder.fatherIsAll.setImageResource(R.mipmap.yes_selet);
                    list.get(position).setFatherIsChoice(false);
                    for (int i = 0; i < list.get(position).getProduct_list().size(); i++) {
                        list.get(position).getProduct_list().get(i).setChildrenIsChoice(false);
                    }
                } else {
                    viewHolder.fatherIsAll.setImageResource(R.mipmap.no_selet);
                    list.get(position).setFatherIsChoice(true);
                    for (int i = 0; i < list.get(position).getProduct_list().size(); i++) {
                        list.get(position).getProduct_list().get(i).setChildrenIsChoice(true);
                    }
                }
                // The activity recomputes first, then the nested list and this list redraw from
                // the updated flags.
                context.allMyRefresh();
                adapterChildren.notifyDataSetChanged();
                notifyDataSetChanged();
            }
        });
        viewHolder.cartItemChildren.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int itemPosition, long l) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示")
                    .setMessage("  确定要删除该件商品吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The session id comes from shared preferences with an empty default.
                            // Both the store position and the long-pressed itemPosition are
                            // captured when the dialog opens and are reused when the server
                            // replies.
                            String url = HttpHelper.ddbUrl + "shopping/wellchosen/cart/del.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "")
                                    + "&product_id=" + list.get(position).getProduct_list().get(itemPosition).getProduct_id();
                            HttpHelper.Get(url, null, new HttpHelper.RestResult() {
                                @Override
                                public void doReady(Request req, JsonHelper.JsonNode result) {
                                    // The code is compared as the string "0"; any other value
                                    // shows the server's message and leaves the list unchanged.
                                    if (result.toString("code", "").equals("0")) {
                                        // This list is the same product list the child adapter was
                                        // given, so the removal is reflected there as well.
                                        list.get(position).getProduct_list().remove(itemPosition);
                                        context.allMyRefresh();
                                        notifyDataSetChanged();
                                        // This tests the number of stores, not products, so a
                                        // store whose last product was removed stays in the list
                                        // with an empty product list.
                                        if (list.size() == 0) {
                                            context.getData();
                                        }
                                    } else {
                                        Toast.makeText(context, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.create().show();
            return false;
            }
        });
        viewHolder.cartItemChildren.setAdapter(adapterChildren);
        return view;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the store icon, store name and nested product list of one row.
     */
    public static class ViewHolder {
        ImageView fatherIsAll;
        TextView managementType;
        // 嵌套listview的listview
        MyListView cartItemChildren;
    }

}
