/*
 * Shows image-and-text consultation records as cards inflated from item_card_jl, one per TwBean.
 * Binding sets the time, a status label from getAsk_type(), the doctor's details and avatar, the
 * content and an unread dot. The remaining-ask counter is visible only while the status is pending
 * or replied. Clicks go to the listener registered before binding, with the card's layout position
 * at tap time.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TwAdapter extends RecyclerView.Adapter<TwAdapter.BaseViewHolder> {

    private Context context;
    /**
     * Stored as given; element i fills card i.
     */
    private List<TwBean> list;
    private OnItemClickListener onItemClickListener;

    public TwAdapter(Context context, List<TwBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Affects only cards bound after this call.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_jl, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The click handler reads holder.getLayoutPosition() at tap time, so it can differ from
        // this bind position after items move.
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty base implementation overridden by OneViewHolder.
         */
        void setData(TwBean data, int postion) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {

        private TextView time;
        private TextView type;//类型
        private TextView num;//剩余询问次数
        private RoundedImageView img;//医生头像
        private TextView name;//医生名称
        private TextView ksName;//医生科室
        private TextView hospital;//所在医院
        private TextView content;//显示内容
        private View tzXhd;//未读讯息小红点
        /**
         * Visible only for doctor_type 2.
         */
        private ImageView isYmImg;

        public OneViewHolder(final View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            type = itemView.findViewById(R.id.type);
            num = itemView.findViewById(R.id.num);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            ksName = itemView.findViewById(R.id.ks_name);
            hospital = itemView.findViewById(R.id.hospital);
            content = itemView.findViewById(R.id.content);
            tzXhd = itemView.findViewById(R.id.tz_xhd);
            isYmImg = itemView.findViewById(R.id.is_ym_img);
        }

        @Override
        void setData(TwBean data, int postion) {
            // Nothing is rebound for a null entry, so recycled views keep old values.
            if (data != null) {
                time.setText(data.getAddtime());

                // The default color is reset first so the status 6 color never leaks into a
                // recycled card.
                type.setTextColor(Color.parseColor("#7ED870"));
                // Statuses 1 and 2 show the counter, while 3, 4 and 6 hide it. Any other value,
                // including 5, keeps the recycled card's previous label and counter visibility.
                switch (data.getAsk_type()) {//图文咨询类型，1:待回复，2：已回复，3：已完成4：已取消，6:未填写资料
                    case 1:
                        type.setText("待回复");
                        num.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        type.setText("已回复");
                        num.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        type.setText("已完成");
                        num.setVisibility(View.GONE);
                        break;
                    case 4:
                        type.setText("订单已取消");
                        num.setVisibility(View.GONE);
                        break;
                    case 6:
                        type.setText("未填写资料");
                        type.setTextColor(Color.parseColor("#F0657D"));
                        num.setVisibility(View.GONE);
                        break;
                }

                if (data.getDoctor_type() == 2) {
                    isYmImg.setVisibility(View.VISIBLE);
                } else {
                    isYmImg.setVisibility(View.GONE);
                }


                // For example, an ask count of 2 reads "剩余2次询问"; it is set whether or not the
                // counter is visible.
                num.setText("剩余" + data.getAsk_num() + "次询问");

                // Loaded asynchronously by Glide into the rounded avatar view.
                Glide.with(context).load(data.getHead_image()).into(img);

                name.setText(data.getName());

                ksName.setText(data.getKs_name());

                hospital.setText(data.getHospital());

                content.setText(data.getContent());

                // The dot appears only when getIs_read() equals 1.
                if (data.getIs_read() == 1) {//未读
                    tzXhd.setVisibility(View.VISIBLE);
                } else {//已读
                    tzXhd.setVisibility(View.GONE);
                }

            }

        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the card view and its layout position when tapped.
         */
        void OnItemClick(View view, int postion);
    }


}
