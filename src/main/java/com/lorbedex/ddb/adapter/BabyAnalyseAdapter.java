/*
 * Binds a list of influence groups to list rows, one row per group. getView writes the group name,
 * then fills the row's inner LinearLayout in code with two TextViews per influence, title first
 * and content second. Those inner views are built fresh on every bind rather than recycled, so
 * binding a row costs more the more influences its group has.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.BabyInfluence;
import com.lorbedex.ddb.bean.BabyInfluences;

import java.util.List;

/**
 * Growth analysis of a baby: each row is an influence group with its name over the title and
 * content of every influence in it.
 */
public class BabyAnalyseAdapter extends BaseAdapter {
    private Context context;
    private List<BabyInfluences> list;

    public BabyAnalyseAdapter(Context context, List<BabyInfluences> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return list != null ? list.size() : 0;
    }

    @Override
    public BabyInfluences getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only the outer row is inflated and recycled through the holder; the lines inside it are
        // rebuilt below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baby_analyse, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.baby_analyse_name);
            holder.items = (LinearLayout) convertView.findViewById(R.id.baby_analyse_items);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BabyInfluences item = list.get(position);
        holder.name.setText(item.getName());
        // One title line and one content line for every influence of the group.
        holder.items.removeAllViews();
        // The inner layout was just emptied because a recycled row still holds the previous
        // group's lines. If the group has no influence list, the row shows only its name. For
        // example, a group with 3 influences adds 6 TextViews, alternating title and content.
        List<BabyInfluence> influences = item.getBabyInfluenceList();
        if (influences != null) {
            for (BabyInfluence influence : influences) {
                TextView title = new TextView(context);
                title.setText(influence.getTitle());
                // Titles get the darker opaque grey 0xff333333 and contents the lighter
                // 0xff666666, so each title stands out from the text under it.
                title.setTextColor(0xff333333);
                holder.items.addView(title);
                TextView content = new TextView(context);
                content.setText(influence.getContent());
                content.setTextColor(0xff666666);
                holder.items.addView(content);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        LinearLayout items;
    }
}
