/*
 * Supplies the names from a list of NinePricePostBean.VaccinesModelDTO to an AdapterView, with one
 * row marked as selected. The caller sets the selected index with setPos. getView colours that row
 * and shows its icon, and greys the other rows. Rows are recycled through a ViewHolder stored in
 * each view's tag.
 */
package com.lorbedex.ddb.restructure.appointment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.appointment.entity.NinePricePostBean;

import java.util.List;

public class YmlxAdapter extends BaseAdapter {
    private List<NinePricePostBean.VaccinesModelDTO> list;
    private Context context;
    /**
     * Index of the highlighted row. An int field starts at 0, so row 0 is highlighted until setPos
     * is called.
     */
    private int pos;

    public YmlxAdapter(Context context, List<NinePricePostBean.VaccinesModelDTO> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when it moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The first use of a row inflates the layout and caches its child views in a holder on the
        // tag. Recycled rows reuse that holder instead of looking the views up again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.ymlx_select_item, null);

            holder.qxTv = (TextView)convertView.findViewById(R.id.qx_tv);
            holder.qxImg = convertView.findViewById(R.id.qx_img);
            holder.view = convertView.findViewById(R.id.view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // Example: with three items and pos 1, row 1 gets #EE7D86 text and a visible icon,
            // while rows 0 and 2 get #999999 text. INVISIBLE keeps the icon's space, so the text
            // stays aligned.
            if (pos == position) {
                holder.qxTv.setText(list.get(position).getName());
                holder.qxTv.setTextColor(Color.parseColor("#EE7D86"));
                holder.qxImg.setVisibility(View.VISIBLE);
            } else {
                holder.qxTv.setText(list.get(position).getName());
                holder.qxTv.setTextColor(Color.parseColor("#999999"));
                holder.qxImg.setVisibility(View.INVISIBLE);
            }

        // A recycled view may carry a hidden divider, so both branches set visibility. With three
        // items, only row 2 hides it.
        if (position == list.size() - 1){
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Only stores the index. Visible rows keep their old look until getView runs again, for
     * example after the caller calls notifyDataSetChanged.
     */
    public void setPos(int pos){
        this.pos = pos;
    }

    private class ViewHolder {
        TextView qxTv;
        ImageView qxImg;
        View view;
    }
}
