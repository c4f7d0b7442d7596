/*
 * Shows the fields of a growth record for editing inside GrowthRecordDetailsActivity, one row per
 * RecordBean. Each row shows the bean's title and then one of three controls: a grid of choices
 * backed by ChooseItemDetailsAdapter, a large box for the title "备注", or a single-line field. Text
 * edits are written through afterTextChanged into the matching bean of the activity's recordList,
 * where the activity can read them back.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.GrowthRecordDetailsActivity;
import com.lorbedex.ddb.bean.RecordBean;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

public class GrowthRecordContentDetailsAdapter extends BaseAdapter {

    /**
     * Supplies the row count and the title, type and starting text of each row.
     */
    private List<RecordBean> recordList;

    private GrowthRecordDetailsActivity context;
    private ChooseItemDetailsAdapter adapter;

    public GrowthRecordContentDetailsAdapter(Context context, List<RecordBean> recordList) {
        // Any other Context type fails this cast with ClassCastException.
        this.context = (GrowthRecordDetailsActivity) context;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated on every call, so each bind gets new
        // EditTexts and watchers never pile up on a reused field.
        convertView = View.inflate(context, R.layout.growth_record_content_item, null);
        TextView recordTitleText = convertView.findViewById(R.id.record_title_text);
        final EditText contentAddWrite = convertView.findViewById(R.id.content_add_write);
        MyGridView mychoose = convertView.findViewById(R.id.my_choose);
        final EditText contentAddWriteBig = convertView.findViewById(R.id.content_add_write_big);
        recordTitleText.setText(recordList.get(position).getTitle());
        // Ischoose 1 selects the choice grid, with one column per choice so all of them sit in a
        // single line, e.g. three choices give three columns.
        if (recordList.get(position).getIschoose() == 1) {
            contentAddWrite.setVisibility(View.GONE);
            contentAddWriteBig.setVisibility(View.GONE);
            mychoose.setVisibility(View.VISIBLE);
            mychoose.setNumColumns(recordList.get(position).getChoose().size());
            // The chooser receives the whole list plus this position, so it works on this bean's
            // choices inside the shared list.
            adapter = new ChooseItemDetailsAdapter(context, recordList, position);
            mychoose.setAdapter(adapter);
        } else {
            // Any other row is a text row: the title "备注" gets the large box and every other title
            // gets the single-line field, and both start from getTitlevalue.
            if (recordList.get(position).getTitle().equals("备注")) {
                contentAddWrite.setVisibility(View.GONE);
                mychoose.setVisibility(View.GONE);
                contentAddWriteBig.setVisibility(View.VISIBLE);
                contentAddWriteBig.setText(recordList.get(position).getTitlevalue());
                contentAddWriteBig.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Writes through the activity's recordList at this position, not through
                        // this adapter's own field.
                        context.recordList.get(position).setTitlevalue(contentAddWriteBig.getText().toString());
                    }
                });
            } else {
                contentAddWriteBig.setVisibility(View.GONE);
                mychoose.setVisibility(View.GONE);
                contentAddWrite.setVisibility(View.VISIBLE);
                contentAddWrite.setText(recordList.get(position).getTitlevalue());
                contentAddWrite.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each keystroke replaces the bean's titlevalue with the field's full
                        // current text.
                        context.recordList.get(position).setTitlevalue(contentAddWrite.getText().toString());
                    }
                });
            }
        }
        return convertView;
    }

}
