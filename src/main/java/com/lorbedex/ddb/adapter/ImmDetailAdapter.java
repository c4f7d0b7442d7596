/*
 * Lists vaccine doses, one row per dose, showing the dose number inside fixed text, the
 * vaccination time and the station. Each row also shows one of two status panels, chosen by the
 * dose's state.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.ImmDetailRevisonBean;

import java.util.List;

public class ImmDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ImmDetailRevisonBean.VacineBean> list;


    public ImmDetailAdapter(Context context,List<ImmDetailRevisonBean.VacineBean> list){
        this.context = context;
        this.list = list;

    }




    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.imm_item_layout, null);
            holder.num = view.findViewById(R.id.num);
            holder.date = view.findViewById(R.id.date);
            holder.completeAll = view.findViewById(R.id.complete_all);
            holder.message = view.findViewById(R.id.message);
            holder.notAll = view.findViewById(R.id.not_all);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // State "0" shows notAll and any other value shows completeAll. Exactly one panel is
        // visible after every bind, so a recycled row never keeps its old panel. getIsstate must
        // be non-null.
        if(list.get(i).getIsstate().equals("0")){
            holder.completeAll.setVisibility(View.GONE);
            holder.notAll.setVisibility(View.VISIBLE);
        }else {
            holder.completeAll.setVisibility(View.VISIBLE);
            holder.notAll.setVisibility(View.GONE);
        }

        // The dose number is placed between a fixed prefix and suffix; number 2 gives the prefix,
        // then 2, then the suffix.
        holder.num.setText("第"+list.get(i).getNo()+"剂");
        holder.date.setText(list.get(i).getVactime());
        holder.message.setText(list.get(i).getVacstation());

        return view;
    }
    private class ViewHolder {
        TextView num,date,message;
        LinearLayout completeAll,notAll;
    }
}
