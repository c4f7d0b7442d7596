/*
 * Shows a list of comments from a JsonHelper.JsonNode, one row per comment with phone, time,
 * bought count and text. Each row also holds a nested grid of that comment's images, run by
 * CommendImageAdapter. The constructor starts with an empty JsonNode so getCount works before
 * setData is first called; setData replaces the whole node and redraws.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.view.MyGridView;

public class CommendAdapter extends BaseAdapter {
    private Context context;
    private JsonHelper.JsonNode jsonNode;

    public CommendAdapter(Context context) {
        this.context = context;
        jsonNode = new JsonHelper.JsonNode();
    }

    @Override
    public int getCount() {
        return jsonNode.getCount();
    }

    @Override
    public Object getItem(int i) {
        try {
            return jsonNode.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The node is replaced by reference; later changes made to it by the caller show up on the
     * next redraw.
     */
    public void setData(JsonHelper.JsonNode jsonNode) {
        this.jsonNode = jsonNode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.commend_item_layout, null);
            // The tag is set before the holder's fields are filled, which is harmless because the
            // same holder object is filled in place right after.
            view.setTag(viewHolder);
            viewHolder.commendItemPhone = (TextView) view.findViewById(R.id.commend_item_phone);
            viewHolder.commendItemDate = (TextView) view.findViewById(R.id.commend_item_date);
            viewHolder.commendItemType = (TextView) view.findViewById(R.id.commend_item_type);
            viewHolder.commendItemCount = (TextView) view.findViewById(R.id.commend_item_count);
            viewHolder.commendItemContent = (TextView) view.findViewById(R.id.commend_item_content);
            viewHolder.commendGridView = (MyGridView) view.findViewById(R.id.commend_gridView);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // An exception stops filling at that point and is printed, and the row keeps the values
        // set so far.
        try {
            viewHolder.commendItemPhone.setText(jsonNode.get(position).toString("phone",""));
            viewHolder.commendItemDate.setText(jsonNode.get(position).toString("time",""));
            // The count line is a fixed prefix followed by the buy field, or the prefix alone when
            // buy is missing.
            viewHolder.commendItemCount.setText("数量：" + jsonNode.get(position).toString("buy",""));
            viewHolder.commendItemContent.setText(jsonNode.get(position).toString("content",""));
            // A fresh image adapter is made from the comment's images node on every bind, so a
            // recycled grid never keeps the previous comment's pictures.
            CommendImageAdapter commendImageAdapter=new CommendImageAdapter(context,jsonNode.get(position).byPath("images",true));
            viewHolder.commendGridView.setAdapter(commendImageAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private class ViewHolder {
        TextView commendItemPhone, commendItemDate, commendItemType, commendItemCount, commendItemContent;
        MyGridView commendGridView;
    }
}
