/*
 * Lists the names of a package's content items, one text row per ContentBean, inflated from
 * vaccine_item_tc. onBindViewHolder passes each entry to OneViewHolder.setData, which sets only
 * the name text. When an item listener is registered, it also wires each row's tap to that
 * listener, passing the row's current layout position.
 */
package com.lorbedex.ddb.restructure.vaccine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineMainBean;

import java.util.List;

public class VaccineMealChildAdapter extends RecyclerView.Adapter<VaccineMealChildAdapter.BaseViewHolder> {
    RelativeLayout.LayoutParams paramsMatch = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private Context context;
    private List<VaccineMainBean.TaocaiBean.ContentBean> list;
    private VaccineMealChildAdapter.OnItemClickListener onItemClickListener;

    public VaccineMealChildAdapter(Context context, List<VaccineMainBean.TaocaiBean.ContentBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(VaccineMealChildAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public VaccineMealChildAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VaccineMealChildAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vaccine_item_tc, parent, false));
    }

    @Override
    public void onBindViewHolder(VaccineMealChildAdapter.BaseViewHolder holder, int position) {
        // The position comes from getItemCount, so the list must not change size unless the
        // adapter is notified, otherwise list.get can go out of range.
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the tap happens, so the index reflects any
                    // moves since binding.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    private class OneViewHolder extends VaccineMealChildAdapter.BaseViewHolder {
        private TextView text;

        public OneViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.text);
        }

        @Override
        void setData(VaccineMainBean.TaocaiBean.ContentBean data, int position) {
            // A null entry leaves the recycled row showing whatever text it held from its previous
            // bind.
            if (data != null) {
                text.setText(data.getName());
            }
        }
    }

    /**
     * Base holder with an empty setData; the adapter only ever creates OneViewHolder, which
     * overrides it.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(VaccineMainBean.TaocaiBean.ContentBean data, int position) {

        }
    }

    /**
     * 点击事件对应的接口
     */
    public interface OnItemClickListener {
        /**
         * Gets the tapped row view and its layout position at the moment of the tap.
         */
        void OnItemClick(View view, int position);
    }
}
