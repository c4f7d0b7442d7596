/*
 * RecyclerView adapter that inflates one yu_er_item row for each string in the list and reports
 * taps through a MyItemClickListener. The listener is copied into each ViewHolder when that holder
 * is created. setItemClickListener must therefore be called before rows are built, or those rows
 * keep a null listener and ignore taps. setNum stores a value and refreshes every bound row.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;

import java.util.List;

public class BabyYUAdapter extends RecyclerView.Adapter<BabyYUAdapter.ViewHolder> {

    private Context mContext;
    private List<String> list;
    private int selectedPosition = 0;

    private int num;

    public BabyYUAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 设置当前选中的position
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setNum(int num) {
        this.num = num;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout parameters of the item's XML root are not
        // applied against the parent.
        View view = View.inflate(mContext, R.layout.yu_er_item, null);

        ViewHolder holder = new ViewHolder(view, mItemClickListener);
        return holder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private BabyYUAdapter.MyItemClickListener mItemClickListener;

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;

        public ViewHolder(View itemView, BabyYUAdapter.MyItemClickListener listener) {
            super(itemView);
            this.mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The index reported is the holder's position at tap time, not the one it had when
                // it was created. Taps are dropped while no listener is set.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    /**
     * Converts dp to pixels by screen density and adds 0.5 before truncating, so the result is
     * rounded. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
