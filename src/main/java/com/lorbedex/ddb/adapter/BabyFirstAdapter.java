/*
 * Lists a baby's "first time" entries, one row per entry with its title, creation time and text.
 * getView inflates a row or reuses a recycled one through the ViewHolder kept in the view's tag,
 * then copies the three fields of the entry at that position. The entry list is kept by reference,
 * so the owner must call notifyDataSetChanged after changing it.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.BabyFirstBean;

import java.util.List;

/**
 * The "first time" records (videos) of the baby babyId: title, date and text per row.
 */
public class BabyFirstAdapter extends BaseAdapter {
    private Context context;
    private List<BabyFirstBean> list;
    private String babyId;

    public BabyFirstAdapter(Context context, List<BabyFirstBean> list, String babyId) {
        this.context = context;
        this.list = list;
        this.babyId = babyId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return list != null ? list.size() : 0;
    }

    @Override
    public BabyFirstBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The three TextViews are looked up once per inflated row and kept in the holder for later
        // binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baby_first, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.baby_first_title);
            holder.time = (TextView) convertView.findViewById(R.id.baby_first_time);
            holder.content = (TextView) convertView.findViewById(R.id.baby_first_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BabyFirstBean item = list.get(position);
        // All three fields are shown exactly as supplied, and the creation time is not
        // reformatted.
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreatetime());
        holder.content.setText(item.getContent());

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView content;
    }
}
