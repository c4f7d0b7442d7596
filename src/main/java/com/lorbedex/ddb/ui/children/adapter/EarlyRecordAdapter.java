/*
 * A BaseAdapter that shows one row per daily record. getView inflates a row, or reuses a recycled
 * one, and caches its ViewHolder in the view's tag. It then fills the day name and six text fields
 * from the item at that position and sets a background color chosen by position.
 */
package com.lorbedex.ddb.ui.children.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.children.entity.ChildrenThirdStageChildrenNext;

import java.util.List;

public class EarlyRecordAdapter extends BaseAdapter {
    /**
     * The caller's list is stored as given, so later changes to it show up once the adapter is
     * told to redraw. A null list gives a count of 0.
     */
    private List<ChildrenThirdStageChildrenNext> list;
    private Context context;


    public EarlyRecordAdapter(Context context, List<ChildrenThirdStageChildrenNext> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public ChildrenThirdStageChildrenNext getItem(int position) {

        // The position is used as a direct index; a value outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item when the list is reordered.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new row is inflated and bound
        // once.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.early_record_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets recycled rows skip the id lookups on later calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ChildrenThirdStageChildrenNext item = list.get(position);

        holder.dayNum.setText(list.get(position).getDayName());
        // Positions 1 and 5 use birth_title, 3 uses pink_stroke, and 0 uses white. All other
        // positions set no color, so a recycled row keeps the color of its earlier position. For
        // example, a row first drawn at 3 (pink) and reused at 4 stays pink.
        switch (position) {
            case 1:
                holder.bgLl.setBackgroundColor(ContextCompat.getColor(context, R.color.birth_title));
                holder.dayNum.setBackgroundColor(ContextCompat.getColor(context, R.color.birth_title));
                break;
            case 3:
                holder.bgLl.setBackgroundColor(ContextCompat.getColor(context, R.color.pink_stroke));
                holder.dayNum.setBackgroundColor(ContextCompat.getColor(context, R.color.pink_stroke));
                break;
            case 5:
                holder.bgLl.setBackgroundColor(ContextCompat.getColor(context, R.color.birth_title));
                holder.dayNum.setBackgroundColor(ContextCompat.getColor(context, R.color.birth_title));
                break;
        }
        // The switch has no case 0, so the order of the two checks does not change the result.
        if (position == 0) {
            holder.bgLl.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.dayNum.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        }
        /*喂养方式*/
        holder.thirdChildrenNextFeedTypeRg.setText(item.getThirdChildrenNextFeedTypeRg());
        /*每日吃奶*/
        holder.thirdChildrenNextEatMilkNumTv.setText(item.getThirdChildrenNextEatMilkNumTv());
        /*每日排尿*/
        holder.thirdChildrenNextUrineNumTv.setText(item.getThirdChildrenNextUrineNumTv());
        /*每日大便*/
        holder.thirdChildrenNextShitNumTv.setText(item.getThirdChildrenNextShitNumTv());
        /*体重*/
        holder.thirdChildrenNextWeightEt.setText(item.getThirdChildrenNextWeightEt());
        /*皮肤有无发黄*/
        holder.thirdChildrenNextSkinYellowRg.setText(item.getThirdChildrenNextSkinYellowRg());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.day_num)
        TextView dayNum;
        @BindView(R.id.third_children_next_feed_type_rg)
        TextView thirdChildrenNextFeedTypeRg;
        @BindView(R.id.third_children_next_eat_milk_num_tv)
        TextView thirdChildrenNextEatMilkNumTv;
        @BindView(R.id.third_children_next_urine_num_tv)
        TextView thirdChildrenNextUrineNumTv;
        @BindView(R.id.third_children_next_shit_num_tv)
        TextView thirdChildrenNextShitNumTv;
        @BindView(R.id.third_children_next_weight_et)
        TextView thirdChildrenNextWeightEt;
        @BindView(R.id.third_children_next_skin_yellow_rg)
        TextView thirdChildrenNextSkinYellowRg;
        @BindView(R.id.bg_ll)
        LinearLayout bgLl;

        ViewHolder(View view) {
            // The Unbinder that bind returns is not kept, so the fields stay set for as long as
            // the holder lives.
            ButterKnife.bind(this, view);
        }
    }
}
