/*
 * Shows meal package rows from a list of JSON nodes, reading the fields title, describe, image and
 * salenum by name, each with an empty-string default. Each row gets the package title, its
 * description, an image loaded by Glide, and a note on how many have been sold. The list from the
 * constructor is used directly and is read again on every bind.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

import java.util.List;

public class NewNutritionCateringAdapter extends BaseAdapter {
    private Context context;
    private List<JsonHelper.JsonNode> list;

    public NewNutritionCateringAdapter(Context context, List<JsonHelper.JsonNode> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return null != list && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.new_nutrition_catering_item_layout, null);
            viewHolder.itemTitleRl = (RelativeLayout) convertView.findViewById(R.id.item_title_rl);
            viewHolder.itemPackageTypeTv = (TextView) convertView.findViewById(R.id.item_package_type_tv);
            viewHolder.itemPackageIntroduceTv = (TextView) convertView.findViewById(R.id.item_package_introduce_tv);
            viewHolder.itemPackageIntroduceIv = (ImageView) convertView.findViewById(R.id.item_package_introduce_iv);
            viewHolder.itemPackageNumTv = (TextView) convertView.findViewById(R.id.item_package_num_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Because the lookup defaults to an empty string, a missing salenum falls into the first
        // branch just as "" or "0" does and shows the not-yet-sold text. Any other value is
        // wrapped, so salenum "12" shows "(12人购买)".
        if (list.get(position).toString("salenum", "").equals("") || list.get(position).toString("salenum", "") == null || list.get(position).toString("salenum", "").equals("0")) {
            viewHolder.itemPackageNumTv.setText("(暂未售出)");
        } else {
            viewHolder.itemPackageNumTv.setText("(" + list.get(position).toString("salenum", "") + "人购买)");
        }
        // Title and description are rewritten on every bind, so a recycled row never keeps the
        // previous package's text.
        viewHolder.itemPackageTypeTv.setText(list.get(position).toString("title", ""));
        viewHolder.itemPackageIntroduceTv.setText(list.get(position).toString("describe", ""));
        Glide.with(context).load(list.get(position).toString("image", "")).into(viewHolder.itemPackageIntroduceIv);
        return convertView;
    }

    /**
     * Views found once per inflated row and stored as the row's tag for reuse.
     */
    class ViewHolder {
        RelativeLayout itemTitleRl; //标题栏
        TextView itemPackageTypeTv; //套餐类型
        TextView itemPackageIntroduceTv; //介绍
        ImageView itemPackageIntroduceIv; //图标
        TextView itemPackageNumTv; //已售
    }
}
