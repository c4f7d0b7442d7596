/*
 * Binds a list of VaccinesDTO to rows of item_cancer_home_page showing each name; tapping a row
 * starts the screen bookingScreen picks for the item's type and passes the item's id under "id".
 * The list is kept by reference, not copied, so edits to it show once the adapter is told of the
 * change.
 */
package com.lorbedex.ddb.restructure.appointment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.appointment.FourPriceActivity;
import com.lorbedex.ddb.restructure.appointment.LotteryActivity;
import com.lorbedex.ddb.restructure.appointment.NinePriceActivity;
import com.lorbedex.ddb.restructure.appointment.entity.CancerHomePageBean;

import java.util.List;

/**
 * HPV vaccines that can be booked (api/vaccines_index/): a tap opens the booking screen of the
 * vaccine, chosen by its type, with its id.
 */
public class CancerHomePageAdapter extends BaseAdapter {
    private Context context;
    private List<CancerHomePageBean.VaccinesDTO> list;

    public CancerHomePageAdapter(Context context, List<CancerHomePageBean.VaccinesDTO> list) {
        this.context = context;
        this.list = list;
    }

    /** The booking screen of a vaccine: 9 the nine-valent, 4 the four-valent paid booking, any other type the free booking by draw. */
    private static Class<?> bookingScreen(int type) {
        if (type == 9) {
            return NinePriceActivity.class;
        } else if (type == 4) {
            return FourPriceActivity.class;
        }
        return LotteryActivity.class;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public CancerHomePageBean.VaccinesDTO getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as tag, so only a fresh row is inflated
        // and searched.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cancer_home_page, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.cancer_home_name);
            holder.go = (TextView) convertView.findViewById(R.id.cancer_home_go);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CancerHomePageBean.VaccinesDTO item = list.get(position);
        holder.name.setText(item.getName());
        // The listener is set again on every bind, so a recycled row opens the item it now shows,
        // not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, bookingScreen(item.getType()));
                // The id goes as a String extra, as VaccinesDTO stores it.
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView go;
    }
}
