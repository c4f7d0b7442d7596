/*
 * Lists BabyWarnings groups with one row per group. Each row shows the group's age name, and below
 * it the appearance texts of all the group's warnings joined by newlines. Rows are recycled
 * through a ViewHolder kept in the view tag. The list must be non-null, because getCount reads its
 * size directly.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.BabyWarning;
import com.lorbedex.ddb.bean.BabyWarnings;

import java.util.List;

public class BabyWarningAdapter extends BaseAdapter {

    private Context context;
    private List<BabyWarnings> babyWarningsList;
    /**
     * Scratch text for the joined appearances. It is reset at the start of every getView call, so
     * it carries nothing from one row to the next.
     */
    private String appearance;

    public BabyWarningAdapter(Context context, List<BabyWarnings> babyWarningsList) {
        this.context = context;
        this.babyWarningsList = babyWarningsList;
    }

    @Override
    public int getCount() {
        return babyWarningsList.size();
    }

    @Override
    public BabyWarnings getItem(int position) {
        return babyWarningsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.baby_warning_item, null);
            holder.babyWarningItemAgename = convertView.findViewById(R.id.baby_warning_item_agename);
            holder.babyWarningItemAppearance = convertView.findViewById(R.id.baby_warning_item_appearance);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.babyWarningItemAgename.setText(getItem(position).getAgename());

        // Joins appearances with a newline only between entries. For warnings A, B and C the loop
        // yields "A\nB\nC" with no leading or trailing break, and an empty warning list leaves "".
        // Each element is cast to BabyWarning, so any other element type throws
        // ClassCastException.
        appearance = "";
        for (int i = 0; i < getItem(position).getBabyWarnings().size(); i++) {
            if (i == 0) {
                appearance = ((BabyWarning) getItem(position).getBabyWarnings().get(i)).getAppearance();
            } else {
                appearance = appearance + "\n" + ((BabyWarning) getItem(position).getBabyWarnings().get(i)).getAppearance();
            }
        }
        holder.babyWarningItemAppearance.setText(appearance);

        return convertView;
    }

    private class ViewHolder {
        TextView babyWarningItemAgename;
        TextView babyWarningItemAppearance;
    }
}
