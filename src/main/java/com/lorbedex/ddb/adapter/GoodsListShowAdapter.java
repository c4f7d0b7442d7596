/*
 * Builds one row per order item on the pay screen, each showing delivery details, an editable memo
 * and a nested list of that item's products. The owning context must be a FlowerPayActivity, whose
 * type, shipping_method and shipping_time fields decide which delivery rows appear and what they
 * say. Memo edits are written back into the ItemsBean at the row's position. The index field
 * remembers the last touched memo, so getView can give that field focus again when rows are
 * rebuilt.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.SelectedPayBean;
import com.lorbedex.ddb.selected.FlowerPayActivity;
import com.lorbedex.ddb.view.MyListView;

import java.util.List;

public class GoodsListShowAdapter extends BaseAdapter {

    /**
     * Position of the memo field touched last, or -1 if none has been; getView reads it to restore
     * focus.
     */
    private int index = -1;

    private FlowerPayActivity context;
    private List<SelectedPayBean.OrderBean.ItemsBean> list;

    public GoodsListShowAdapter(Context context, List<SelectedPayBean.OrderBean.ItemsBean> list) {
        // The cast throws ClassCastException for any other Context, so this adapter works only
        // inside FlowerPayActivity.
        this.context = (FlowerPayActivity) context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ItemsPayAdapter adapter;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.goods_list_show_item, null);
            holder.sendMode = convertView.findViewById(R.id.send_mode);
            holder.sendTime = convertView.findViewById(R.id.send_time);
            holder.sendRemarks = convertView.findViewById(R.id.send_remarks);
            holder.goodsShowMessage = convertView.findViewById(R.id.goods_show_message);
            holder.fanshi = convertView.findViewById(R.id.fanshi);
            holder.timeAll = convertView.findViewById(R.id.time_all);
            holder.beizhuKk = convertView.findViewById(R.id.beizhu_kk);
            holder.yyuabn = convertView.findViewById(R.id.yyuabn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only type "1" shows the shipping mode, time and the two other blocks and fills in the
        // shipping texts. Any other type hides all four blocks and leaves those texts untouched.
        if (context.type.equals("1")) {
            holder.fanshi.setVisibility(View.VISIBLE);
            holder.timeAll.setVisibility(View.VISIBLE);
            holder.beizhuKk.setVisibility(View.VISIBLE);
            holder.yyuabn.setVisibility(View.VISIBLE);
            holder.sendMode.setText(context.shipping_method);
            holder.sendTime.setText(context.shipping_time);
        } else {
            holder.fanshi.setVisibility(View.GONE);
            holder.timeAll.setVisibility(View.GONE);
            holder.beizhuKk.setVisibility(View.GONE);
            holder.yyuabn.setVisibility(View.GONE);
        }

        final ViewHolder finalViewHolder = holder;
        // The field shows this item's memo, and typed text is written straight into the item at
        // this position, so it survives scrolling.
        if (holder.remarksWatcher != null) {
            holder.sendRemarks.removeTextChangedListener(holder.remarksWatcher);
        }
        holder.sendRemarks.setText(list.get(position).getMemo());
        holder.remarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setMemo(finalViewHolder.sendRemarks.getText().toString());
            }
        };
        holder.sendRemarks.addTextChangedListener(holder.remarksWatcher);
        holder.sendRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch normally, while index
                // records which row is being edited.
                index = position;
                return false;
            }
        });
        // A new ItemsPayAdapter is built on every bind, so the nested list always shows this
        // item's products.
        holder.goodsShowMessage.setAdapter(new ItemsPayAdapter(context, list.get(position).getProducts()));
        // Focus is cleared on every row and given back only to the row whose position equals
        // index, so a recycled view does not keep focus that belonged to another position.
        holder.sendRemarks.clearFocus();

        if (index != -1 && index == position) {
            holder.sendRemarks.requestFocus();
            holder.sendRemarks.setFocusable(true);
            holder.sendRemarks.setFocusableInTouchMode(true);
        }

        // Puts the cursor at the end of the memo, e.g. for a memo of 4 characters the selection is
        // at 4.
        holder.sendRemarks.setSelection(holder.sendRemarks.getText().length());

        return convertView;
    }

    /**
     * Keeps the row's child views and the memo watcher attached to it. It is stored in the view
     * tag, so recycled rows skip findViewById and can detach that watcher.
     */
    private class ViewHolder {
        TextView sendMode;
        TextView sendTime;
        EditText sendRemarks;
        MyListView goodsShowMessage;
        RelativeLayout fanshi;
        RelativeLayout timeAll;
        LinearLayout beizhuKk;
        LinearLayout yyuabn;
        TextWatcher remarksWatcher;
    }

}
