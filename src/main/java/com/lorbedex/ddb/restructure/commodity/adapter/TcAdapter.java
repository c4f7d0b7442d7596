/*
 * A ListView adapter for the TaocanDTO entries of LeaseBeanResult.DeviceDTO, binding each
 * package's name and money into item_tc rows recycled through a ViewHolder. num starts at 0, so
 * the first package is highlighted until setNum picks another. The highlight colours the whole
 * row, while SjdAdapter colours only the text.
 */
package com.lorbedex.ddb.restructure.commodity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.LeaseBeanResult;

import java.util.List;

/**
 * Rental packages of a device: name and rent; the chosen one (num) is highlighted.
 */
public class TcAdapter extends BaseAdapter {
    private Context context;
    private List<LeaseBeanResult.DeviceDTO.TaocanDTO> list;
    /**
     * A value outside the list highlights nothing.
     */
    private int num = 0;

    public TcAdapter(Context context, List<LeaseBeanResult.DeviceDTO.TaocanDTO> list) {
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
    public LeaseBeanResult.DeviceDTO.TaocanDTO getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tc, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tc_name);
            holder.money = (TextView) convertView.findViewById(R.id.tc_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LeaseBeanResult.DeviceDTO.TaocanDTO item = list.get(position);
        holder.name.setText(item.getName());
        // money is shown as returned, after the yuan sign, with no formatting or rounding.
        holder.money.setText("¥" + item.getMoney());
        // Set on every bind so that a recycled row loses an old highlight.
        convertView.setBackgroundColor(position == num ? Color.parseColor("#E8F1FF") : Color.WHITE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView money;
    }
}
