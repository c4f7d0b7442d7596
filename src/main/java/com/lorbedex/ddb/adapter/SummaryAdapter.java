/*
 * Shows BabyStandardSummaryList entries, one row each, by writing an entry's contents text into
 * item_summary. The list calls getView per visible position and passes back off-screen rows, which
 * keep their text view in a ViewHolder stored in the tag.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.BabyStandardSummaryList;

import java.util.List;

/**
 * Summary lines of the selected baby growth standard, one a row.
 */
public class SummaryAdapter extends BaseAdapter {
    private Context context;
    private List<BabyStandardSummaryList> list;

    public SummaryAdapter(Context context, List<BabyStandardSummaryList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no summary lines.
        return list != null ? list.size() : 0;
    }

    @Override
    public BabyStandardSummaryList getItem(int position) {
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
            // Inflated only when there is nothing to recycle; the single text view is cached.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_summary, parent, false);
            holder = new ViewHolder();
            holder.contents = (TextView) convertView.findViewById(R.id.summary_contents);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BabyStandardSummaryList item = list.get(position);
        // The text is replaced on every bind, so a reused row shows only this entry's contents.
        holder.contents.setText(item.getContents());

        return convertView;
    }

    static class ViewHolder {
        TextView contents;
    }
}
