/*
 * Shows a numbered list of past records, each card giving its 1-based row number, an add time and
 * a duration text. The adapter reads the caller's list by reference on every bind and treats a
 * null list as empty. Click and long-click callbacks are stored in fields and attached in
 * onBindViewHolder. They report the holder's layout position at the moment of the gesture.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyDataBean;

import java.util.List;

public class MyJlAdapter extends RecyclerView.Adapter<MyJlAdapter.BaseViewHolder> {
    private List<MyDataBean.PastListBean> list;
    private Context context;
    private MyJlAdapter.OnItemClickListener onItemClickListener;
    private OnItemLoogClickListener onItemLoogClickListener;


    public MyJlAdapter(Context context,List<MyDataBean.PastListBean> list) {
        this.context = context;
        this.list=list;
    }

    public void setOnItemClickListener(MyJlAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnItemLoogClickListner(MyJlAdapter.OnItemLoogClickListener onItemLoogClickListener) {
        this.onItemLoogClickListener = onItemLoogClickListener;
    }
    @Override
    public MyJlAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyJlAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type_jl_j,parent,false));
    }

    @Override
    public void onBindViewHolder(MyJlAdapter.BaseViewHolder holder, final int position) {
        // The holder gets the bind-time position because OneViewHolder builds the displayed row
        // number from it.
        holder.setData(list.get(position),position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
            // The long-click handler is installed only inside the short-click check, so a
            // long-click listener without a click listener is never attached.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onItemLoogClickListener != null) {
                        onItemLoogClickListener.OnLongClickListener(holder.itemView,holder.getLayoutPosition());
                    }
                    // Returning true consumes the long press even when no long-click listener is
                    // set, so releasing it does not also fire a normal click.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list!=null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op default; OneViewHolder is the only holder created and it overrides this.
         */
        void setData(MyDataBean.PastListBean moreAlBean,int position) {
        }

    }

    private class OneViewHolder extends MyJlAdapter.BaseViewHolder {
        private TextView num;
        private TextView time;
        private TextView timeLong;
        public OneViewHolder(View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.num);
            time = itemView.findViewById(R.id.time);
            timeLong = itemView.findViewById(R.id.time_long);
        }

        @Override
        void setData(MyDataBean.PastListBean bean,int position) {
            // Integer addition runs before string concatenation here, so position 0 shows "1" and
            // position 9 shows "10". The number changes only when the row is rebound.
            num.setText(position+1+"");
            time.setText(bean.getAddtime());
            timeLong.setText(bean.getTime_long());
        }
    }
    public interface OnItemClickListener {
        void OnItemClick(View v, int pos);
    }
    public interface OnItemLoogClickListener {
        /**
         * Called on a long press with the row view and its layout position at that moment.
         */
        void OnLongClickListener(View v, int pos);
    }
}
