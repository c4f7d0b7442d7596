/*
 * Shows ListConBean groups as rows with a month label above a nested list of that group's
 * vaccines. For each row, getView sets the month text and gives the nested MyListView a new
 * VaccineBabyAgeAdapter built from the group's getList. It passes on the same context, sync and
 * babyId that the outer adapter received. The outer adapter holds sync and babyId only for that
 * hand-over and never calls either. Rows use the holder pattern, so a recycled row keeps its views
 * but always gets a fresh nested adapter.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.VaccineBabyBean;
import com.lorbedex.ddb.ui.vaccine.sync.VaccineBabySync;
import com.lorbedex.ddb.view.MyListView;

import java.util.List;

/**
 * Vaccines of the baby babyId grouped by month age; each group lists its vaccines with
 * VaccineBabyAgeAdapter.
 */
public class VaccineInBabyAdapter extends BaseAdapter {
    private Context context;
    private VaccineBabySync sync;
    private List<VaccineBabyBean.ListConBean> list;
    private String babyId;

    /**
     * sync and babyId are stored unchanged and reach every nested adapter, so all month groups
     * share one sync object and one baby id.
     */
    public VaccineInBabyAdapter(Context context, VaccineBabySync sync, List<VaccineBabyBean.ListConBean> list, String babyId) {
        this.context = context;
        this.sync = sync;
        this.list = list;
        this.babyId = babyId;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public VaccineBabyBean.ListConBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vaccine_in_baby, parent, false);
            holder = new ViewHolder();
            holder.month = (TextView) convertView.findViewById(R.id.vaccine_in_baby_month);
            holder.vaccines = (MyListView) convertView.findViewById(R.id.vaccine_in_baby_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VaccineBabyBean.ListConBean item = list.get(position);
        holder.month.setText(item.getMonth());
        // The vaccines of the month; marking one done or undone reports to sync through the nested adapter.
        holder.vaccines.setAdapter(new VaccineBabyAgeAdapter(context, sync, item.getList(), babyId));
        return convertView;
    }

    static class ViewHolder {
        TextView month;
        MyListView vaccines;
    }
}
