/*
 * Feeds a list view from the element descriptions of a birth-chart result, one row per element.
 * Each row shows a title of element plus note, and below it the explanation. Rows are recycled
 * through a ViewHolder kept in the row's tag, so getView only rebinds the two texts.
 */
package com.lorbedex.ddb.ui.fiveeight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.fiveeight.enitity.EightCharacters;

import java.util.List;

/**
 * What each of the five elements of the birth chart means: the element, its note and the
 * explanation.
 */
public class KnowledgeAdapter extends BaseAdapter {
    private Context context;
    private List<EightCharacters.WxDecriptionBean> list;

    public KnowledgeAdapter(Context context, List<EightCharacters.WxDecriptionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than failing, so the adapter is safe to build before
        // data is loaded.
        return list != null ? list.size() : 0;
    }

    @Override
    public EightCharacters.WxDecriptionBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation happens only for a new row; a recycled row gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wx_knowledge, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.wx_knowledge_title);
            holder.text = (TextView) convertView.findViewById(R.id.wx_knowledge_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EightCharacters.WxDecriptionBean item = list.get(position);
        // The element and its note are joined with two spaces. A null part prints as "null",
        // because that is how string concatenation treats null.
        holder.title.setText(item.getWx() + "  " + item.getZhu());
        // A null explanation leaves the TextView empty, since setText(null) shows no text.
        holder.text.setText(item.getZhushiyi());

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView text;
    }
}
