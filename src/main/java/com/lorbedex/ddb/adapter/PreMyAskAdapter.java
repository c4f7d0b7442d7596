/*
 * Binds each AskListBean to a row with a circular lecturer picture and three text lines, and opens
 * ActPreAsk for the tapped entry. getView reuses rows through the ViewHolder kept in the view tag.
 * The holder also keeps the Glide target of its last image request, so a recycled row drops the
 * old request and blanks its image before starting a new load. The click listener is set again on
 * every bind, so it always reads the bean at the row's current position.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActPreAsk;
import com.lorbedex.ddb.bean.AskListBean;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.List;

/**
 * 预问诊 我的问诊 适配器
 */
public class PreMyAskAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, for Glide requests and for starting ActPreAsk.
     */
    private Context context;
    private List<AskListBean> mMyAskBeanList;

    public PreMyAskAdapter(Context context, List<AskListBean> mMyAskBeanList) {
        this.context = context;
        this.mMyAskBeanList = mMyAskBeanList;
    }

    @Override
    public int getCount() {
        return mMyAskBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMyAskBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_pre_my_ask_adp,null);
            holder.civ = (CircleImageView) view.findViewById(R.id.civ);
            holder.tvPosition = (TextView) view.findViewById(R.id.tvPosition);
            holder.tvProfession = (TextView) view.findViewById(R.id.tvProfession);
            holder.tvContent = (TextView) view.findViewById(R.id.tvContent);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Final copy of the holder for the anonymous Glide target, which writes the bitmap into
        // this row's image view when it arrives.
        final ViewHolder viewHolder = holder;
        // Blanking and clearing first means an image requested for the row's previous position
        // cannot arrive later and overwrite the new one.
        holder.civ.setImageBitmap(null);
        if (holder.target != null) {
            Glide.with(context).clear(holder.target);
        }
        holder.target = Glide.with(context)
                .asBitmap()
                .load(mMyAskBeanList.get(position).getLecturer_pic())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        viewHolder.civ.setImageBitmap(resource);
                    }
                });
        // Text views are filled by the code, not by their ids: tvContent gets the lecturer,
        // tvPosition the profession and tvProfession the facility.
        holder.tvContent.setText(mMyAskBeanList.get(position).getLecturer());
        holder.tvPosition.setText(mMyAskBeanList.get(position).getProfession());
        holder.tvProfession.setText(mMyAskBeanList.get(position).getFacility());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActPreAsk receives the entry's aid and order_id, plus root "ActPreMyAsk" naming
                // this list as the caller.
                Intent intent = new Intent(context, ActPreAsk.class);
                intent.putExtra("aid", mMyAskBeanList.get(position).getAid());
                intent.putExtra("order_id", mMyAskBeanList.get(position).getOrder_id());
                intent.putExtra("root", "ActPreMyAsk");
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        CircleImageView civ;
        TextView tvPosition, tvProfession, tvContent;
        /**
         * Last image request made for this row, kept so the next bind can cancel it.
         */
        SimpleTarget<Bitmap> target;
    }
}
