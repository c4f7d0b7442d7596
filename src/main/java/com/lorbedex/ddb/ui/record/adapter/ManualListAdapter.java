/*
 * Builds one list row per Manual record, showing the manual's id, its creation time and the
 * mother's name, each after a fixed Chinese label. getView inflates item_manual anew on every call
 * rather than reusing convertView. It then binds a ViewHolder through ButterKnife and reads the
 * Manual at the requested position.
 */
package com.lorbedex.ddb.ui.record.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.record.entity.Manual;

import java.util.List;

public class ManualListAdapter extends BaseAdapter {

    private Context context;
    private List<Manual> manualList;

    public ManualListAdapter(Context context, List<Manual> manualList) {
        this.context = context;
        this.manualList = manualList;
    }

    @Override
    public int getCount() {
        // manualList must not be null, because its size sets how many rows the widget requests.
        return manualList.size();
    }

    @Override
    public Manual getItem(int position) {
        return manualList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        convertView = View.inflate(context, R.layout.item_manual, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);

        // The labels read, in order, manual number, creation time and mother's name. The creation
        // time goes into manualTitleTv, while manualIv and manualTimeTv keep their layout
        // defaults.
        Manual manual = manualList.get(position);

        viewHolder.manualIdTv.setText("手册编号:" + manual.getBookID());
        viewHolder.manualTitleTv.setText("建册时间:" + manual.getCreateTime());
        viewHolder.manualUnitTv.setText("母亲姓名:" + manual.getUserName());

        return convertView;
    }

    static
    class ViewHolder {
        ImageView manualIv;
        TextView manualTitleTv;
        TextView manualIdTv;
        TextView manualTimeTv;
        TextView manualUnitTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
