/*
 * Lists the priced packages held under one child of a JSON node list, with the child picked by the
 * type index given to the constructor. Each row shows the package price cut to the digits before
 * the decimal point and nests a NutritionCateringDetailsAdapter for its items. A row is
 * highlighted when its position equals the stored selection. Tapping a row reports the type and
 * position to NutritionCateringActivity through setChoose and writes the total into the activity's
 * price view; selectedItemPosition stores a new selection and redraws.
 */
package com.lorbedex.ddb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.NutritionCateringActivity;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.List;

public class NutritionCateringAdapter extends BaseAdapter {
    /**
     * -1 means no package is highlighted until selectedItemPosition is called.
     */
    private int selectedPosition = -1;
    private NutritionCateringActivity context;
    private String price;
    private List<JsonHelper.JsonNode> list;
    private int type;
    private NutritionCateringDetailsAdapter detailsAdapter;
    private boolean state;


    public NutritionCateringAdapter( NutritionCateringActivity context,List<JsonHelper.JsonNode> list,  int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void selectedItemPosition(int selectedPosition,boolean state) {
        this.selectedPosition = selectedPosition;
        // The redraw lets getView apply the highlight and rewrite the activity's total for the new
        // position.
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (list != null && list.size() > 0) {
            // The row count is the number of packages under the node at index type, not the size
            // of the outer list, so the list must hold that index.
            return list.get(type).getCount();
        }
        return 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nutrition_catering, null);
            holder.catering_tv_title_price = (TextView) convertView.findViewById(R.id.catering_tv_title_price);
            holder.nutritionCateringDetailsLv = (MyListView) convertView.findViewById(R.id.nutrition_catering_details_lv);
            holder.cateringSelectedIv = (ImageView) convertView.findViewById(R.id.catering_selected_iv);
            holder.catering_tv_title_layout = (RelativeLayout) convertView.findViewById(R.id.catering_tv_title_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        try {
            // The price comes from the package's first child, and splitting on a literal dot keeps
            // the part before it: "39.90" gives "39" and the title "39元套餐". A missing price gives
            // an empty string and just "元套餐".
            price = list.get(type).get(position).get(0).toString("price","");
            price = price.split("\\.")[0];
            holder.catering_tv_title_price.setText(price + "元套餐");
            // A new details adapter is built on every bind, so the nested list matches this row's
            // package even when the view is recycled.
            detailsAdapter = new NutritionCateringDetailsAdapter(context, list.get(type).get(position));
            holder.nutritionCateringDetailsLv.setAdapter(detailsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every visual property is set in both branches because recycled rows may carry an earlier
        // highlight. The highlighted row also writes the total, e.g. "合计:39元", into the activity's
        // price view each time it is drawn.
        if (selectedPosition == position) {
            holder.catering_tv_title_layout.setBackgroundResource(R.color.gr);
            holder.cateringSelectedIv.setImageResource(R.mipmap.pay_yes);
            holder.catering_tv_title_price.setTextColor(context.getResources().getColor(R.color.white));
            try {
                String pri = list.get(type).get(position).get(0).toString("price","");
                pri = pri.split("\\.")[0];
                context.price.setText("合计:" + pri + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.catering_tv_title_layout.setBackgroundResource(R.color.white);
            holder.cateringSelectedIv.setImageResource(R.mipmap.pay_no);
            holder.catering_tv_title_price.setTextColor(context.getResources().getColor(R.color.black));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is told the type and package position, and the total is also set
                // here directly so it changes at tap time.
                context.setChoose(type, position);
                try {
                    String pri = list.get(type).get(position).get(0).toString("price","");
                    pri = pri.split("\\.")[0];
                    context.price.setText("合计:" + pri + "元");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView catering_tv_title_price;
        MyListView nutritionCateringDetailsLv;
        ImageView cateringSelectedIv;
        RelativeLayout catering_tv_title_layout;
    }
}
