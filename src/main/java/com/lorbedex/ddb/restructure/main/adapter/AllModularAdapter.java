/*
 * Binds tool icons and names into grid cells, with one shared flag deciding whether every cell
 * shows its add mark. setShow flips the flag and redraws all cells, so switching modes needs no
 * change to the list. getView reuses a recycled cell's holder from its tag and loads the icon with
 * Glide on each bind.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.AllModularBean;
import com.lorbedex.ddb.restructure.main.sync.EditModularSync;

import java.util.List;

/**
 * All tools of the home page editor: icon and name; in edit mode each tool carries an add mark.
 * The screen opens a tool through its jump data on a tap.
 */
public class AllModularAdapter extends BaseAdapter {
    private Context context;
    private List<AllModularBean> list;
    private EditModularSync sync;
    /** True while the screen is in edit mode. */
    private boolean show;

    /**
     * sync may be null, as ClassificationAdapter passes it.
     */
    public AllModularAdapter(Context context, List<AllModularBean> list, EditModularSync sync) {
        this.context = context;
        this.list = list;
        this.sync = sync;
    }

    /** Switches the add marks of edit mode on or off. */
    public void setShow(boolean show) {
        this.show = show;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return list != null ? list.size() : 0;
    }

    @Override
    public AllModularBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_modular, parent, false);
            holder = new ViewHolder();
            holder.add = (ImageView) convertView.findViewById(R.id.all_modular_add);
            holder.img = (ImageView) convertView.findViewById(R.id.all_modular_img);
            holder.name = (TextView) convertView.findViewById(R.id.all_modular_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AllModularBean item = list.get(position);
        // Loading on every bind replaces whatever image a recycled cell showed before.
        Glide.with(context).load(item.getTool_img()).into(holder.img);
        holder.name.setText(item.getName());
        // INVISIBLE rather than GONE keeps the mark's space, so cells keep the same size in and
        // out of edit mode.
        holder.add.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        ImageView add;
        ImageView img;
        TextView name;
    }
}
