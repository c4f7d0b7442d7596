/*
 * Renders delivery tracking entries as a vertical timeline, with the newest entry at index 0. Each
 * row shows the date, time and status taken from one entry. The connector lines above and below
 * the dot are hidden at the ends of the list.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.LogisticsBean;

import java.util.List;

/*
* 物流子适配器
* */
public class LogisticeChildrenAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, since getCount, getItem and getView all call it directly.
     */
    private List<LogisticsBean.ResultBean.ListBean> list;

    public LogisticeChildrenAdapter(Context context, List<LogisticsBean.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Each entry becomes one timeline row.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry itself, unlike the parent adapter, which returns null.
        return list.get(position);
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
            convertView = View.inflate(context, R.layout.logistice_children_item_layout, null);
            viewHolder.firstLineV = convertView.findViewById(R.id.first_line_v);
            viewHolder.lastLineV = convertView.findViewById(R.id.last_line_v);
            viewHolder.dataSetTv = convertView.findViewById(R.id.data_set_tv);
            viewHolder.stateSetTv = convertView.findViewById(R.id.state_set_tv);
            viewHolder.logisticsChildrenRl = convertView.findViewById(R.id.logistics_children_rl);
            viewHolder.logisticsChildrenLl = convertView.findViewById(R.id.logistics_children_ll);
            viewHolder.minuteSetTv = convertView.findViewById(R.id.minute_set_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
            // The first row hides the line above its dot, the last row hides the line below, and a
            // lone entry hides both. For a list of three, row 0 loses its top line and row 2 its
            // bottom line. Row 1 matches no branch, so its lines keep whatever visibility the
            // recycled view had.
            if (position == 0&&1 != list.size()) {//这个list最新的数据下标是0
                viewHolder.firstLineV.setVisibility(View.INVISIBLE);
                viewHolder.lastLineV.setVisibility(View.VISIBLE);
            }
            else if (position == list.size() - 1&&1 != list.size()) {//数据到底，最后一个
                viewHolder.lastLineV.setVisibility(View.INVISIBLE);
                viewHolder.firstLineV.setVisibility(View.VISIBLE);
            }
            else if(1 == list.size()) {//数据只有一个
                viewHolder.lastLineV.setVisibility(View.INVISIBLE);
                viewHolder.firstLineV.setVisibility(View.INVISIBLE);
            }
            // Time is split on runs of whitespace into a date token and a clock token. It must
            // contain at least two tokens, or ss[1] throws. A leading space would make ss[0]
            // empty.
            String[] ss = list.get(position).getTime().split("\\s+");
            viewHolder.dataSetTv.setText(ss[0]);//日期
            viewHolder.minuteSetTv.setText(ss[1]);//时间
            // The status text is shown unchanged from the entry.
            viewHolder.stateSetTv.setText(list.get(position).getStatus());//状态

        return convertView;
    }
    /**
     * Caches a row's views and is stored as the row view's tag.
     */
    private class ViewHolder {
        public View firstLineV;
        public View lastLineV;
        public TextView dataSetTv, stateSetTv,minuteSetTv;
        public RelativeLayout logisticsChildrenRl;
        public LinearLayout logisticsChildrenLl;

    }
}
