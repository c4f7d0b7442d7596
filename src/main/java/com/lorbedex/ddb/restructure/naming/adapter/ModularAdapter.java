/*
 * Binds ModuleBean items to item_naming_modular rows: each row shows the module name and loads an
 * icon with Glide from urlImg joined to the item's img value.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.NamingHomePageNewBean;

import java.util.List;

/**
 * Modules of the naming home page: icon and name; a tap opens the entry of the module.
 */
public class ModularAdapter extends BaseAdapter {
    private Context context;
    private List<NamingHomePageNewBean.ModuleBean> list;
    /** Base address of the module icons. */
    private String urlImg = "";

    public ModularAdapter(Context context, List<NamingHomePageNewBean.ModuleBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Sets the base address the icon names are loaded from. */
    public void setUrlImg(String urlImg) {
        // Null becomes the empty string, so the concatenation in getView never starts with the
        // text null; rows already shown keep their old icons until the view redraws them.
        this.urlImg = urlImg == null ? "" : urlImg;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public NamingHomePageNewBean.ModuleBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_naming_modular, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.naming_modular_img);
            holder.name = (TextView) convertView.findViewById(R.id.naming_modular_name);
            // The holder is stored in the tag, so a recycled row reuses both views it found.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NamingHomePageNewBean.ModuleBean item = list.get(position);
        // Plain concatenation with no separator: a base of img/ and an img of a.png gives
        // img/a.png, but a base of img gives imga.png, and a null img appends the text null. Glide
        // clears any earlier request on a recycled ImageView before starting this one, so a fast
        // scroll doesn't leave a stale icon.
        Glide.with(context).load(urlImg + item.getImg()).into(holder.img);
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
    }
}
