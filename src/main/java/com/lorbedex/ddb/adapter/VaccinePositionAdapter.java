/*
 * Shows Vaccine items as rows of one TextView set from getName, and getItem returns the Vaccine at
 * a position. Rows are inflated once with their TextView kept in a ViewHolder tag, and a recycled
 * row only has its text replaced. The list reference is kept as passed, a null list counts as no
 * rows, and each row's id is its position.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.Vaccine;

import java.util.List;

/**
 * Vaccines that may replace the one in the plan of the baby, one name a row.
 */
public class VaccinePositionAdapter extends BaseAdapter {
    private Context context;
    private List<Vaccine> list;

    public VaccinePositionAdapter(Context context, List<Vaccine> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Vaccine getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vaccine_position, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.vaccine_position_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Vaccine item = list.get(position);
        // The name is set on every call, so a reused row does not keep the text of the vaccine it
        // showed before.
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
