/*
 * Feeds the baby switcher: each row shows an icon and a name, and a null entry is drawn as the
 * add-a-baby cell. The caller owns the list and decides where that null goes; this adapter adds no
 * entry of its own. getItem returns the raw entry, so it returns null for the add cell, and a null
 * list shows no rows.
 */
package com.lorbedex.ddb.restructure.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryBean;

import java.util.List;

/**
 * Babies of the growth diary in the baby switcher; the last (null) entry adds a baby.
 */
public class DiaryMyBabyAdapter extends BaseAdapter {
    private Context context;
    private List<BabyDiaryBean.BabiesDTO> list;

    public DiaryMyBabyAdapter(Context context, List<BabyDiaryBean.BabiesDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_diary_my_baby, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.diary_my_baby_icon);
            holder.name = (TextView) convertView.findViewById(R.id.diary_my_baby_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every path below sets both the icon and the name, so a reused row never keeps the
        // previous entry's picture or text.
        BabyDiaryBean.BabiesDTO baby = list.get(position);
        // A null entry (the last one) is the cell that adds a baby.
        if (baby == null) {
            holder.icon.setImageResource(R.mipmap.ic_block_add);
            holder.name.setText("添加宝宝");
        } else {
            // All babies share the launcher icon; no per-baby picture is loaded here.
            holder.icon.setImageResource(R.mipmap.ic_launcher);
            // Status 1 is a baby still expected, shown by its pet name; status 2 a born baby.
            holder.name.setText(baby.getStatus() == 1 ? baby.getAlias_name() : baby.getName());
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
