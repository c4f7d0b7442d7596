/*
 * Shows each MealBean as a meal_item row with a title and a collapsible block of text built from
 * up to fourteen text fields. Whether a row is expanded is kept in each bean's open flag, not in
 * the views. A tap on a row's header changes those flags and calls notifyDataSetChanged, so
 * getView redraws every row from the flags. Opening one row closes every other row in the list.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MealBean;

import java.util.List;

/**
 * 乳食周饭谱列表适配器
 */

public class MealAdapter extends BaseAdapter {
    /**
     * Used only to inflate meal_item rows.
     */
    private Context context;
    /**
     * Held by reference, not copied; the click handler writes open flags straight into these
     * beans, so the caller's list shows the same state.
     */
    private List<MealBean> list;

    public MealAdapter(Context context, List<MealBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Caches the views found in one inflated row; it is stored as the row's tag so recycled rows
     * skip findViewById.
     */
    private class ViewHolder {
        LinearLayout daKai;
        TextView text;
        ImageView imageHj;
        TextView textTitle;
        LinearLayout ll;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view shows nothing instead of failing.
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
        ViewHolder holder;
        // A null view means there is no row to recycle, so inflate one and cache its views;
        // otherwise take the holder saved in the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.meal_item, null);
            holder.daKai = (LinearLayout) view.findViewById(R.id.da_kai);
            holder.ll = (LinearLayout) view.findViewById(R.id.ll);
            holder.text = (TextView) view.findViewById(R.id.text);
            holder.imageHj = (ImageView) view.findViewById(R.id.image_hj);
            holder.textTitle = (TextView) view.findViewById(R.id.text_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set visibility and arrow together, because a recycled row still shows the
        // last row's expanded state.
        if (list.get(position).isOpen()) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.imageHj.setImageResource(R.mipmap.name_arrow_grey);
        } else {
            holder.ll.setVisibility(View.GONE);
            holder.imageHj.setImageResource(R.mipmap.name_arrow_green);
        }
        holder.textTitle.setText(list.get(position).getLevel());
        // Clear first because a recycled TextView still holds the previous row's text and the
        // steps below only append.
        holder.text.setText("");
        // Each non-null, non-empty field is appended wrapped in newlines, and blank fields are
        // skipped; for example one="A", two="", three="B" gives "\nA\n" + "\nB\n" = "\nA\n\nB\n",
        // with a blank line between entries.
        if (list.get(position).getOne() != null && !list.get(position).getOne().equals("")) {
            holder.text.append("\n" + list.get(position).getOne() + "\n");
        }
        if (list.get(position).getTwo() != null && !list.get(position).getTwo().equals("")) {
            holder.text.append("\n" + list.get(position).getTwo() + "\n");
        }
        if (list.get(position).getThree() != null && !list.get(position).getThree().equals("")) {
            holder.text.append("\n" + list.get(position).getThree() + "\n");
        }
        if (list.get(position).getFour() != null && !list.get(position).getFour().equals("")) {
            holder.text.append("\n" + list.get(position).getFour() + "\n");
        }
        if (list.get(position).getFive() != null && !list.get(position).getFive().equals("")) {
            holder.text.append("\n" + list.get(position).getFive() + "\n");
        }
        if (list.get(position).getSix() != null && !list.get(position).getSix().equals("")) {
            holder.text.append("\n" + list.get(position).getSix() + "\n");
        }
        if (list.get(position).getSeven() != null && !list.get(position).getSeven().equals("")) {
            holder.text.append("\n" + list.get(position).getSeven() + "\n");
        }
        if (list.get(position).getEight() != null && !list.get(position).getEight().equals("")) {
            holder.text.append("\n" + list.get(position).getEight() + "\n");
        }
        if (list.get(position).getNine() != null && !list.get(position).getNine().equals("")) {
            holder.text.append("\n" + list.get(position).getNine() + "\n");
        }
        if (list.get(position).getTen() != null && !list.get(position).getTen().equals("")) {
            holder.text.append("\n" + list.get(position).getTen() + "\n");
        }
        if (list.get(position).getEleven() != null && !list.get(position).getEleven().equals("")) {
            holder.text.append("\n" + list.get(position).getEleven() + "\n");
        }
        if (list.get(position).getTwelve() != null && !list.get(position).getTwelve().equals("")) {
            holder.text.append("\n" + list.get(position).getTwelve() + "\n");
        }
        if (list.get(position).getThirteen() != null && !list.get(position).getThirteen().equals("")) {
            holder.text.append("\n" + list.get(position).getThirteen() + "\n");
        }
        if (list.get(position).getFourteen() != null && !list.get(position).getFourteen().equals("")) {
            holder.text.append("\n" + list.get(position).getFourteen() + "\n");
        }
        // The listener is replaced on every bind so that its captured position matches the row now
        // shown in this recycled view.
        holder.daKai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an open row only closes it. Tapping a closed row opens it and clears all
                // others: with three rows and row 1 open, tapping row 2 leaves row 2 true and rows
                // 0 and 1 false.
                if (list.get(position).isOpen()) {
                    list.get(position).setOpen(false);
                } else {
                    list.get(position).setOpen(true);
                    for (int i = 0; i < list.size(); i++) {
                        if (position != i) {
                            list.get(i).setOpen(false);
                        }
                    }
                }
                // Rebinds every visible row so the new flags show up as visibility and arrow
                // changes.
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
