/*
 * Lists the dishes of a catering plan from a JSON node, one row per child, each with the dish name
 * and a meal label chosen by its period code. getCount asks the node for its child count, and each
 * bind reads the child at that position. Any exception while reading a child is printed, and the
 * row keeps whatever text its recycled views already had.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

public class NutritionCateringDetailsAdapter extends BaseAdapter {

    private Context context;
    private JsonHelper.JsonNode jsonNode;

    public NutritionCateringDetailsAdapter(Context context, JsonHelper.JsonNode jsonNode) {
        this.context = context;
        this.jsonNode = jsonNode;
    }

    @Override
    public int getCount() {
        // A null node gives no rows.
        if (null == jsonNode) {
            return 0;
        } else {
            return jsonNode.getCount();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nutrition_catering_details, null);
            viewHolder.cateringDetailsNameTv = convertView.findViewById(R.id.catering_details_name_tv);
            viewHolder.cateringDetailsTypeTv = convertView.findViewById(R.id.catering_details_type_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            viewHolder.cateringDetailsNameTv.setText(jsonNode.get(position).toString("name", ""));
            // Period "1" maps to breakfast, "2" to lunch and "3" to dinner, and "4", "5" and "6"
            // all map to the snack label 间餐. Any other code, including the empty default, leaves
            // the type text untouched, so a recycled row may still show the previous row's label.
            switch (jsonNode.get(position).toString("period", "")) {
                case "1":
                    viewHolder.cateringDetailsTypeTv.setText("早餐");
                    break;
                case "2":
                    viewHolder.cateringDetailsTypeTv.setText("午餐");
                    break;
                case "3":
                    viewHolder.cateringDetailsTypeTv.setText("晚餐");
                    break;
                case "4":
                    viewHolder.cateringDetailsTypeTv.setText("间餐");
                    break;
                case "5":
                    viewHolder.cateringDetailsTypeTv.setText("间餐");
                    break;
                case "6":
                    viewHolder.cateringDetailsTypeTv.setText("间餐");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Views found once per inflated row and stored as the row's tag for reuse.
     */
    class ViewHolder {
        TextView cateringDetailsNameTv;
        TextView cateringDetailsTypeTv;
    }
}
