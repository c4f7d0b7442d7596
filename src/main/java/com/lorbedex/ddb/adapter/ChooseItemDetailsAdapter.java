/*
 * Shows the choices of one record, the entry at index pos in a RecordBean list, as rows with a
 * text and a chosen or unchosen icon. A record's titlevalue holds the chooseid of the selected
 * choice as a string. A row click writes that id into the activity's recordList at pos and
 * redraws, so the icons follow titlevalue as read from list. Icons change on screen only when list
 * and recordList hold the same record at pos.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.GrowthRecordDetailsActivity;
import com.lorbedex.ddb.bean.RecordBean;

import java.util.List;

/**
 * choose的adapter
 */
public class ChooseItemDetailsAdapter extends BaseAdapter {
    private List<RecordBean> list;
    /**
     * Index of the record whose choices this adapter shows. It is fixed for the adapter's life,
     * and every count, item and bind goes through list.get(pos).
     */
    private int pos;
    private GrowthRecordDetailsActivity context;

    public ChooseItemDetailsAdapter(Context context, List<RecordBean> list, int pos) {
        // The cast requires the context to be a GrowthRecordDetailsActivity; any other Context
        // throws ClassCastException here.
        this.context = (GrowthRecordDetailsActivity) context;
        this.list = list;
        this.pos = pos;
    }

    @Override
    public int getCount() {
        return list.get(pos).getChoose().size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(pos).getChoose().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.growth_record_choose_item, null);
            viewHolder.chooseIcon = (ImageView) convertView.findViewById(R.id.choose_icon);
            viewHolder.chooseContent = (TextView) convertView.findViewById(R.id.choose_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.chooseContent.setText(list.get(pos).getChoose().get(position).getChoosename());
        // An empty titlevalue means nothing is chosen. Otherwise only the row whose chooseid, as a
        // string, equals titlevalue gets the chosen icon, e.g. titlevalue "3" marks the choice
        // with chooseid 3. titlevalue must not be null, since equals is called on it.
        if (list.get(pos).getTitlevalue().equals("")) {
            viewHolder.chooseIcon.setImageResource(R.mipmap.growth_record_unchoose);
        } else if (list.get(pos).getTitlevalue().equals(list.get(pos).getChoose().get(position).getChooseid() + "")) {
            viewHolder.chooseIcon.setImageResource(R.mipmap.growth_record_choose);
        } else {
            viewHolder.chooseIcon.setImageResource(R.mipmap.growth_record_unchoose);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the clicked choice's id as a string into the activity's recordList at
                // pos, replacing any earlier choice.
                context.recordList.get(pos).setTitlevalue(list.get(pos).getChoose().get(position).getChooseid() + "");
                // Rebinds all rows, so the previously chosen row turns back to the unchosen icon.
                ChooseItemDetailsAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView chooseIcon;
        TextView chooseContent;
    }
}
