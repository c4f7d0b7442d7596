/*
 * Shows one RecyclerView row per month group, each holding a nested MyListView driven by an
 * InformationItmeAdapter. The adapter passes the row's position as that adapter's `num` and the
 * group's month as its label. Tapping an entry in the nested list starts ImmDetailRevisionActivity
 * with the host activity's babyBean and the tapped entry. For that reason the context must be an
 * InformationRevisionActivity. Whole-row taps go to an optional OnItemClickListener.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ImmDetailRevisionActivity;
import com.lorbedex.ddb.activity.InformationRevisionActivity;
import com.lorbedex.ddb.bean.InformationRevisionBean;
import com.lorbedex.ddb.view.MyListView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class InformationRevisionAdapter extends RecyclerView.Adapter<InformationRevisionAdapter.BaseViewHolder> {

    private Context context;
    private List<InformationRevisionBean> list;
    private OnItemClickListener onItemClickListener;

    public InformationRevisionAdapter(Context context, List<InformationRevisionBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Must be called before rows bind; onBindViewHolder checks the listener at bind time, so rows
     * bound earlier get no row click handler.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public InformationRevisionAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every row is a OneViewHolder.
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_revision, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time rather than using the captured
                    // position, so the value reflects the row's current place.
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
         * Does nothing here; OneViewHolder overrides it to build the nested list.
         */
        void setData(InformationRevisionBean bean, int position) {
        }
    }

    /**
     * Formats with exactly two decimals and at least one integer digit. For example, 0.5 becomes
     * "0.50" and 3.456 becomes "3.46".
     */
    public String m2(double i) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(i);
    }

    private class OneViewHolder extends BaseViewHolder {
        private MyListView lv;

        public OneViewHolder(View view) {
            super(view);
            lv = (MyListView) view.findViewById(R.id.lv);
        }

        @Override
        void setData(InformationRevisionBean bean, final int num) {
            if (bean != null) {
                // A fresh nested adapter is built on every bind; its `num` is the outer position.
                InformationItmeAdapter adapter = new InformationItmeAdapter(context, bean.getList(), num, bean.getMonth());
                lv.setAdapter(adapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.setClass(context, ImmDetailRevisionActivity.class);
                        // The cast requires the adapter to have been created with an
                        // InformationRevisionActivity as its context.
                        intent.putExtra("babyMessage", ((InformationRevisionActivity) context).babyBean);
                        // The entry is found again through the outer list at the bound index
                        // `num`. The cast succeeds only if ListBean implements Serializable.
                        intent.putExtra("baby_imm", (Serializable) list.get(num).getList().get(position));
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
