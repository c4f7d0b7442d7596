/*
 * RecyclerView adapter that shows product entries with an image, a title and a price formatted to
 * two decimals. A promoted item shows its sell price together with a promotion badge; any other
 * item shows its regular price with the badge hidden. Item clicks go to an optional listener,
 * which each holder captures when it is created, so the listener must be set before holders are
 * built.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.GoodsDetailsBean;

import java.text.DecimalFormat;
import java.util.List;

public class IdenticalAdapter extends RecyclerView.Adapter<IdenticalAdapter.ViewHolder> {
    private Context mContext;
    private List<GoodsDetailsBean.ProductAdvertBean> list;
    private MyItemClickListener mItemClickListener;
    private int selectedPosition = 0;
    private int num;

    public IdenticalAdapter(Context mContext, List<GoodsDetailsBean.ProductAdvertBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Stores num and forces every bound item to rebind.
     */
    public void setNum(int num) {
        this.num = num;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.identical_item, null);
        // The listener is read here, at creation time, so a listener set later only reaches
        // holders created afterwards.
        ViewHolder holder = new ViewHolder(view, mItemClickListener);
        holder.identicalIcon = view.findViewById(R.id.identical_icon);
        holder.isPromotion = view.findViewById(R.id.is_promotion);
        holder.identicalTitle = view.findViewById(R.id.identical_title);
        holder.identicalPrice = view.findViewById(R.id.identical_price);
        return holder;
    }


    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            Glide.with(mContext).load(list.get(position).getImage()).into(holder.identicalIcon);
            if (list.get(position).isIspromotion() == true) {
                // The price string is parsed to a double before formatting; "12.5" shows as
                // "¥12.50". A string that cannot be parsed throws NumberFormatException, and the
                // catch below then skips the rest of this bind, including the title.
                holder.identicalPrice.setText("¥" + m2(Double.valueOf(list.get(position).getSellprice())));
                holder.isPromotion.setVisibility(View.VISIBLE);
            } else {
                holder.identicalPrice.setText("¥" + m2(Double.valueOf(list.get(position).getPrice())));
                holder.isPromotion.setVisibility(View.GONE);
            }
            holder.identicalTitle.setText(list.get(position).getName());

        } catch (Exception e) {
            // Any failure during binding is logged, and the row keeps whatever the failed steps
            // had not yet overwritten.
            e.printStackTrace();
        }
    }

    /**
     * 价格格式化
     *
     * @param businessPrice2
     * @return
     */
    public String m2(double businessPrice2) {
        // "#0.00" keeps at least one integer digit and exactly two decimals: 0.5 becomes "0.50"
        // and 3.456 becomes "3.46".
        DecimalFormat myformat = new DecimalFormat("#0.00");
        return myformat.format(businessPrice2);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        ImageView identicalIcon;
        TextView isPromotion,identicalTitle,identicalPrice;

        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // getPosition reports the holder's position at the moment of the click, not at
                // bind time.
                mListener.onItemClick(view, getPosition());
            }
        }
    }

    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; 9dp at density 1.5 gives
        // 13.5 + 0.5 = 14.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface MyItemClickListener {
        /**
         * 回调
         *
         * @param view
         * @param postion
         */
        void onItemClick(View view, int postion);

    }

}
