/*
 * A ListView adapter that inflates item_dz once per recycled row and keeps its views in a
 * ViewHolder tag. num is its only state beyond the list, and setNum redraws so the highlight
 * moves. The context must be the Activity that shows the list, because choosing an address sets
 * that Activity's result and finishes it.
 */
package com.lorbedex.ddb.restructure.commodity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.me.entity.SetUpDzBean;

import java.util.List;

/**
 * Delivery addresses of the rental shop: name, phone and full address; the address in use (num)
 * is highlighted. "Use this address" hands the row back to the screen that opened the list for a
 * result, as "num" (its position) and "bean" (the address), the extras those screens read.
 */
public class DzAdapter extends BaseAdapter {
    private Context context;
    private List<SetUpDzBean> list;
    /**
     * -1 at the start, so no row is highlighted until setNum is called.
     */
    private int num = -1;

    public DzAdapter(Context context, List<SetUpDzBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Marks the row at num as the chosen one (-1 for none) and redraws. */
    public void setNum(int num) {
        this.num = num;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public SetUpDzBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dz, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.dz_name);
            holder.address = (TextView) convertView.findViewById(R.id.dz_address);
            holder.choose = (TextView) convertView.findViewById(R.id.dz_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SetUpDzBean item = list.get(position);
        holder.name.setText(item.getName() + "  " + item.getPhone());
        // The four parts are joined with single spaces, in the order sheng, shi, qu, address.
        holder.address.setText(item.getSheng() + " " + item.getShi() + " " + item.getQu() + " " + item.getAddress());
        convertView.setBackgroundColor(position == num ? Color.parseColor("#FFF0F3") : Color.WHITE);
        // Created anew on every bind, so a recycled row reports its current position and item
        // rather than the ones it was first inflated for.
        holder.choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cast without a check: a context that is not an Activity throws
                // ClassCastException when the user taps.
                Activity host = (Activity) context;
                host.setResult(Activity.RESULT_OK, new Intent().putExtra("num", position).putExtra("bean", item));
                host.finish();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView address;
        TextView choose;
    }
}
