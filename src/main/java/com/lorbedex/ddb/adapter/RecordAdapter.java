/*
 * Shows vaccination records held in one JsonNode, one row per entry. Data arrives only through
 * setData, which swaps the node and refreshes the list; until then the count is 0. Each row builds
 * its name tag, date, state, dose text, remark and adverse reaction from the entry's fields inside
 * one try block. An error there stops filling the rest of that row and is only logged.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

/**
 * 功能：接种记录数据适配器
 */
public class RecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-visible; null until setData is called, which getCount treats as no rows.
     */
    JsonHelper.JsonNode resultrecord;

    public RecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (resultrecord != null) {
            return resultrecord.getCount();
        }
        return 0;
    }

    //	重新定义此方法使得adapter数据变化时listView也变化
    public void setData(JsonHelper.JsonNode resultrecord) {
        this.resultrecord = resultrecord;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        try {
            return resultrecord.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private static class ViewHolder {
        private TextView record_time_tv, record_name_tv, record_state_tv, record_one_tv, record_all_tv, tv_tip, tv_adverse;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.record_layout, null);
            holder.record_time_tv = (TextView) view.findViewById(R.id.record_time_tv);
            holder.record_name_tv = (TextView) view.findViewById(R.id.record_name_tv);
            holder.record_state_tv = (TextView) view.findViewById(R.id.record_state_tv);
            holder.record_one_tv = (TextView) view.findViewById(R.id.record_one_tv);
            holder.record_all_tv = (TextView) view.findViewById(R.id.record_all_tv);
            holder.tv_tip = (TextView) view.findViewById(R.id.tv_tip);
            holder.tv_adverse = (TextView) view.findViewById(R.id.tv_adverse);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        //记录的名称
        try {
            // For "vac" entries, "class" "1" marks a free vaccine and any other value a paid one.
            // For "cancel" entries the name is shown as is and the state says the vaccine was
            // given up.
            if (resultrecord.get(position).toString("type", "").equals("vac")) {
                if (resultrecord.get(position).toString("class", "").equals("1")) {
                    holder.record_name_tv.setText(resultrecord.get(position).toString("name", "") + "(免费)");
                } else {
                    holder.record_name_tv.setText(resultrecord.get(position).toString("name", "") + "(自费)");
                }
            } else if (resultrecord.get(position).toString("type", "").equals("cancel")) {
                holder.record_name_tv.setText(resultrecord.get(position).toString("name", ""));
                holder.record_state_tv.setText("放弃的疫苗");
            }

            //接种的时间
            holder.record_time_tv.setText(resultrecord.get(position).toString("vactime", "").substring(0,10));
            //接种的状态
            if (!resultrecord.get(position).toString("type", "").equals("cancel")) {
                holder.record_state_tv.setText("已完成疫苗");
            }
            //第几剂
            holder.record_one_tv.setText("第" + resultrecord.get(position).toString("no", "") + "剂/");
            //共几剂
            holder.record_all_tv.setText("共" + resultrecord.get(position).toString("num", "") + "剂");

            //备注 以及不良反应加判断。
            //备注
            holder.tv_tip.setText(resultrecord.get(position).toString("remark", "").equals("null") ? "暂无备注" : resultrecord.get(position).toString("remark", ""));
            //不良反应
            holder.tv_adverse.setText(resultrecord.get(position).toString("adverse", "").equals("null") ? "暂无信息" : resultrecord.get(position).toString("adverse", ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
