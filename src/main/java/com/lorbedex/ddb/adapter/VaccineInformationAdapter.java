/*
 * Shows VaccineBean groups as rows with a month label and a LinearLayout that getView fills with
 * one plain TextView per vaccine in the group's getList. The lines are built in code on each bind
 * rather than taken from a layout, so the container is cleared first and rebuilt from the current
 * bean. Each line joins the name, dose number, total doses and vactime, and its colour depends on
 * getIsstate. A group whose getList is null shows only its month.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.VaccineBean;

import java.util.List;

/**
 * Vaccine information of a baby grouped by month age: each vaccine with its dose, count and date;
 * done vaccines are greyed.
 */
public class VaccineInformationAdapter extends BaseAdapter {
    private Context context;
    private List<VaccineBean> list;

    public VaccineInformationAdapter(Context context, List<VaccineBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public VaccineBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vaccine_information, parent, false);
            holder = new ViewHolder();
            holder.month = (TextView) convertView.findViewById(R.id.vaccine_information_month);
            holder.items = (LinearLayout) convertView.findViewById(R.id.vaccine_information_items);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VaccineBean item = list.get(position);
        holder.month.setText(item.getMonth());
        // A recycled row still holds the previous group's lines; without this call the new group's
        // lines would be added below them.
        holder.items.removeAllViews();
        List<VaccineBean.ListBean> vaccines = item.getList();
        if (vaccines != null) {
            for (VaccineBean.ListBean vaccine : vaccines) {
                // Each line is a new TextView with default styling. A null vactime becomes an
                // empty string, so with name X, no 2, num 3 and no date the line reads X 第2剂/共3剂
                // with a trailing space.
                TextView line = new TextView(context);
                // For example "乙肝疫苗 第1剂/共3剂 2018-01-01".
                line.setText(vaccine.getName() + " 第" + vaccine.getNo() + "剂/共" + vaccine.getNum() + "剂 "
                        + (vaccine.getVactime() == null ? "" : vaccine.getVactime()));
                // getIsstate 1 gives the lighter grey 0xff999999 and every other value the darker
                // 0xff333333, both opaque ARGB.
                line.setTextColor(vaccine.getIsstate() == 1 ? 0xff999999 : 0xff333333);
                holder.items.addView(line);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView month;
        LinearLayout items;
    }
}
