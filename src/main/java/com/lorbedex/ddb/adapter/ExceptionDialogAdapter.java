/*
 * Drives a checklist dialog for reporting exceptions. Row 0 is the "无异常" choice, the middle rows
 * list exception names, and the last row is a free-text field. Checked row positions are kept in
 * mark, which both the checkbox and the whole-row click update, and getData turns them back into
 * exception beans. Choosing row 0 clears all other choices, and choosing any other row clears row
 * 0.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.InspectBean;

import java.util.ArrayList;
import java.util.List;

public class ExceptionDialogAdapter extends BaseAdapter {
    private Context context;
    private List<InspectBean.ExceptionsBean> content;
    /**
     * Holds adapter positions of checked rows, not indices into content.
     */
    private List<Integer> mark;
    /**
     * Text typed into the last row's field; it is saved when the field loses focus or when its
     * checkbox is ticked.
     */
    private String zidingyi;

    public ExceptionDialogAdapter(Context context, List<InspectBean.ExceptionsBean> content) {
        this.context = context;
        this.content = content;
        mark = new ArrayList<>();
    }

    /**
     * One row more than there are entries: with 4 entries, rows run from 0 to 4 and row 4 is the
     * text field.
     */
    @Override
    public int getCount() {
        if (content != null) {
            return content.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public InspectBean.ExceptionsBean getItem(int position) {
        try {
            return content.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final View itemView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            itemView = View.inflate(context, R.layout.exception_dialog_item, null);
            viewHolder.name = (TextView) itemView.findViewById(R.id.exception_dialog_item_name);
            viewHolder.checkBox = (CheckBox) itemView.findViewById(R.id.exception_dialog_item_checkbox);
            viewHolder.et = (EditText) itemView.findViewById(R.id.exception_dialog_item_et);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        final ViewHolder holder = viewHolder;
        // The box has already toggled when this runs, so an unchecked box means the row is being
        // deselected, and its position is dropped from mark.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.checkBox.isChecked()) {
                    for (int i = 0; i < mark.size(); i++) {
                        if (mark.get(i) == position) {
                            mark.remove(i);
                        }
                    }
                } else {
                    if (position == 0) {
                        mark.clear();
                        mark.add(0);
                    } else if (position == content.size()) {
                        if (mark.contains(0)) {
                            mark.clear();
                        }
                        mark.add(position);
                        zidingyi = holder.et.getText().toString();
                    } else {
                        if (mark.contains(0)) {
                            mark.clear();
                        }
                        mark.add(position);
                    }
                }
                // The redraw shows the cleared choices as unchecked, since each box is set from
                // mark on every bind.
                notifyDataSetChanged();
            }
        });
        if (position == 0) {
            viewHolder.name.setText("无异常");
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.et.setVisibility(View.GONE);
        } else if (position == content.size()) {
            viewHolder.name.setVisibility(View.GONE);
            viewHolder.et.setVisibility(View.VISIBLE);

            viewHolder.et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        zidingyi = holder.et.getText().toString();
                    }
                }
            });
        } else {
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.et.setVisibility(View.GONE);
            try {
                // Middle rows show the entry one below their position, so with 4 entries rows 1 to
                // 3 show entries 0 to 2.
                viewHolder.name.setText(content.get(position - 1).getExcpname());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set every time from mark so that recycled rows don't keep a stale checked state.
        if (mark.contains(position)) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        // A row tap reads the box before anything toggles it, so a checked box means deselect; the
        // box itself changes only through the redraw from mark.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.checkBox.isChecked()){
                    for (int i = 0; i < mark.size(); i++) {
                        if (mark.get(i) == position) {
                            mark.remove(i);
                        }
                    }
                }else {
                    if (position == 0) {
                        mark.clear();
                        mark.add(0);
                    } else if (position == content.size() + 1) {
                        if (mark.contains(0)) {
                            mark.clear();
                        }
                        mark.add(position);
                    } else {
                        if (mark.contains(0)) {
                            mark.clear();
                        }
                        mark.add(position);
                    }
                }
                notifyDataSetChanged();
            }
        });
        return itemView;
    }

    /**
     * Skips position 0. The text row becomes a new bean with the last entry's id and the typed
     * text, and any other position p maps to content[p - 1]. With 4 entries and mark [2, 4], the
     * result is entry 1, then a bean carrying entry 3's id.
     */
    public List<InspectBean.ExceptionsBean> getData() {
        List<InspectBean.ExceptionsBean> datas = new ArrayList<>();
        for (int i = 0; i < mark.size(); i++) {
            if (mark.get(i) != 0) {
                if (mark.get(i) == content.size()) {
                    InspectBean.ExceptionsBean exceptionsBean = new InspectBean.ExceptionsBean();
                    exceptionsBean.setExcpid(content.get(content.size() - 1).getExcpid());
                    exceptionsBean.setMark(zidingyi);
                    datas.add(exceptionsBean);
                } else {
                    datas.add(content.get(mark.get(i) - 1));
                }
            }
        }
        return datas;
    }

    private class ViewHolder {
        TextView name;
        CheckBox checkBox;
        EditText et;
    }
}
