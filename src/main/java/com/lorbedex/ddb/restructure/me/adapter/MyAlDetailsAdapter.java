/*
 * Renders MyAlDetailsBean.OrderInfoBean entries as RecyclerView cards showing year, date, doctor
 * name, content, a service label and a colored status. onCreateViewHolder always builds a
 * OneViewHolder, and onBindViewHolder passes it the bean for the position. The holder fills the
 * views and wires a tap on its lll container that opens one of three reply screens, chosen by the
 * bean's type. A separate, optional listener set through setOnItemClickListener handles taps on
 * the whole card.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.ReplyActivity;
import com.lorbedex.ddb.restructure.diagnosis.ReplySpActivity;
import com.lorbedex.ddb.restructure.diagnosis.ReplyYyActivity;
import com.lorbedex.ddb.restructure.me.entity.MyAlDetailsBean;

import java.util.List;

public class MyAlDetailsAdapter extends RecyclerView.Adapter<MyAlDetailsAdapter.BaseViewHolder> {
    private Context context;
    private List<MyAlDetailsBean.OrderInfoBean> list;
    /**
     * Checked only when a row is bound, so it must be set before binding to take effect.
     */
    private OnItemClickListener onItemClickListener;

    public MyAlDetailsAdapter(Context context, List<MyAlDetailsBean.OrderInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_card_al_dt; viewType is ignored because there is only one holder
        // kind.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_al_dt, parent, false);
        OneViewHolder holder = new OneViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so inserts or removals after binding
                    // do not shift the reported index.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A no-op default that OneViewHolder overrides.
         */
        void setData(MyAlDetailsBean.OrderInfoBean data) {
        }
    }

    private class OneViewHolder extends BaseViewHolder {
        /**
         * Views are looked up once in the constructor and reused on every bind.
         */
        private TextView year, time, type, ztType, name, nrTv;
        private LinearLayout lll;

        public OneViewHolder(View itemView) {
            super(itemView);
            year = itemView.findViewById(R.id.year);
            time = itemView.findViewById(R.id.time);
            type = itemView.findViewById(R.id.type);
            ztType = itemView.findViewById(R.id.zt_type);
            name = itemView.findViewById(R.id.name);
            nrTv = itemView.findViewById(R.id.nr_tv);
            lll = itemView.findViewById(R.id.lll);
        }

        void setData(final MyAlDetailsBean.OrderInfoBean data) {
            if (data != null) {
                // Only doctor types 1 and 2 set a label; any other value leaves the text the
                // recycled card last showed.
                switch (data.getDoctor_type()) {
                    case 1:
                        type.setText("预约儿科医生");
                        break;
                    case 2:
                        type.setText("预约疫苗医生");
                        break;
                }

                // Ask types 1 to 5 each set a status label; only 3 uses the dark #333333 text, the
                // rest share #EE7B86, and any other value changes nothing.
                switch (data.getAsk_type()) {
                    case 5:
                        ztType.setText("未接通");
                        ztType.setTextColor(Color.parseColor("#EE7B86"));
                        break;
                    case 4:
                        ztType.setText("已取消");
                        ztType.setTextColor(Color.parseColor("#EE7B86"));
                        break;
                    case 3:
                        ztType.setText("已完成");
                        ztType.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 2:
                        ztType.setText("已回复");
                        ztType.setTextColor(Color.parseColor("#EE7B86"));
                        break;
                    case 1:
                        ztType.setText("待回复");
                        ztType.setTextColor(Color.parseColor("#EE7B86"));
                        break;
                }

                year.setText(data.getYear());
                time.setText(data.getDate());
                name.setText(data.getDoctor_name());
                nrTv.setText(data.getContent());

                // Set on each bind so the listener captures the current bean; it fires for taps on
                // lll independently of the whole-card listener.
                lll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Types 1, 2 and 3 open ReplyActivity, ReplySpActivity and
                        // ReplyYyActivity; any other type builds the intent but starts nothing.
                        switch (data.getType()) {
                            case 1:
                                intent.setClass(context, ReplyActivity.class);
                                // The order id travels as a string extra under "id"; concatenating
                                // with "" turns, for example, 42 into "42".
                                intent.putExtra("id", "" + data.getOrder_id());
                                context.startActivity(intent);
                                break;
                            case 2:
                                intent.setClass(context, ReplySpActivity.class);
                                intent.putExtra("id", "" + data.getOrder_id());
                                context.startActivity(intent);
                                break;
                            case 3:
                                intent.setClass(context, ReplyYyActivity.class);
                                intent.putExtra("id", "" + data.getOrder_id());
                                context.startActivity(intent);
                                break;
                        }
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }
}
