/*
 * Shows vaccination stations in a list, one row per FacilityBean showing its public name field. No
 * ViewHolder is used: getView inflates a row only when nothing is recycled and finds the TextView
 * again on every bind.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.FacilityBean;

import java.util.List;

/**
 * The vaccination stations a baby can be assigned to (VaccinCardPagerAdapter's station dialog):
 * one row a station, showing its name.
 */
public class BabySetVacPosition extends BaseAdapter {
    private Context context;
    private List<FacilityBean> list;

    public BabySetVacPosition(Context context, List<FacilityBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return list != null ? list.size() : 0;
    }

    @Override
    public FacilityBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and the TextView is then found again, since there is no
        // holder to keep it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vac_position, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.position_name)).setText(list.get(position).name);
        return convertView;
    }
}
