/*
 * Draws each VaccinationsBabyRevisionBean as an icon chosen from its string sex, sized 90 dp at
 * selectItem and 60 dp otherwise. setSelectItem changes the selection and redraws only on a
 * change, getView reads the selection on every bind, and getSelectItem reports it back. The name
 * view is looked up and kept in the holder alongside the icon.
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
import com.lorbedex.ddb.bean.VaccinationsBabyRevisionBean;
import com.lorbedex.ddb.util.AndroidHelper;

import java.util.List;

/**
 * Baby gallery of the vaccination screen; the selected baby is drawn larger. The screen shows the
 * name of the selected baby itself.
 */
public class GalleryVaccinationsAdapter extends BaseAdapter {
    private Context context;
    private List<VaccinationsBabyRevisionBean> list;
    /** Position of the baby shown enlarged, the first one at the start. */
    private int selectItem = 0;

    public GalleryVaccinationsAdapter(Context context, List<VaccinationsBabyRevisionBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Enlarges the baby at selectItem; redraws only on a change. */
    public void setSelectItem(int selectItem) {
        // An equal value returns early, so choosing the already selected baby does no redraw.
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
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public VaccinationsBabyRevisionBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The view is inflated only when no reused view is given, and the holder tag keeps the
        // icon and name lookups for later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vaccinations_gallery_item_layout, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.gallery_item_baby_icon);
            holder.name = (TextView) convertView.findViewById(R.id.gallery_item_baby_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The literal "0" is compared against the bean's value and not the other way round, so a
        // null sex falls through to the girl icon and does not throw.
        final VaccinationsBabyRevisionBean item = list.get(position);
        // The server sends sex "0" for a boy; anything else is a girl.
        holder.icon.setImageResource("0".equals(item.getSex()) ? R.mipmap.boy : R.mipmap.girl);
        // The size is 90 for the selected position and 60 otherwise, converted to pixels by
        // AndroidHelper.dip2px.
        int size = AndroidHelper.dip2px(context, selectItem == position ? 90f : 60f);
        // The size is set again on every bind, so a reused cell loses the enlargement it had at
        // its old position.
        holder.icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
