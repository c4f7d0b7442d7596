/*
 * Lists circle categories, showing the name of each MoreCircleClassify in its own row. The list is
 * kept by reference, so the rows follow changes to it only after notifyDataSetChanged. getItem
 * returns the whole bean, so a tap handler gets the category itself and not just its name.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MoreCircleClassify;

import java.util.List;

/**
 * Circle categories offered when creating a mothers circle, one name a row.
 */
public class CreateCircleChooseClassifyAdapter extends BaseAdapter {
    private Context context;
    private List<MoreCircleClassify> list;

    public CreateCircleChooseClassifyAdapter(Context context, List<MoreCircleClassify> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is drawn and getView is never called.
        return list != null ? list.size() : 0;
    }

    @Override
    public MoreCircleClassify getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when the list has no view to reuse; its TextView is stored as
        // the tag so later binds can read it straight back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_create_circle_choose_classify, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.create_circle_classify_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MoreCircleClassify item = list.get(position);
        // The name is set on every bind, which replaces whatever category a reused row showed
        // before.
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
