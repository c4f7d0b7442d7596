/*
 * Lists the vaccine names of ImmBean entries, one text row of item_next_imm each, with the
 * TextView cached in a ViewHolder tag. getItem hands back the whole bean for a given position.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.VaccinationsBabyRevisionBean;

import java.util.List;

/**
 * Vaccines of the next vaccination of the selected baby, one a row.
 */
public class NextImmAdapter extends BaseAdapter {
    private Context context;
    private List<VaccinationsBabyRevisionBean.ImmBean> list;

    public NextImmAdapter(Context context, List<VaccinationsBabyRevisionBean.ImmBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public VaccinationsBabyRevisionBean.ImmBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_next_imm, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.next_imm_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VaccinationsBabyRevisionBean.ImmBean item = list.get(position);
        // Only the immname field reaches the row. Other fields of the bean are not shown here.
        holder.name.setText(item.getImmname());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
