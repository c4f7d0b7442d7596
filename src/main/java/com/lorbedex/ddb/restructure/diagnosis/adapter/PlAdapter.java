/*
 * Fills ListView rows with reviews, reusing row views through a holder kept in each view's tag.
 * Every getView call rebinds all fields, because a recycled row still shows the previous review.
 * The picture loads through Glide, and the score helper turns the review's num text into both the
 * star count and the number shown beside it.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.view.StarLinearLayoutdada;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * All reviews of a doctor: head picture, name, date, score and text; rows look like those of
 * DoctorPlAdapter.
 */
public class PlAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as given; a null list gives a count of 0.
     */
    private List<DoctorDetailsNewBean.DoctorBean.AssessBean> list;

    public PlAdapter(Context context, List<DoctorDetailsNewBean.DoctorBean.AssessBean> list) {
        this.context = context;
        this.list = list;
    }

    /** The score is sent out of 10 and shown out of 5; text that is not a number counts as 0. */
    private static float score(String num) {
        try {
            // For "7" this gives 3.5, and for "10" it gives 5.0.
            return Float.parseFloat(num) / 2;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public DoctorDetailsNewBean.DoctorBean.AssessBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions; there are no stable ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_doctor_pl, parent, false);
            holder = new ViewHolder();
            holder.headimg = (RoundedImageView) convertView.findViewById(R.id.headimg);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.addtime = (TextView) convertView.findViewById(R.id.addtime);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.starLl = (StarLinearLayoutdada) convertView.findViewById(R.id.star_ll);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            // Only fresh rows do the view lookups; recycled rows take the holder back from the
            // tag.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DoctorDetailsNewBean.DoctorBean.AssessBean item = list.get(position);
        // Glide ties the request to the context and the target view, so a recycled row's earlier
        // load is replaced by this one.
        Glide.with(context).load(item.getHeadimg()).into(holder.headimg);
        holder.name.setText(item.getName());
        holder.addtime.setText(item.getAddtime());
        holder.content.setText(item.getContent());
        holder.starLl.setScore(score(item.getNum()));
        // Float concatenation always prints a decimal, so "10" shows as "5.0", "7" as "3.5", and a
        // bad value as "0.0".
        holder.num.setText(score(item.getNum()) + "");
        return convertView;
    }

    static class ViewHolder {
        RoundedImageView headimg;
        TextView name;
        TextView addtime;
        TextView num;
        StarLinearLayoutdada starLl;
        TextView content;
    }
}
