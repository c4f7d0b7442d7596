/*
 * Binds OnePhotographyBean entries to item_set_meal rows in a RecyclerView and forwards card taps
 * to an optional listener. Binding a non-null bean writes a price text into the price view,
 * measures that text's natural width, and resizes the view with id "view" to exactly that width
 * and 1dp in height. Two public helpers support this: getViewHeight measures a view without
 * limits, and m2 formats a double with two decimals.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.OnePhotographyBean;
import com.lorbedex.ddb.scy.ScyUtil;

import java.text.DecimalFormat;
import java.util.List;

public class OnePhotographyAdapter extends RecyclerView.Adapter<OnePhotographyAdapter.BaseViewHolder> {
    private Context context;
    private List<OnePhotographyBean> list;

    public OnePhotographyAdapter(Context context, List<OnePhotographyBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener{
        void OnItemClick(View view, int pos);
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row comes from item_set_meal, whatever the view type.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_meal, parent, false);
        return new OneViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Only the bean is passed; this holder's setData takes no position.
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken when the tap happens, so it follows any move of the
                    // row.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return list != null ? list.size() : 0;
    }

    private class OneViewHolder extends BaseViewHolder{
        private ImageView img;
        private TextView title;
        private TextView vipPrice;
        private TextView price;
        private View view;

        public OneViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            vipPrice = itemView.findViewById(R.id.vip_price);
            price = itemView.findViewById(R.id.price);
            view = itemView.findViewById(R.id.view);
        }

        @Override
        void setData(OnePhotographyBean data) {
            if (data != null){
                // The text must be set before getViewHeight runs, because the measured width
                // depends on it.
                price.setText("98.00");
                // The cast needs the "view" child to sit directly in a RelativeLayout; any other
                // parent throws ClassCastException here.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.width = getViewHeight(price,false);
                // ScyUtil.dip2px turns 1dp into pixels, so the view becomes a line one
                // density-independent pixel thick.
                params.height = ScyUtil.dip2px(context,1);
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Rounds to two decimals and keeps at least one integer digit, so 98.5 gives "98.50" and 0.5
     * gives "0.50".
     */
    public String m2(double price) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(price);
    }

    /**
     * Both measure specs used here have UNSPECIFIED mode, so the view reports its natural size. A
     * true flag returns the measured height, a false flag returns the measured width, and a null
     * view returns 0.
     */
    public static int getViewHeight(View view, boolean height) {
        int h;
        if (view == null)
            return 0;
        if (height) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), 0);
            h = view.getMeasuredHeight();
        } else {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            h = view.getMeasuredWidth();
        }
        return h;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The base holder does nothing; OneViewHolder supplies the real binding.
         */
        void setData(OnePhotographyBean data){

        }

    }

}
