/*
 * Binds doctor reviews to RecyclerView rows inflated from item_card_doctor_pl. Each row shows the
 * reviewer's avatar, name, time and text, plus a score taken from a numeric string. The string is
 * halved and used both for the star layout and the printed number. Row taps are reported to an
 * optional listener that is wired in at bind time.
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
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsBean;
import com.lorbedex.ddb.view.StarLinearLayoutdada;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DoctorPlAdapter extends RecyclerView.Adapter<DoctorPlAdapter.BaseViewHolder> {
    private Context context;
    private List<DoctorDetailsBean.DoctorBean.AssessBean> list;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 适配器构造
     */
    public DoctorPlAdapter(Context context, List<DoctorDetailsBean.DoctorBean.AssessBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_doctor_pl, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // This bind passes only the bean; no position reaches the holder.
        holder.setData(list.get(position));

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, not captured at bind time.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return list != null ? list.size() : 0;
    }

    /**
     * 基类ViewHolder
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View rootView) {
            super(rootView);
        }

        /**
         * Empty default that OneViewHolder overrides; it is the only holder type created.
         */
        void setData(DoctorDetailsBean.DoctorBean.AssessBean assessBean) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private RoundedImageView headimg;
        private TextView name;
        private TextView addtime;
        private TextView num;
        private StarLinearLayoutdada starLl;
        private TextView content;

        public OneViewHolder(View rootView) {
            super(rootView);
            // 找到布局
            headimg = rootView.findViewById(R.id.headimg);
            name = rootView.findViewById(R.id.name);
            addtime = rootView.findViewById(R.id.addtime);
            num = rootView.findViewById(R.id.num);
            starLl = rootView.findViewById(R.id.star_ll);
            content = rootView.findViewById(R.id.content);
        }

        @Override
        void setData(DoctorDetailsBean.DoctorBean.AssessBean assessBean) {
            if (assessBean != null) {
                // The stored score is halved for the stars, e.g. "9" gives 4.5. Float.parseFloat
                // throws NumberFormatException on a non-numeric string and NullPointerException on
                // null, so getNum must hold a number.
                starLl.setScore(Float.parseFloat(assessBean.getNum()) / 2);

                // No placeholder or error image is set, so the rounded view shows nothing until
                // the load completes.
                Glide.with(context).load(assessBean.getHeadimg()).into(headimg);

                name.setText(assessBean.getName());

                addtime.setText(assessBean.getAddtime());

                // The halved value is shown as printed by Java's float-to-string conversion, e.g.
                // "10" shows "5.0" and "9" shows "4.5".
                num.setText(Float.parseFloat(assessBean.getNum()) / 2 + "");

                content.setText(assessBean.getContent());
            }
        }
    }
}
