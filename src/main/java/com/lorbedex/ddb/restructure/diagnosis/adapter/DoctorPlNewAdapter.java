/*
 * RecyclerView adapter over a doctor's review list that binds the head picture, name, date, text
 * and score into card rows. Each score string is halved by score() and the result is used twice:
 * once for the star layout and once as the number shown. A null list counts as empty, and the list
 * is indexed directly by position.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.view.StarLinearLayoutdada;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Latest reviews on the doctor page: head picture, name, date, score and text; rows look like
 * those of DoctorPlAdapter.
 */
public class DoctorPlNewAdapter extends RecyclerView.Adapter<DoctorPlNewAdapter.ViewHolder> {
    private Context context;
    private List<DoctorDetailsNewBean.DoctorBean.AssessBean> list;

    public DoctorPlNewAdapter(Context context, List<DoctorDetailsNewBean.DoctorBean.AssessBean> list) {
        this.context = context;
        this.list = list;
    }

    /** The score is sent out of 10 and shown out of 5; text that is not a number counts as 0. */
    private static float score(String num) {
        try {
            // Float division, so "9" gives 4.5 and "10" gives 5.0; a null score throws inside
            // parseFloat and also comes back as 0.
            return Float.parseFloat(num) / 2;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_doctor_pl, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DoctorDetailsNewBean.DoctorBean.AssessBean item = list.get(position);
        // Glide loads into the recycled view, so the picture of the earlier binding is replaced
        // once the new load completes.
        Glide.with(context).load(item.getHeadimg()).into(holder.headimg);
        holder.name.setText(item.getName());
        holder.addtime.setText(item.getAddtime());
        holder.content.setText(item.getContent());
        holder.starLl.setScore(score(item.getNum()));
        // Appending an empty string prints the float in Java's default form, so whole scores show
        // with a trailing .0, for example 5.0.
        holder.num.setText(score(item.getNum()) + "");
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Each child view is looked up once, when the holder is created, so binding does no view
     * searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headimg;
        TextView name;
        TextView addtime;
        TextView num;
        StarLinearLayoutdada starLl;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            headimg = (RoundedImageView) itemView.findViewById(R.id.headimg);
            name = (TextView) itemView.findViewById(R.id.name);
            addtime = (TextView) itemView.findViewById(R.id.addtime);
            num = (TextView) itemView.findViewById(R.id.num);
            starLl = (StarLinearLayoutdada) itemView.findViewById(R.id.star_ll);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
