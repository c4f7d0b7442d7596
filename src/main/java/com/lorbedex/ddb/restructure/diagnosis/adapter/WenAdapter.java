/*
 * Fills ListView rows with the title and description of each certification entry, reusing row
 * views through a holder stored in the view's tag. getView attaches no listeners, so the rows only
 * display text. Every call sets both texts again, because a recycled row still holds the previous
 * entry's text.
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
 * Certification notes of a doctor in the certification dialog: title and description.
 */
public class WenAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as given, not copied; a null list yields no rows.
     */
    private List<DoctorDetailsNewBean.RenzhengJsBean> list;

    public WenAdapter(Context context, List<DoctorDetailsNewBean.RenzhengJsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public DoctorDetailsNewBean.RenzhengJsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not stable ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wen, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.wen_title);
            holder.desc = (TextView) convertView.findViewById(R.id.wen_desc);
            // The holder rides in the tag, so a recycled row skips the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is within getCount here, so get() is only reached for a non-null list.
        final DoctorDetailsNewBean.RenzhengJsBean item = list.get(position);
        // A null title or desc is shown by TextView as empty text.
        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getDesc());

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView desc;
    }
}
