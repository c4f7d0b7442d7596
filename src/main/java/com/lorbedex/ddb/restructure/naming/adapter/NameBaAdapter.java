/*
 * Shows BaziTianBean entries in item_card_name_baz rows of five text views. The view ids are the
 * same ones the name-analysis row uses. Here, in that order, they receive the tian_di, tian_year,
 * tian_month, tian_day and tian_hour values. The adapter only binds beans through
 * OneViewHolder.setData and forwards clicks, with the position read at click time.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.SecondTestingBean;

import java.util.List;

public class NameBaAdapter extends RecyclerView.Adapter<NameBaAdapter.BaseViewHolder> {

    private NameBaAdapter.OnItemClickListener onItemClickListener;

    private Context context;
    /**
     * The caller's list, held by reference; a null list yields zero rows.
     */
    private List<SecondTestingBean.BaziTianBean> list;

    public NameBaAdapter(Context context, List<SecondTestingBean.BaziTianBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(NameBaAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NameBaAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NameBaAdapter.OneViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_name_baz, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(NameBaAdapter.BaseViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // The handler is attached only when a listener exists at bind time.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read when the click happens, so it tracks the row's current
                    // place in the layout.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int pos);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default that OneViewHolder overrides.
         */
        void setData(final SecondTestingBean.BaziTianBean order) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {

        private TextView text;
        private TextView textFan;
        private TextView pin;
        private TextView num;
        private TextView wuX;

        public OneViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            textFan = itemView.findViewById(R.id.text_fan);
            pin = itemView.findViewById(R.id.pin);
            num = itemView.findViewById(R.id.num);
            wuX = itemView.findViewById(R.id.wu_x);

        }

        @Override
        void setData(SecondTestingBean.BaziTianBean bean) {
            // A null bean skips all five updates, so a recycled row keeps its previous values.
            if (bean != null) {
                // The view ids do not match the values placed in them. text receives tian_di,
                // textFan tian_year, pin tian_month, num tian_day and wuX tian_hour.
                text.setText(bean.getTian_di());
                textFan.setText(bean.getTian_year());
                pin.setText(bean.getTian_month());
                num.setText(bean.getTian_day());
                wuX.setText(bean.getTian_hour());

            }

        }
    }
}
