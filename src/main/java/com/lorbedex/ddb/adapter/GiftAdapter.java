/*
 * Shows each string of the list in the text view of a gift cell. No ViewHolder is kept, so the
 * text view is looked up on every bind. The list is kept by reference.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Cells of the shake-the-tree result dialog: a gift icon over the cell text. The actual and
 * virtual gift package dialogs draw their rows the same way.
 */
public class GiftAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public GiftAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives no cells.
        return list != null ? list.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new cells are inflated; a reused cell keeps its layout and only has its text
        // replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false);
        }
        // The lookup runs on every bind because the text view is not stored in a tag.
        TextView name = (TextView) convertView.findViewById(R.id.gift_tv);
        name.setText(list.get(position));
        return convertView;
    }
}
