/*
 * Lists the doses of one vaccine inside VaccineDetailNewActivity, one row per dose, showing its
 * number, state, station and time. Isstate 0 draws a gray, not-vaccinated row that ignores taps.
 * Any other value draws a black, vaccinated row whose tap opens VaccineEditActivity with the baby
 * id taken from the activity and the dose's id and station. Each bind sets every text, color, icon
 * and click listener, so recycled rows carry nothing over from the item they showed before.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.VaccineDetailNewActivity;
import com.lorbedex.ddb.activity.VaccineEditActivity;
import com.lorbedex.ddb.bean.VaccineNumBean;

import java.util.List;

public class VaccineNumAdapter extends BaseAdapter {
    /**
     * Typed as the activity so the click handler can read its public babyId and start the edit
     * screen from it.
     */
    private VaccineDetailNewActivity context;

    private List<VaccineNumBean> list;

    public VaccineNumAdapter(Context context, List<VaccineNumBean> list) {
        // Throws ClassCastException when the adapter is built with any other kind of Context.
        this.context = (VaccineDetailNewActivity) context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here; every position returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.vaccine_num_item, null);
            //第几剂和是否接种
            viewHolder.numAndIs = (TextView) view.findViewById(R.id.num_and_is);
            //地址
            viewHolder.address = (TextView) view.findViewById(R.id.address);
            //时间
            viewHolder.timeVaccine = (TextView) view.findViewById(R.id.time_vaccine);
            //编辑
            viewHolder.isEdit = (ImageView) view.findViewById(R.id.is_edit);

            viewHolder.editDataAll = (LinearLayout) view.findViewById(R.id.edit_data_all);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Only isstate 0 counts as not vaccinated, so isstate 1 or any other nonzero value takes
        // the black, editable branch.
        if (list.get(i).getIsstate() == 0) {
            //编辑
            viewHolder.isEdit.setImageResource(R.mipmap.no_edit);
            //第几剂和是否接种
            viewHolder.numAndIs.setText("第" + list.get(i).getNo() + "剂（未接种）");
            viewHolder.numAndIs.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            //时间
            viewHolder.timeVaccine.setText(list.get(i).getVactime());
            viewHolder.timeVaccine.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            //地址
            if (list.get(i).getVacstation().equals("")) {
                // An empty station string shows a placeholder message instead of a blank line; the
                // other branch does the same.
                viewHolder.address.setText("暂未保存接种站信息");
            } else {
                viewHolder.address.setText(list.get(i).getVacstation());
            }

            viewHolder.address.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            // a recycled row may still carry the edit listener of a vaccinated row
            view.setOnClickListener(null);
        } else {
            //编辑
            viewHolder.isEdit.setImageResource(R.mipmap.to_write_icon);
            //第几剂和是否接种
            viewHolder.numAndIs.setText("第" + list.get(i).getNo() + "剂（已接种）");
            viewHolder.numAndIs.setTextColor(ContextCompat.getColor(context, R.color.black));
            //时间
            viewHolder.timeVaccine.setText(list.get(i).getVactime());
            viewHolder.timeVaccine.setTextColor(ContextCompat.getColor(context, R.color.black));
            //地址
            if (list.get(i).getVacstation().equals("")) {
                viewHolder.address.setText("暂未保存接种站信息");
            } else {
                viewHolder.address.setText(list.get(i).getVacstation());
            }

            viewHolder.address.setTextColor(ContextCompat.getColor(context, R.color.black));
            // A fresh listener per bind reads the list at the position captured here, so a
            // recycled row opens the editor for the dose it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, VaccineEditActivity.class);
                    intent.putExtra("babyId", context.babyId);
                    // The dose's id is appended to an empty string, so the immId extra is put as a
                    // String.
                    intent.putExtra("immId", list.get(i).getId() + "");
                    intent.putExtra("station", list.get(i).getVacstation());
                    context.startActivity(intent);
                }
            });
        }

        return view;
    }

    private class ViewHolder {
        //第几剂和是否接种
        TextView numAndIs;
        //地址
        TextView address;
        //时间
        TextView timeVaccine;
        //编辑
        ImageView isEdit;
        //行数据
        LinearLayout editDataAll;
    }
}
