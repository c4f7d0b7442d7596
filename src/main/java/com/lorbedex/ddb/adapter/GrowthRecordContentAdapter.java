/*
 * Builds one row per record entry with a title and one of three editors: an option grid when
 * `ischoose` is 1, a large text box for the "备注" title, or a single-line text box. Text edits are
 * written into the activity's `recordList` on every change. Option picks go through a
 * `ChooseItemAdapter` per grid.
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
import com.lorbedex.ddb.activity.GrowthRecordProcessActivity;
import com.lorbedex.ddb.bean.RecordBean;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

public class GrowthRecordContentAdapter extends BaseAdapter {
    private GrowthRecordProcessActivity context;
    private List<RecordBean> recordList;
    /**
     * Holds only the most recently created grid adapter; each choice row gets its own adapter.
     */
    private ChooseItemAdapter adapter;

    public GrowthRecordContentAdapter(Context context, List<RecordBean> recordList) {
        // The cast requires a `GrowthRecordProcessActivity`, since the text watchers write to its
        // `recordList`.
        this.context = (GrowthRecordProcessActivity)context;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and the recycled view is ignored. Text watchers are
        // therefore attached to a fresh `EditText` each time and never pile up on a reused one.
        view = View.inflate(context, R.layout.growth_record_content_item, null);
        TextView titleText = (TextView) view.findViewById(R.id.record_title_text);
        final EditText contentAddWrite = (EditText) view.findViewById(R.id.content_add_write);
        MyGridView chooseGrid = (MyGridView) view.findViewById(R.id.my_choose);
        final EditText contentAddWriteBig = (EditText) view.findViewById(R.id.content_add_write_big);
        titleText.setText(recordList.get(i).getTitle());
        if (recordList.get(i).getIschoose() == 1) {
            contentAddWrite.setVisibility(View.GONE);
            contentAddWriteBig.setVisibility(View.GONE);
            chooseGrid.setVisibility(View.VISIBLE);
            // One column per option puts all options in a single row; 3 options give 3 columns.
            chooseGrid.setNumColumns(recordList.get(i).getChoose().size());
            adapter = new ChooseItemAdapter(context, recordList, i);
            chooseGrid.setAdapter(adapter);
        } else if (recordList.get(i).getTitle().equals("备注")) {
            contentAddWrite.setVisibility(View.GONE);
            chooseGrid.setVisibility(View.GONE);
            contentAddWriteBig.setVisibility(View.VISIBLE);
            // The stored value is set before the watcher is added, so filling it in does not
            // trigger a write-back.
            contentAddWriteBig.setText(recordList.get(i).getTitlevalue());
            contentAddWriteBig.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // `afterTextChanged` has no `i` parameter, so `i` here is `getView`'s row
                    // position; the `i` parameters of the other two callbacks shadow it only
                    // inside those methods.
                    context.recordList.get(i).setTitlevalue(contentAddWriteBig.getText().toString());
                }
            });
        } else {
            contentAddWriteBig.setVisibility(View.GONE);
            chooseGrid.setVisibility(View.GONE);
            contentAddWrite.setVisibility(View.VISIBLE);
            contentAddWrite.setText(recordList.get(i).getTitlevalue());
            contentAddWrite.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // As in the large box, `i` is the row position captured from `getView`.
                    context.recordList.get(i).setTitlevalue(contentAddWrite.getText().toString());
                }
            });
        }
        return view;
    }
}
