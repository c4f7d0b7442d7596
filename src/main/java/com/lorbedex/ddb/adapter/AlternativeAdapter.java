/*
 * Binds a caller-owned list of saved names to rows of full name, sex and birth time, reusing
 * recycled rows through a ViewHolder tag. Each text is built fresh on every bind, with null parts
 * turned into "", so a recycled row never keeps stale text.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.AnalysisAlternativeBean;

import java.util.List;

/**
 * Saved alternative names: surname plus given name, sex and birth time per row.
 */
public class AlternativeAdapter extends BaseAdapter {
    private Context context;
    private List<AnalysisAlternativeBean> list;

    public AlternativeAdapter(Context context, List<AnalysisAlternativeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than an exception.
        return list != null ? list.size() : 0;
    }

    @Override
    public AnalysisAlternativeBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alternative, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.alternative_name);
            holder.sex = (TextView) convertView.findViewById(R.id.alternative_sex);
            holder.birthday = (TextView) convertView.findViewById(R.id.alternative_birthday);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AnalysisAlternativeBean item = list.get(position);
        // The surname and the given name are joined directly. For example, name_x "王" and name
        // "小明" show "王小明", and a null surname shows just the given name.
        holder.name.setText((item.getName_x() == null ? "" : item.getName_x()) + (item.getName() == null ? "" : item.getName()));
        // The date and the hour are separated by one space that is kept even when a part is null,
        // so a missing hour leaves the date followed by a trailing space.
        holder.birthday.setText((item.getBirthday() == null ? "" : item.getBirthday()) + " " + (item.getBirthhour() == null ? "" : item.getBirthhour()));
        // The server sends sex as "0" for a boy and anything else for a girl.
        holder.sex.setText("0".equals(item.getSex()) ? "男" : "女");
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView sex;
        TextView birthday;

    }
}
