/*
 * Shows ReserveListBean items as rows with an image, a flag image and name, title and price texts.
 * Taps on a row's outer layout are not handled here. They are passed by position to the listener
 * set with setOnLayoutClickListener, so the screen using the adapter decides what a tap does.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.ReserveListBean;

import java.util.List;

public class ReserveListAdapter extends BaseAdapter {

    private Context context;
    private List<ReserveListBean> mReserveListBeanList;

    public ReserveListAdapter(Context context, List<ReserveListBean> mReserveListBeanList) {
        this.context = context;
        this.mReserveListBeanList = mReserveListBeanList;
    }

    @Override
    public int getCount() {
        return mReserveListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mReserveListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_reserve_list,null);
            holder.iv_left = (ImageView) view.findViewById(R.id.iv_left);
            holder.tv_up = (TextView) view.findViewById(R.id.tv_up);
            holder.tv_center = (TextView) view.findViewById(R.id.tv_center);
            holder.tv_down = (TextView) view.findViewById(R.id.tv_down);
            holder.ll_out = (LinearLayout) view.findViewById(R.id.ll_out);
            holder.iv_flag = (ImageView) view.findViewById(R.id.iv_flag);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Both images load on every bind, so a recycled row gets this item's picture and flag.
        Glide.with(context).load(mReserveListBeanList.get(position).getImage()).into(holder.iv_left);
        Glide.with(context).load(mReserveListBeanList.get(position).getFlag()).into(holder.iv_flag);
        holder.tv_up.setText(mReserveListBeanList.get(position).getName());
        holder.tv_center.setText(mReserveListBeanList.get(position).getTitle());
        holder.tv_down.setText(mReserveListBeanList.get(position).getPrice());
        // Set again on every bind so a recycled row reports its current position, not the one it
        // was created for.
        holder.ll_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the listener must be set before any row is
                // tapped.
                mOnLayoutClickListener.onLayoutClick(position);
            }
        });
        return view;
    }

    class ViewHolder{
        ImageView iv_left,iv_flag;
        TextView tv_up,tv_center,tv_down;
        LinearLayout ll_out;
    }

    /**
     * Replaces any previous listener; one listener serves all rows.
     */
    public void setOnLayoutClickListener(onLayoutClickListener mOnLayoutClickListener) {
        this.mOnLayoutClickListener = mOnLayoutClickListener;
    }
    private onLayoutClickListener mOnLayoutClickListener;
    /**
     * Callback for row taps, given the tapped row's index in the bean list.
     */
    public interface onLayoutClickListener{
        void onLayoutClick(int position);
    }
}
