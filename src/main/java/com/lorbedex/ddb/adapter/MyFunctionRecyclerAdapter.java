/*
 * Binds a list of MeListBean entries to RecyclerView cards showing an icon, a caption and a small
 * indicator view. onCreateViewHolder always builds a OneViewHolder, whose setData override does
 * the binding; the BaseViewHolder version does nothing. The click listener is attached during
 * binding, so it must be set before rows are bound to reach them.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MeListBean;

import java.util.List;

public class MyFunctionRecyclerAdapter extends RecyclerView.Adapter<MyFunctionRecyclerAdapter.BaseViewHolder> {
    private Context context;
    private List<MeListBean> list;

    /**
     * Optional; when it is null, rows get no click handler.
     */
    private OnItemClickListener onItemClickListener;


    public MyFunctionRecyclerAdapter(Context context, List<MeListBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_me, parent, false);
        return new OneViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position), position);
        // The listener is checked at bind time. Rows bound before setOnItemClickListener is called
        // stay unclickable until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read when the click happens, not captured at bind time,
                    // so the reported position follows later moves of the row.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return null != list ? list.size() : 0;
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op default that subclasses override to fill their views.
         */
        void setData(MeListBean bean, int position) {
        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private ImageView img;
        private TextView text;
        private View tzXhd;
        public OneViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            text = itemView.findViewById(R.id.text);
            tzXhd = itemView.findViewById(R.id.tz_xhd);
        }

        @Override
        void setData(MeListBean bean, int position) {
            // With a null bean nothing is set, so a recycled holder keeps the previous row's icon
            // and caption.
            if (null != bean) {
                Glide.with(context).load(bean.getIcon()).into(img);
                text.setText(bean.getCaption());
                // is_read equal to 1 shows the indicator; any other value hides it. Setting
                // visibility in both branches keeps a recycled holder from showing a stale
                // indicator.
                if(bean.getIs_read()==1){
                    tzXhd.setVisibility(View.VISIBLE);
                }else{
                    tzXhd.setVisibility(View.GONE);
                }
            }
        }
    }
}
