/*
 * Binds AddBabySyncBean entries to list rows showing a name, a selection mark and a divider. Rows
 * are reused through a ViewHolder kept in the view's tag, so each getView call resets the
 * visibility of both the divider and the mark.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.me.entity.AddBabySyncBean;

import java.util.List;

public class BabyNameAdapter extends BaseAdapter {
    private Context context;
    private List<AddBabySyncBean> list;

    public BabyNameAdapter(Context context, List<AddBabySyncBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and getView is never asked for
        // one.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_card_baby_name, null);
            viewHolder.line = view.findViewById(R.id.line);
            viewHolder.nanTv = view.findViewById(R.id.nan_tv);
            viewHolder.nanImg = view.findViewById(R.id.nan_img);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        // The divider is hidden only on the last row; with 3 entries, position 2 hides it and
        // positions 0 and 1 show it.
        if (list.size() - 1 == position)
            viewHolder.line.setVisibility(View.GONE);
        else
            viewHolder.line.setVisibility(View.VISIBLE);

        viewHolder.nanTv.setText(list.get(position).getName());
        // An isSelect of 0 hides the mark; any other value shows it.
        if (list.get(position).getIsSelect() == 0)
            viewHolder.nanImg.setVisibility(View.GONE);
        else
            viewHolder.nanImg.setVisibility(View.VISIBLE);
        return view;
    }

    private class ViewHolder {
        View line;
        TextView nanTv;
        ImageView nanImg;
    }
}
