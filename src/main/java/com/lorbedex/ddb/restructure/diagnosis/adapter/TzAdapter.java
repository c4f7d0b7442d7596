/*
 * Feeds a RecyclerView with service-type entries, one item_card_price row each showing a name, a ¥
 * price and a divider that is hidden on the last row. onCreateViewHolder always builds
 * OneViewHolder, and onBindViewHolder hands it the entry and its position. An optional click
 * listener, registered before rows bind, receives the row view and its current layout position.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisListBean;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.List;

/**
 * 在线诊断 医生卡片
 */
public class TzAdapter extends RecyclerView.Adapter<TzAdapter.BaseViewHolder> {

    private Context context;
    /**
     * Read directly on every bind and held by reference, so the caller owns it and must notify the
     * adapter after changing it; null means zero rows.
     */
    private List<OnlineDiagnosisListBean.DoctorListBean.ServiceTypeIdBean> list;
    /**
     * Checked only inside onBindViewHolder, so rows bound while this is null get no click handler
     * until they are bound again.
     */
    private TzAdapter.OnItemClickListener onItemClickListener; //监听点击事件

    public TzAdapter(Context context, List<OnlineDiagnosisListBean.DoctorListBean.ServiceTypeIdBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(TzAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public TzAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type maps to OneViewHolder, so the layout must provide the title, view and
        // price ids.
        return new TzAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_price, parent, false));
    }

    @Override
    public void onBindViewHolder(final TzAdapter.BaseViewHolder holder, int position) {
        // The position goes along so the holder can tell whether it is binding the last row.
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at tap time instead of capturing the bind
                    // position, so the reported index follows the row after items shift.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never runs against it.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default; OneViewHolder overrides it to fill the row.
         */
        void setData(OnlineDiagnosisListBean.DoctorListBean.ServiceTypeIdBean data, int pos) {

        }
    }

    private class OneViewHolder extends TzAdapter.BaseViewHolder {

        private TextView title, price;
        private View view;


        public OneViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            view = itemView.findViewById(R.id.view);
            price = (TextView) itemView.findViewById(R.id.price);

        }

        @Override
        void setData(OnlineDiagnosisListBean.DoctorListBean.ServiceTypeIdBean data, int pos) {
            if (data != null) {
                title.setText(data.getName());
                // parseDouble throws on a null or non-numeric money string. After ScyUtil.m2 runs,
                // replaceAll removes every literal '.00' from its text, so '50.00' would show as
                // '50' while '50.50' stays as it is.
                String priceSt = ScyUtil.m2(Double.parseDouble(data.getMoney())).replaceAll("\\.00","");
                price.setText("\u00a5" + priceSt);

                // Only the final row hides its divider: with three entries, pos 2 matches size 3
                // minus 1 and goes GONE. Rows 0 and 1 are set VISIBLE explicitly so a reused
                // holder doesn't keep a hidden divider.
                if (list.size() - 1 == pos) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }

            }

        }


    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }
}
