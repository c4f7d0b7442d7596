/*
 * Shows NameCaseRetBean.CaseBean entries as video cards from item_card_video. Each row loads an
 * image with Glide, shows the case name, and picks one of two overlay icons by whether its
 * position is odd or even. The image address is the case_image_url prefix given to the constructor
 * followed by each item's getImage value. A click listener registered before binding is attached
 * per row. The m2 helper formats a number to two decimals and does not take part in binding.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.NameCaseRetBean;

import java.text.DecimalFormat;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.BaseViewHolder> {


    private Context context;
    private List<NameCaseRetBean.CaseBean> list;
    private OnItemClickListener onItemClickListener;
    private String case_image_url;

    /**
     * case_image_url is used as a plain string prefix, so it must already end the way getImage
     * values expect to be joined. Example: "img/" plus "a.jpg" gives "img/a.jpg". The list may be
     * null, which gives zero rows.
     */
    public VideoListAdapter(Context context, List<NameCaseRetBean.CaseBean> list, String case_image_url) {
        this.context = context;
        this.list = list;
        this.case_image_url = case_image_url;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public VideoListAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoListAdapter.BaseViewHolder holder, int position) {
        // The bound position is passed along because the holder uses it to alternate the overlay
        // icon.
        holder.setData(list.get(position), position);
        // Without a listener no handler is attached, and a recycled view keeps one from an earlier
        // bind.
        if (onItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position reported on click is read then, not captured at bind time.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    private class OneViewHolder extends BaseViewHolder {
        private ImageView img;
        private TextView title;
        private ImageView bfImg;

        public OneViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            bfImg = itemView.findViewById(R.id.bf_img);
        }

        @Override
        void setData(NameCaseRetBean.CaseBean data, int position) {
            if (data != null) {
                // Glide is started with the adapter's constructor context rather than the row
                // view's. The load targets img directly, replacing any image a recycled view was
                // showing.
                Glide.with(context).load(case_image_url+data.getImage()).into(img);
                title.setText(data.getName());

                // Odd positions get bf_qs_dd and even ones get bf_dddd. For example, row 0 gets
                // bf_dddd and row 1 gets bf_qs_dd. Because the position is fixed at bind time,
                // rows that move without rebinding keep their old icon.
                if (position%2==1){
                    bfImg.setImageResource(R.mipmap.bf_qs_dd);
                }else {
                    bfImg.setImageResource(R.mipmap.bf_dddd);
                }
            }
        }

    }

    /**
     * Base holder whose empty setData is overridden by OneViewHolder.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(NameCaseRetBean.CaseBean testing, int position) {
        }

    }


    /**
     * "#0.00" always gives at least one integer digit and exactly two decimals, using
     * DecimalFormat's default HALF_EVEN rounding. For example, 0.5 becomes "0.50" and 3.14159
     * becomes "3.14".
     */
    public String m2(double value){
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        return decimalFormat.format(value);
    }
    //设置回调监听
    public interface OnItemClickListener {
        /**
         * Receives the tapped itemView and its layout position at click time.
         */
        void OnItemClick(View view, int position);
    }
}
