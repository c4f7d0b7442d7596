/*
 * Shows the options of one record entry, the one at `pos` in the shared list, as selectable rows.
 * The chosen option's id is stored as that entry's `titlevalue` string, and each row's icon shows
 * chosen when `titlevalue` equals its option id. Tapping a row writes the id into the activity's
 * `recordList` and redraws.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.GrowthRecordProcessActivity;
import com.lorbedex.ddb.bean.RecordBean;

import java.util.List;

public class ChooseItemAdapter extends BaseAdapter {
    private GrowthRecordProcessActivity context;
    private List<RecordBean> list;
    /**
     * Index of the record entry whose choose list this adapter shows; every lookup goes through
     * `list.get(pos)`.
     */
    private int pos;

    public ChooseItemAdapter(Context context, List<RecordBean> list, int pos) {
        // The cast throws `ClassCastException` unless the context is a
        // `GrowthRecordProcessActivity`, whose `recordList` the click handler writes to.
        this.context = (GrowthRecordProcessActivity) context;
        this.list = list;
        this.pos = pos;
    }

    @Override
    public int getCount() {
        return list.get(pos).getChoose().size();
    }

    @Override
    public Object getItem(int index) {
        return list.get(pos).getChoose().get(index);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.growth_record_choose_item, null);
            holder.chooseIcon = (ImageView) view.findViewById(R.id.choose_icon);
            holder.chooseContent = (TextView) view.findViewById(R.id.choose_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        holder.chooseContent.setText(list.get(pos).getChoose().get(index).getChoosename());
        // An empty `titlevalue` means nothing is picked yet. Otherwise a match is string-based:
        // `titlevalue` "3" matches the option whose `chooseid` is 3, because the id is converted
        // with `+ ""`.
        if (list.get(pos).getTitlevalue().equals("")) {
            holder.chooseIcon.setImageResource(R.mipmap.growth_record_unchoose);
        } else if (list.get(pos).getTitlevalue().equals(list.get(pos).getChoose().get(index).getChooseid() + "")) {
            holder.chooseIcon.setImageResource(R.mipmap.growth_record_choose);
        } else {
            holder.chooseIcon.setImageResource(R.mipmap.growth_record_unchoose);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The write goes to the activity's `recordList`, not this adapter's `list`. The
                // redraw shows the new choice, and clears the previous one, only when both refer
                // to the same list.
                context.recordList.get(pos).setTitlevalue(list.get(pos).getChoose().get(index).getChooseid() + "");
                notifyDataSetChanged();
            }
        });
        return view;
    }

    private class ViewHolder {
        ImageView chooseIcon;
        TextView chooseContent;
    }
}
