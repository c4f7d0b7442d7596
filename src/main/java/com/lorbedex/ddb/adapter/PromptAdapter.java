/*
 * Lists BabyStandardHintList entries, writing each entry's contents into the single text view of
 * an item_prompt row. The row and its ViewHolder are built once and reused through the view tag.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.BabyStandardHintList;

import java.util.List;

/**
 * Growth standard hints of the selected baby, one a row.
 */
public class PromptAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so edits the caller makes later appear once the ListView is told the data
     * changed.
     */
    private List<BabyStandardHintList> list;

    public PromptAdapter(Context context, List<BabyStandardHintList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Returns the entry itself, typed as BabyStandardHintList, so callers need no cast. An
     * out-of-range position throws.
     */
    @Override
    public BabyStandardHintList getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_prompt, parent, false);
            holder = new ViewHolder();
            holder.contents = (TextView) convertView.findViewById(R.id.prompt_contents);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BabyStandardHintList item = list.get(position);
        // Only contents is shown, and the rest of the entry stays out of the row.
        holder.contents.setText(item.getContents());

        return convertView;
    }

    static class ViewHolder {
        TextView contents;
    }
}
