/*
 * ListView adapter over a doctor's case list that shows each case's content text in one row.
 * getCount treats a null list as empty, but getItem and getView index the list directly, so every
 * position must be below getCount. Rows are recycled: a new row is inflated only when convertView
 * is null, and its ViewHolder is stored in the view tag for reuse.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;

import java.util.List;

/**
 * Cases of a doctor, one case text a row; rows look like those of DoctorAlAdapter.
 */
public class AlAdapter extends BaseAdapter {
    private Context context;
    private List<DoctorDetailsNewBean.CaseBean> list;

    public AlAdapter(Context context, List<DoctorDetailsNewBean.CaseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public DoctorDetailsNewBean.CaseBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_shodduddd, parent, false);
            holder = new ViewHolder();
            holder.contentTv = (TextView) convertView.findViewById(R.id.content_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every bind, which overwrites whatever a recycled row showed for its
        // earlier position.
        final DoctorDetailsNewBean.CaseBean item = list.get(position);
        holder.contentTv.setText(item.getContent());

        return convertView;
    }

    static class ViewHolder {
        TextView contentTv;
    }
}
