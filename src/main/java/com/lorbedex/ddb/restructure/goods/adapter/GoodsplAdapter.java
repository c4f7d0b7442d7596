/*
 * Binds AssessBean rows of the caller's list into item_card_pj_gms cards: text fields are set
 * directly, the head picture loads through Glide from url plus head_img, and StarLinearLayoutdPl
 * receives the star value. Row taps are forwarded through the optional OnItemClickListener with
 * the holder's current adapter position.
 */
package com.lorbedex.ddb.restructure.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.goods.entity.LactationGoodsBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.StarLinearLayoutdPl;

import java.util.List;

/**
 * Reviews of a lactation goods item: head picture, name, score, date and text; a tap reports the
 * position.
 */
public class GoodsplAdapter extends RecyclerView.Adapter<GoodsplAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept as is; after changing it the caller must notify the adapter.
     */
    private List<LactationGoodsBean.AssessBean> list;
    private OnItemClickListener onItemClickListener;
    /** Base address of the head pictures. */
    private String url = "";

    public GoodsplAdapter(Context context, List<LactationGoodsBean.AssessBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Tap on a row. */
    public interface OnItemClickListener {
        void OnItemClick(View vieww, int position);
    }

    /** Sets the base address the head picture names are loaded from. */
    public void setUrl(String url) {
        // Null becomes empty so url plus head_img never starts with the text null.
        this.url = url == null ? "" : url;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_pj_gms, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LactationGoodsBean.AssessBean item = list.get(position);
        holder.name.setText(item.getName());
        // The score text is the star formatted by ScyUtil.formatOneDecimal followed by 评分; the
        // same double drives the star row below.
        holder.num.setText(ScyUtil.formatOneDecimal(item.getStar()) + "评分");
        holder.text.setText(item.getComment());
          // The default icon shows while loading and again when the load fails.
          RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_new_icon).error(R.mipmap.default_new_icon);
          Glide.with(context).load(url + item.getHead_img()).apply(options).into(holder.img);
          holder.starLl.setScore(item.getStar());
          String time = item.getComment_time();
          // Only the part before the first space is shown, so A B shows A; a value with no space
          // shows whole and null shows empty.
          holder.time.setText(time == null ? "" : time.split(" ")[0]);

        // A new listener is set on every bind; it reads getAdapterPosition at tap time, so a row
        // that moved reports its current index, and taps made before a listener is set are
        // ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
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
        TextView name;
        TextView num;
        StarLinearLayoutdPl starLl;
        TextView time;
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.name);
            num = (TextView) itemView.findViewById(R.id.num);
            starLl = (StarLinearLayoutdPl) itemView.findViewById(R.id.star_ll);
            time = (TextView) itemView.findViewById(R.id.time);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
