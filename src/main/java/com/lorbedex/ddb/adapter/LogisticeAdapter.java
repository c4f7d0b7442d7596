/*
 * Shows delivery progress as up to three stage rows. Each row has a stage icon and an inner list
 * of tracking entries taken from list1, list2 and list3 in that order. The number of rows is
 * whatever setComplete last stored. Before any call it is 0, so nothing shows. The much flag picks
 * the icons: when true, stage 0 gets a box and stage 1 a car. When false, both get the complete
 * icon. Stage 2 always shows complete.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.LogisticsBean;
import com.lorbedex.ddb.view.MyListView;

import java.util.List;

/*
 * 物流信息适配器
 * */
public class LogisticeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Also serves as the row count. Only rows 0 to 2 get an icon and entries in getView.
     */
    private int complete;//记录流程进行到的阶段
    private List<LogisticsBean.ResultBean.ListBean> list1;
    private List<LogisticsBean.ResultBean.ListBean> list2;
    private List<LogisticsBean.ResultBean.ListBean> list3;
    /**
     * Reassigned for each row bound, so it only ever holds the child adapter of the last row
     * drawn.
     */
    private LogisticeChildrenAdapter adapter;
    private boolean much;
    public LogisticeAdapter(Context context, List<LogisticsBean.ResultBean.ListBean> list1, List<LogisticsBean.ResultBean.ListBean> list2, List<LogisticsBean.ResultBean.ListBean> list3) {
        this.context = context;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
    }
    @Override
    public int getCount() {
        return complete;
    }
    /**
     * Stores the values without calling notifyDataSetChanged, so call it before the adapter is
     * attached or notify afterwards.
     */
    public void setComplete(int complete,boolean much){//传入complete和much
        this.complete=complete;
        this.much = much;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.logistice_item, null);
            viewHolder.logisticsChildrenLv = convertView.findViewById(R.id.logistics_children_lv);
            viewHolder.flowChartIv = convertView.findViewById(R.id.flow_chart_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For example, complete=2 and much=true give row 0 a box icon with list1 and row 1 a car
        // icon with list2. No third row exists.
        if (position == 0&&much) {
            viewHolder.flowChartIv.setBackgroundResource(R.mipmap.box);
            adapter = new LogisticeChildrenAdapter(context, list1);
        }else if(position == 0&&!much){
            viewHolder.flowChartIv.setBackgroundResource(R.mipmap.complete);
            adapter = new LogisticeChildrenAdapter(context, list1);
        }
        if (position == 2) {
            viewHolder.flowChartIv.setBackgroundResource(R.mipmap.complete);
            adapter = new LogisticeChildrenAdapter(context, list3);
        }
        if (position == 1&&much) {
            viewHolder.flowChartIv.setBackgroundResource(R.mipmap.car);
            adapter = new LogisticeChildrenAdapter(context, list2);
        }else if (position == 1&&!much) {
            viewHolder.flowChartIv.setBackgroundResource(R.mipmap.complete);
            adapter = new LogisticeChildrenAdapter(context, list2);
        }
        // A fresh child adapter is set on each bind, so a recycled row always shows its own
        // stage's entries.
        viewHolder.logisticsChildrenLv.setAdapter(adapter);
        return convertView;
    }
    /**
     * Caches a row's inner list and stage icon and is stored as the row view's tag.
     */
    private class ViewHolder {
        public MyListView logisticsChildrenLv;
        public ImageView flowChartIv;
    }
}
