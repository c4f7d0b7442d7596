/*
 * Binds NewBornBean.BabyinfoBean.ScreeningitemBean entries to rows, with the item name in one
 * TextView and its result in the other. getView inflates only when the widget offers no recycled
 * row; otherwise it takes both TextViews from the ViewHolder tag. The list is kept by reference,
 * so a caller that swaps or edits it must call notifyDataSetChanged.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NewBornBean;

import java.util.List;

/**
 * Newborn screening items of the selected baby: item name and its result.
 */
public class InspectionProjectAdapter extends BaseAdapter {
    private Context context;
    private List<NewBornBean.BabyinfoBean.ScreeningitemBean> list;

    public InspectionProjectAdapter(Context context, List<NewBornBean.BabyinfoBean.ScreeningitemBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public NewBornBean.BabyinfoBean.ScreeningitemBean getItem(int position) {
        // Positions at or past getCount() throw from List.get.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inspection_project, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.inspection_project_name);
            holder.result = (TextView) convertView.findViewById(R.id.inspection_project_result);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewBornBean.BabyinfoBean.ScreeningitemBean item = list.get(position);
        holder.name.setText(item.getName());
        // Both views are set on each bind; otherwise a recycled row would still show the previous
        // item's result.
        holder.result.setText(item.getResult());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView result;
    }
}
