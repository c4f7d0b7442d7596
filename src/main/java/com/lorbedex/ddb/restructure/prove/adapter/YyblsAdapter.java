/*
 * Lists the time slots of one appointment day in a RecyclerView. Each slot row shows its period
 * and either a full label or the remaining count, styled differently for the two cases. Tapping
 * the row's yytv button shows a toast when no places are left. Otherwise it opens YyblqrActivity
 * with the slot and the date given through setDate. A separate optional listener reports taps on
 * the whole row by position.
 */
package com.lorbedex.ddb.restructure.prove.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.prove.YyblqrActivity;
import com.lorbedex.ddb.restructure.prove.entity.YyblsBean;

import java.util.List;

public class YyblsAdapter extends RecyclerView.Adapter<YyblsAdapter.BaseViewHolder> {

    private List<YyblsBean.ReserveTransactInfoBean.DateBean> list;
    private Context context;

    public YyblsAdapter(Context context, List<YyblsBean.ReserveTransactInfoBean.DateBean> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Read when rows are bound, so setting it after binding affects only rows bound later.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The day shown by the list, sent along as the date extra; it must be set before a slot is
     * tapped, or that extra is null.
     */
    private String date;
    public void setDate(String date) {
        this.date = date;
    }

    //创建一个ViewHolder
    @Override
    public YyblsAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Every row uses the same layout and holder type, so viewType is ignored.
        viewHolder = new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_yysj, parent, false));
        return (YyblsAdapter.BaseViewHolder) viewHolder;
    }

    //绑定ViewHolder
    @Override
    public void onBindViewHolder(final YyblsAdapter.BaseViewHolder holder, final int position) {
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct after items move without a rebind.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    private class OneViewHolder extends YyblsAdapter.BaseViewHolder {
        private TextView num, yytv, time;

        public OneViewHolder(View view) {
            super(view);
            num = (TextView) view.findViewById(R.id.num);
            yytv =  (TextView) view.findViewById(R.id.yytv);
            time = (TextView) view.findViewById(R.id.time);

        }

        @Override
        void setData(final YyblsBean.ReserveTransactInfoBean.DateBean data, int position) {
            if (data != null) {
                // A count of 0 means no places: the count view gets the full label and the first
                // style. Any other count, for example 3, shows the remaining label followed by 3,
                // in the second style.
                if (data.getNum() == 0) {
                    num.setText("已满");
                    time.setText(data.getPeriod());
                    num.setTextColor(Color.parseColor("#FFFFFF"));
                    num.setBackgroundResource(R.drawable.dfasdfgasdfasd);
                    yytv.setTextColor(Color.parseColor("#FFFFFF"));
                    yytv.setBackgroundResource(R.drawable.fadfashgbadfgas);
                } else {
                    num.setText("余号:" + data.getNum());
                    time.setText(data.getPeriod());
                    num.setTextColor(Color.parseColor("#EE7B86"));
                    num.setBackgroundResource(R.drawable.dfasdfasdfasdfas);
                    yytv.setTextColor(Color.parseColor("#FFFFFF"));
                    yytv.setBackgroundResource(R.drawable.gagfasdfasdfasd);
                }

                // The listener closes over this row's data, so it is replaced on every bind to
                // follow the recycled row's new slot.
                yytv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.getNum() == 0) {
                            Toast.makeText(context, "预约已满", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent Intent=new Intent();
                            Intent.setClass(context, YyblqrActivity.class);
                            // putExtra accepts the bean, so DateBean must be Serializable or
                            // Parcelable; it travels under the key date_bean.
                            Intent.putExtra("date_bean" , data);
                            Intent.putExtra("date" , date);
                            context.startActivity(Intent);
                        }
                    }
                });
            }
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View view) {
            super(view);
        }

        /**
         * Empty default that the concrete holder overrides to fill the row.
         */
        void setData(YyblsBean.ReserveTransactInfoBean.DateBean data, int position) {
        }
    }

    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }
}
