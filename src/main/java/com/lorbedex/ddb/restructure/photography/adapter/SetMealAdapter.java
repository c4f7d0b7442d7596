/*
 * Binds a list of S_renqiBean into RecyclerView rows laid out by item_set_meal: Glide loads the
 * picture, and the title and two prices are written as text. A tap on a row goes to the optional
 * OnItemClickListener with the row's current adapter position, so setOnItemClickListener may be
 * called before or after the adapter is attached.
 */
package com.lorbedex.ddb.restructure.photography.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealBean;

import java.util.List;

/**
 * Popular photography packages in a horizontal strip: picture, title, member price and the usual
 * price struck through; a tap reports the position.
 */
public class SetMealAdapter extends RecyclerView.Adapter<SetMealAdapter.ViewHolder> {
    private Context context;
    private List<PhotographySetMealBean.S_renqiBean> list;
    /**
     * Stays null until setOnItemClickListener is called; taps before that are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public SetMealAdapter(Context context, List<PhotographySetMealBean.S_renqiBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Tap on a row. */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_set_meal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PhotographySetMealBean.S_renqiBean item = list.get(position);
        Glide.with(context).load(item.getPic()).into(holder.img);
        holder.title.setText(item.getTitle());
        // Both prices are used as the raw text from the bean with ¥ in front, e.g. vip_price "99"
        // shows as ¥99; nothing is parsed or formatted.
        holder.vipPrice.setText("¥" + item.getVip_price());
        holder.price.setText("¥" + item.getPrice());
        // setFlags replaces every paint flag with exactly these two, giving strike-through plus
        // antialiasing; doing it on each bind keeps recycled rows alike.
        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time because the row may have moved since
                    // it was bound; during a pending layout change it can be
                    // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                    onItemClickListener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;
        TextView vipPrice;
        TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            vipPrice = (TextView) itemView.findViewById(R.id.vip_price);
            price = (TextView) itemView.findViewById(R.id.price);
        }
    }
}
