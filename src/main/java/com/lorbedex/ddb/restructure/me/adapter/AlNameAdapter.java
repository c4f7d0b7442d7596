/*
 * Supplies AddAlSyncBean items to a list view, one row each, showing the item's name and a marker
 * image when the item is selected. A divider appears under every row except the last. Rows are
 * recycled through a ViewHolder stored in the view's tag. The adapter keeps the caller's list by
 * reference, so changes to that list appear on the next getView call.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.me.entity.AddAlSyncBean;

import java.util.List;

public class AlNameAdapter extends BaseAdapter {

    private Context context;
    private List<AddAlSyncBean> list;

    public AlNameAdapter(Context context, List<AddAlSyncBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return list != null ? list.size() : 0;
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
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_card_al_name, null);
            holder.line = convertView.findViewById(R.id.line);
            holder.nanTv = (TextView) convertView.findViewById(R.id.nan_tv);
            holder.nanImg = (ImageView) convertView.findViewById(R.id.nan_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hides the divider on the final row: with 3 items, position 2 hides it while positions 0
        // and 1 show it. Both branches set visibility, so a recycled row never keeps the state of
        // the row it showed before.
        if(list.size()-1 == position){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }

        holder.nanTv.setText(list.get(position).getName());

        // An isSelect of 0 hides the marker, and any other value shows it.
        if (list.get(position).getIsSelect() == 0){
            holder.nanImg.setVisibility(View.GONE);
        }else {
            holder.nanImg.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class ViewHolder {
        View line;
        TextView nanTv;
        ImageView nanImg;
    }
}
