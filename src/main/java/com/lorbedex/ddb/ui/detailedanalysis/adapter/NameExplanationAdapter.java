/*
 * Feeds a list view from NameResolutionBean items, one row per character: the character itself,
 * then its pinyin and element. Rows are inflated only when no recycled view is offered. The
 * ViewHolder is kept in the row's tag, so a recycled row only has its two texts rebound.
 */
package com.lorbedex.ddb.ui.detailedanalysis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameResolutionBean;

import java.util.List;

/**
 * The characters of a name with their pinyin and element, one character a row.
 */
public class NameExplanationAdapter extends BaseAdapter {
    private Context context;
    private List<NameResolutionBean> list;

    public NameExplanationAdapter(Context context, List<NameResolutionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception, so the adapter can be created
        // before the data arrives.
        return list != null ? list.size() : 0;
    }

    @Override
    public NameResolutionBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A non-null convertView is a recycled row, and the holder in its tag saves repeating the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_name_explanation, parent, false);
            holder = new ViewHolder();
            holder.zi = (TextView) convertView.findViewById(R.id.name_explanation_zi);
            holder.detail = (TextView) convertView.findViewById(R.id.name_explanation_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NameResolutionBean item = list.get(position);
        holder.zi.setText(item.getZi());
        // Two spaces separate pinyin and element. Java string concatenation turns a null part into
        // the text "null", so a missing pinyin shows that word.
        holder.detail.setText(item.getPinyin() + "  " + item.getWuxing());

        return convertView;
    }

    static class ViewHolder {
        TextView zi;
        TextView detail;
    }
}
