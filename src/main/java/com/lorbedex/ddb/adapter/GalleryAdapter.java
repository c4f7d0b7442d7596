/*
 * Draws each Baby as a name under an icon picked by its sex, sized 90 dp at the selected position
 * and 60 dp everywhere else. Besides the list, the only state is selectItem: setSelectItem changes
 * it and redraws, getView reads it on every bind, and getSelectItem reports it back to the screen.
 * Only the sizes differ between selected and unselected cells; the name and icon are chosen the
 * same way for both.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.Baby;
import com.lorbedex.ddb.util.AndroidHelper;

import java.util.List;

/**
 * Baby gallery of the growth-curve screen; the selected baby is drawn larger.
 */
public class GalleryAdapter extends BaseAdapter {
    private Context context;
    private List<Baby> list;
    /** Position of the baby shown enlarged, the first one at the start. */
    private int selectItem = 0;

    public GalleryAdapter(Context context, List<Baby> list) {
        this.context = context;
        this.list = list;
    }

    /** Enlarges the baby at selectItem; redraws only on a change. */
    public void setSelectItem(int selectItem) {
        // A value equal to the current one is skipped, so selecting the same baby again does not
        // redraw the whole gallery.
        if (this.selectItem != selectItem) {
            this.selectItem = selectItem;
            notifyDataSetChanged();
        }
    }

    public int getSelectItem() {
        return selectItem;
    }

    @Override
    public int getCount() {
        // A null list gives an empty gallery, and no position can then be selected visibly.
        return list != null ? list.size() : 0;
    }

    @Override
    public Baby getItem(int position) {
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
            // The icon and name views are looked up once per inflated cell and kept in a holder
            // tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery_baby, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.gallery_baby_icon);
            holder.name = (TextView) convertView.findViewById(R.id.gallery_baby_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Baby item = list.get(position);
        holder.name.setText(item.getName());
        // Sex 0 is a boy, any other value a girl.
        holder.icon.setImageResource(item.getSex() == 0 ? R.mipmap.boy : R.mipmap.girl);
        // The selected cell is passed 90 and the others 60; these are turned into pixels through
        // AndroidHelper.dip2px.
        int size = AndroidHelper.dip2px(context, selectItem == position ? 90f : 60f);
        // New LayoutParams are set on every bind, which replaces the size a reused cell kept from
        // its previous position, so the enlargement moves with selectItem.
        holder.icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
