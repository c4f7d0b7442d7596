/*
 * Supplies rows for a list widget from a list of CreateRepor items. Every getView call inflates a
 * fresh item_create_report row and binds a ViewHolder to it, ignoring any recycled view. It sets
 * no item data, so each row shows the layout as inflated. getItem hands back the raw list element,
 * and the item id is just the position.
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
import com.lorbedex.ddb.ui.record.entity.CreateRepor;

import java.util.List;

public class CreateReportImageAdapter extends BaseAdapter {

    private Context context;
    private List<CreateRepor> createReporList;

    public CreateReportImageAdapter(Context context, List<CreateRepor> createReporList) {
        this.context = context;
        this.createReporList = createReporList;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly and sets how many rows the
        // widget requests.
        return createReporList.size();
    }

    @Override
    public Object getItem(int position) {
        return createReporList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is overwritten unconditionally, so each call costs a full inflate and a new
        // set of id lookups.
        convertView = View.inflate(context, R.layout.item_create_report, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);

        return convertView;
    }

    static
    class ViewHolder {

        ImageView imgIv;
        TextView itemDelBtn;
        TextView itemTitleTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
