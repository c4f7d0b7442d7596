/*
 * Lists NameResolutionBean entries, one row per bean, in the detailed_item layout, reusing
 * convertView through a ViewHolder kept in its tag. getView fills the row from getZi, getFanti,
 * getPinyin, getBihua and getWuxing, in that order.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameResolutionBean;

import java.util.List;

public class FormAdapter extends BaseAdapter {
    private List<NameResolutionBean> list;
    private Context context;

    public FormAdapter(Context context, List<NameResolutionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the bean at that position; List.get throws IndexOutOfBoundsException for a position
     * outside the list.
     */
    @Override
    public NameResolutionBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means a new row is inflated and its views cached in the tag;
        // otherwise the cached holder is read back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.detailed_item, null);
            viewHolder.bgLl = convertView.findViewById(R.id.bg_ll);
            viewHolder.dayNum = convertView.findViewById(R.id.day_num);
            viewHolder.thirdChildrenNextFeedTypeRg = convertView.findViewById(R.id.third_children_next_feed_type_rg);
            viewHolder.thirdChildrenNextEatMilkNumTv = convertView.findViewById(R.id.third_children_next_eat_milk_num_tv);
            viewHolder.thirdChildrenNextUrineNumTv = convertView.findViewById(R.id.third_children_next_urine_num_tv);
            viewHolder.thirdChildrenNextShitNumTv = convertView.findViewById(R.id.third_children_next_shit_num_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The TextViews are filled in order from the bean's getters, whatever their ids suggest.
        viewHolder.dayNum.setText(list.get(position).getZi());
        viewHolder.thirdChildrenNextFeedTypeRg.setText(list.get(position).getFanti());
        viewHolder.thirdChildrenNextEatMilkNumTv.setText(list.get(position).getPinyin());
        // Concatenating with "" turns the value into a String, so setText takes it as text and not
        // as a resource id if it is an int.
        viewHolder.thirdChildrenNextUrineNumTv.setText(list.get(position).getBihua()+"");
        // Each replaceAll runs on the output of the one before, swapping single characters in the
        // getWuxing text; a null value throws NullPointerException.
        viewHolder.thirdChildrenNextShitNumTv.setText(list.get(position).getWuxing().replaceAll("金","金").replaceAll("木","绿").replaceAll("水","蓝").replaceAll("火","红").replaceAll("土","褐"));
        return convertView;
    }

    static class ViewHolder {
        TextView dayNum, thirdChildrenNextFeedTypeRg, thirdChildrenNextEatMilkNumTv, thirdChildrenNextUrineNumTv, thirdChildrenNextShitNumTv;
        LinearLayout bgLl;
    }
}
