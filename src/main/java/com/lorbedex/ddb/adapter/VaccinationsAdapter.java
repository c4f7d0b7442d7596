/*
 * Lists the vaccination schedule rows from a list of ImmlistBean, showing for each row whether the
 * vaccine is free, which dose it is, and whether it has been given. Rows reuse views through a
 * ViewHolder stored in the view's tag, and setData swaps in a new list and refreshes the list
 * view.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.VaccinationsBean;

import java.util.ArrayList;
import java.util.List;

public class VaccinationsAdapter extends BaseAdapter {
    private List<VaccinationsBean.ImmlistBean> list;
    private Context context;

    public VaccinationsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (list.size()>0) {
            return list.size();
        }else{
            return 0;
    }}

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
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.vaccinations_item_layout, null);
            holder.vaccItemIsState = (TextView)convertView.findViewById(R.id.vacc_item_isState);
            holder.vaccItemName = (TextView)convertView.findViewById(R.id.vacc_item_name);
            holder.vaccItemCount = (TextView)convertView.findViewById(R.id.vacc_item_count);
            holder.vaccItemDate = (TextView)convertView.findViewById(R.id.vacc_item_date);
            holder.vaccItemJiezhong = (TextView)convertView.findViewById(R.id.vacc_item_jiezhong);

            convertView.setTag(holder);// 通过setTag，将ViewHolder存储在View中
        } else {
            holder = (ViewHolder) convertView.getTag();//重获取Viewholder
        }

            holder.vaccItemName.setText(list.get(position).getName());
        // A vactype of 1 gets the free badge on a blue circle with a pink name; any other value
        // gets the self-paid badge on a pink circle with a light blue name.
        if (list.get(position).getVactype() == 1){
            holder.vaccItemIsState.setText("免费");
            holder.vaccItemIsState.setBackgroundResource(R.mipmap.blue_circular);
            holder.vaccItemName.setTextColor(context.getResources().getColor(R.color.pink));
        }else{
            holder.vaccItemIsState.setText("自 费");
            holder.vaccItemIsState.setBackgroundResource(R.mipmap.pink_circular);
            holder.vaccItemName.setTextColor(context.getResources().getColor(R.color.light_blue));
        }

            // e.g. num 3 and no 1 give "(共3剂/第1剂)".
            holder.vaccItemCount.setText("(共"+list.get(position).getNum()+"剂/第"+list.get(position).getNo()+"剂)");
        // An isstate of 1 shows the actual vaccination time in green; any other value shows the
        // planned date in pink.
        if (list.get(position).getIsstate() == 1){
            holder.vaccItemJiezhong.setText("已接种");
            holder.vaccItemDate.setText(list.get(position).getVactime());
            holder.vaccItemJiezhong.setTextColor(context.getResources().getColor(R.color.light_green));
        }else{
            holder.vaccItemJiezhong.setText("未接种");

            holder.vaccItemDate.setText("计划接种日期："+list.get(position).getPlantime());
            holder.vaccItemJiezhong.setTextColor(context.getResources().getColor(R.color.pink));
        }

        return convertView;
    }

    //替换数据
    public void setData(List<VaccinationsBean.ImmlistBean> list) {
        // The adapter keeps the passed list object itself, so a null list makes getCount throw.
        this.list=list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView vaccItemIsState;
        TextView vaccItemName;
        TextView vaccItemCount;
        TextView vaccItemDate;
        TextView vaccItemJiezhong;
    }
}
