/*
 * Shows a fixed menu of thirteen pregnancy and postpartum stage titles as text rows, built once in
 * the constructor. getView inflates pregnancy_item only when no recycled row is given, and keeps
 * the looked-up TextView in a holder stored as the view tag. Rows from position 7 onward get one
 * background and earlier rows another, splitting the list into groups of seven and six.
 */
package com.lorbedex.ddb.ui.record.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

public class PregnancyAdapter extends BaseAdapter {

    private List<String> list = new ArrayList<>();
    private Context context;

    public PregnancyAdapter(Context context) {
        this.context = context;
        addData();
    }

    /**
     * The labels for months 1 to 3, months 4 to 7, months 8 to 10 and delivery appear twice: once
     * at positions 2 to 5 and again at positions 7 to 10.
     */
    private void addData() {

        list.add("甜蜜的时刻");
        list.add("准妈妈情况");
        list.add("孕1~3月");
        list.add("孕4~7月");
        list.add("孕8~10月");
        list.add("分娩情况");
        list.add("产褥期情况");
        list.add("孕1~3月");
        list.add("孕4~7月");
        list.add("孕8~10月");
        list.add("分娩情况");
        list.add("产后访视");
        list.add("产后42天检查");

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.pregnancy_item, null);
            viewHolder.pregnancyTx = convertView.findViewById(R.id.pregnancy_tx);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.pregnancyTx.setText(list.get(position));
        // Both branches set the background each time, so a recycled row never keeps the other
        // group's drawable.
        if (position>=7){
            viewHolder.pregnancyTx.setBackground(context.getResources().getDrawable(R.drawable.bg_question_btn_error));
        }else {
            viewHolder.pregnancyTx.setBackground(context.getResources().getDrawable(R.drawable.ic_question_title));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView pregnancyTx;
    }
}
