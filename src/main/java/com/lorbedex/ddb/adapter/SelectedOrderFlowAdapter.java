/*
 * Shows shipment tracking entries as a timeline of rows, each with a shortened time and a status
 * text. The position decides the text color and which of the four line views show: the first row
 * is dark and the last and middle rows are grey, each with its own mix of visible, invisible and
 * gone lines. The time string is cut to characters at indices 5 through 9, so "abcdefghij" shows
 * "fghij", and any time shorter than ten characters throws StringIndexOutOfBoundsException.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.SelectedOrderFlowBean;

import java.util.List;

public class SelectedOrderFlowAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; the first entry gets the dark styling, so the list order decides which
     * row is highlighted.
     */
    private List<SelectedOrderFlowBean.ListBean> beanList;
    public SelectedOrderFlowAdapter(Context context, List<SelectedOrderFlowBean.ListBean> beanList){
        this.context = context;
        this.beanList = beanList;
    }
    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public SelectedOrderFlowBean.ListBean getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.selected_order_flow_item,null);
            holder.time = (TextView)view.findViewById(R.id.selected_order_flow_item_time);
            holder.line1 = (LinearLayout) view.findViewById(R.id.selected_order_flow_item_line1);
            holder.line2 = (LinearLayout) view.findViewById(R.id.selected_order_flow_item_line2);
            holder.line3 = (View) view.findViewById(R.id.selected_order_flow_item_line3);
            holder.line4 = (View) view.findViewById(R.id.selected_order_flow_item_line4);
            holder.desc = (TextView)view.findViewById(R.id.selected_order_flow_item_desc);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        //设置颜色
        if (i == 0){
            //第一条
            holder.time.setTextColor(Color.parseColor("#020202"));
            // With a single entry this first-row branch wins, so that row never gets the last-row
            // styling.
            holder.desc.setTextColor(Color.parseColor("#020202"));
            // GONE removes line1 from layout, while INVISIBLE keeps line3's space so the row's
            // alignment stays the same.
            holder.line1.setVisibility(View.GONE);
            holder.line3.setVisibility(View.INVISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
            holder.line4.setVisibility(View.VISIBLE);
        }else if (i == beanList.size()-1){
            //最后一条
            holder.time.setTextColor(Color.parseColor("#9a9a9a"));
            holder.desc.setTextColor(Color.parseColor("#9a9a9a"));
            // The last row keeps line3 visible but makes line4 invisible, keeping its space while
            // nothing draws there.
            holder.line1.setVisibility(View.VISIBLE);
            holder.line3.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
            holder.line4.setVisibility(View.INVISIBLE);
        }else {
            //其他
            holder.time.setTextColor(Color.parseColor("#9a9a9a"));
            holder.desc.setTextColor(Color.parseColor("#9a9a9a"));
            // Middle rows show line1, line3 and line4 and drop line2.
            holder.line1.setVisibility(View.VISIBLE);
            holder.line3.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
            holder.line4.setVisibility(View.VISIBLE);
        }
        //注意substring！！！
        holder.time.setText(getItem(i).getTime().substring(5,10));
        holder.desc.setText(getItem(i).getStatus());
        return view;
    }
    private class ViewHolder{
        private TextView time;
        private LinearLayout line1;
        private LinearLayout line2;
        private View line3 ;
        private View line4 ;
        private TextView desc;
    }
}
