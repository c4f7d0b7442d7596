/*
 * Lists consultation records, one item_card_yy row per TwBean. OneViewHolder turns ask_type into a
 * status label and colour, shows is_ym_img when doctor_type is 2 and tz_xhd when is_read is 1. It
 * also fills head_image, name, ks_name, hospital, the ask_num text and content. The avatar loads
 * straight from head_image with no prefix. Taps reach an optional listener, registered before
 * binding, with the row's current layout position.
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

/**在线问诊 问诊列表*/
public class YyAdapter extends RecyclerView.Adapter<YyAdapter.BaseViewHolder> {

    private Context context;
    /**
     * Held by reference and read on every bind; null is treated as an empty list.
     */
    private List<TwBean> list;

    /**
     * Attached only during onBindViewHolder, so it must be set before rows are bound.
     */
    private OnItemClickListener onItemClickListener; //监听点击事件


    public YyAdapter(Context context, List<TwBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only OneViewHolder is ever created, over item_card_yy.
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_yy, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at tap time, so the index follows the row after
                    // items move.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default; OneViewHolder overrides it.
         */
        void setData(TwBean data, int pos) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView type;
        private TextView time;
        private TextView num;
        private RoundedImageView img;
        private TextView name;
        private TextView ksName;
        private TextView hospital;
        private TextView content;
        private View tzXhd;
        private ImageView isYmImg;

        public OneViewHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.type);
            time = (TextView) itemView.findViewById(R.id.time);
            num = (TextView) itemView.findViewById(R.id.num);
            img = (RoundedImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.name);
            ksName = (TextView) itemView.findViewById(R.id.ks_name);
            hospital = (TextView) itemView.findViewById(R.id.hospital);
            content = (TextView) itemView.findViewById(R.id.content);
            tzXhd = itemView.findViewById(R.id.tz_xhd);
            isYmImg = (ImageView) itemView.findViewById(R.id.is_ym_img);
        }

        @Override
        void setData(TwBean data, int pos) {
            // A null entry leaves every view of the reused row as it was.
            if (data!=null){
                time.setText(data.getAddtime());

                //1待回复2已回复3已完成4订单已取消5未接通6未填写资料
                type.setTextColor(Color.parseColor("#7ED870"));
                // The colour is reset to #7ED870 just before this switch, so a holder reused from
                // a status-6 row doesn't stay #F0657D. Values outside 1–6 match no case and leave
                // the label text and the num visibility from the previous bind.
                switch (data.getAsk_type()){
                    case 1:
                        type.setText("待回复");
                        num.setVisibility(View.GONE);
                        break;
                    case 2:
                        type.setText("已回复");
                        num.setVisibility(View.GONE);
                        break;
                    case 3:
                        type.setText("已完成");
                        num.setVisibility(View.GONE);
                        break;
                    case 4:
                        type.setText("订单已取消");
                        num.setVisibility(View.GONE);
                        break;
                    case 5:
                        type.setText("未接通");
                        num.setVisibility(View.GONE);
                        break;
                    case 6:
                        type.setText("未填写资料");
                        num.setVisibility(View.GONE);
                        // Status 6 is the only case that replaces the default colour.
                        type.setTextColor(Color.parseColor("#F0657D"));
                        break;
                }
                // Only doctor_type 2 shows is_ym_img. Both branches set visibility because holders
                // are reused.
                if (data.getDoctor_type() == 2){
                    isYmImg.setVisibility(View.VISIBLE);
                }else {
                    isYmImg.setVisibility(View.GONE);
                }
                // Filled on every bind; ask_num 3 gives '剩余3次询问', while the switch above decides
                // num's visibility.
                num.setText("剩余" + data.getAsk_num() + "次询问");
                // head_image is used as the full URL, unlike the detail-screen adapters that
                // prepend a prefix from setUrl.
                Glide.with(context).load(data.getHead_image()).into(img);
                name.setText(data.getName());
                ksName.setText(data.getKs_name());
                hospital.setText(data.getHospital());
                content.setText(data.getContent());
                // Only is_read equal to 1 shows the tz_xhd view; any other value hides it, so a
                // reused row doesn't keep a stale dot.
                if (data.getIs_read() == 1) {
                    tzXhd.setVisibility(View.VISIBLE);
                } else {
                    tzXhd.setVisibility(View.GONE);
                }

            }
        }

    }


    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }
}
