/*
 * Lists AbnormalBean entries, each shown as a name with a checkbox. The checked state is written
 * back into each bean's choice flag, so it survives view recycling, and the bean list itself
 * becomes the selection record. A checked name is drawn black and an unchecked one gray. Tapping
 * the checkbox or anywhere on the row toggles the same state.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.AbnormalBean;

import java.util.List;

public class InspectAddDialogAdapter extends BaseAdapter {

    private Context context;
    private List<AbnormalBean> list;


    public InspectAddDialogAdapter(Context context, List<AbnormalBean> list) {
        super();
        this.context = context;
        this.list =list;


    }

    @Override
    public int getCount() {
        // The list must not be null; there is no guard.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.inspect_add_dialog_item, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.isCheckAdd = (CheckBox) convertView.findViewById(R.id.is_check_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(list.get(position).getExcpname());
        // The checkbox is restored from the bean because a recycled view may still show another
        // row's checked state.
        if(list.get(position).isChoice()){
            viewHolder.isCheckAdd.setChecked(true);
            viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
        }else{
            viewHolder.isCheckAdd.setChecked(false);
            viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        }
        // Both listeners are replaced on every bind because they capture `position`. Without this,
        // a recycled view would write to the bean of the row it showed before.
        viewHolder.isCheckAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled itself when onClick runs, so this code only
                // reads the new state and recolours the name.
                if(viewHolder.isCheckAdd.isChecked()){
                    viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
                }else{
                    viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                }
                list.get(position).setChoice(viewHolder.isCheckAdd.isChecked());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row body does not reach the checkbox, so the toggle is done by hand
                // here.
                if(viewHolder.isCheckAdd.isChecked()){
                    viewHolder.isCheckAdd.setChecked(false);
                    viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                }else{
                    viewHolder.isCheckAdd.setChecked(true);
                    viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
                list.get(position).setChoice(viewHolder.isCheckAdd.isChecked());
            }
        });

        return convertView;
    }

    /**
     * Holds the name and checkbox for one inflated row view.
     */
    class ViewHolder {
        TextView name;
        private CheckBox isCheckAdd;
    }




}
