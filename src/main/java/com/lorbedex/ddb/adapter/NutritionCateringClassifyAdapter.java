/*
 * Lists every package node from the given list, one row per node, each with its price, a
 * sold-count label and a nested NutritionCateringDetailsAdapter of its items. The chosen row, held
 * in choose and starting at 0, shows a tick; tapping a row's header moves the choice and redraws
 * all rows. While the chosen row is bound, it pushes its price and index into
 * ChoiceNutritionCateringActivity's price view and chooseNum field. The activity is therefore
 * updated only when that row is drawn.
 */
package com.lorbedex.ddb.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ChoiceNutritionCateringActivity;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.List;

public class NutritionCateringClassifyAdapter extends BaseAdapter {
    private List<JsonHelper.JsonNode> list;
    private ChoiceNutritionCateringActivity context;
    private NutritionCateringDetailsAdapter adapter;
    /**
     * Starts at 0, so the first package is shown as chosen before any tap.
     */
    private int choose = 0;
    private int num;
    private String price;

    public NutritionCateringClassifyAdapter(ChoiceNutritionCateringActivity context, List<JsonHelper.JsonNode> list) {
        this.context = context;
        this.list = list;
    }

    public void choiceItemNum(int num) {
        this.num = num;
    }

    @Override
    public int getCount() {
        if (list != null && list.size() > 0) {
            return list.size();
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.nutrition_catering_classify_layout, null);
            holder.detailsTitleRl = convertView.findViewById(R.id.details_title_rl);
            holder.detailsPackageTypeTv = convertView.findViewById(R.id.details_package_type_tv);
            holder.nutritionCateringDetailsMlv = convertView.findViewById(R.id.nutrition_catering_details_mlv);
            holder.isChoiceIv = convertView.findViewById(R.id.is_choice_iv);
            holder.numDetailsPackageTypeTv = convertView.findViewById(R.id.num_details_package_type_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        try {
                // The title uses the price text before the first dot, e.g. "58.00" becomes
                // "58元套餐".
                holder.detailsPackageTypeTv.setText(list.get(position).get(0).toString("price","").split("\\.")[0] + "元套餐");

            // An empty count or the exact text "0" shows the unsold label; any other value, e.g.
            // "12", shows "（12人已购买）" with full-width brackets.
            if (list.get(position).get(0).toString("count","").equals("") || list.get(position).get(0).toString("count","") == null || list.get(position).get(0).toString("count","").equals("0")) {
                holder.numDetailsPackageTypeTv.setText("(暂未售出)");
            } else {
                holder.numDetailsPackageTypeTv.setText("（" + list.get(position).get(0).toString("count","") + "人已购买）");
            }
            price = list.get(position).get(0).toString("price","").split("\\.")[0];

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hidden first and set again below, so a recycled row never keeps another row's tick.
        holder.isChoiceIv.setVisibility(View.INVISIBLE);
        holder.detailsTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the choice index changes here; the redraw then runs the chosen-row branch,
                // which updates the activity.
                choose = position;
                notifyDataSetChanged();
            }
        });

        if (choose == position) {
            holder.isChoiceIv.setVisibility(View.VISIBLE);
            try {
                // Writes e.g. "58元" into the activity's price view and the chosen index into
                // chooseNum.
                context.price.setText(list.get(position).get(0).toString("price","").split("\\.")[0] + "元");
                context.chooseNum = choose;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.isChoiceIv.setVisibility(View.INVISIBLE);
        }


        // Rebuilt on each bind so the nested list matches the node at this position, even in a
        // recycled row.
        adapter = new NutritionCateringDetailsAdapter(context, list.get(position));
        holder.nutritionCateringDetailsMlv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return convertView;
    }

    class ViewHolder {
       ImageView isChoiceIv;

        RelativeLayout detailsTitleRl;

        TextView numDetailsPackageTypeTv;
        TextView detailsPackageTypeTv;
        MyListView nutritionCateringDetailsMlv;
    }
}
