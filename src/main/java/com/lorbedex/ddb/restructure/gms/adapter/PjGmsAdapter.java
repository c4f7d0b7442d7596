/*
 * Renders GmsHomePageBean.AssessBean entries into RecyclerView rows from item_card_pj_gms. Each
 * bind sets the name and comment, a score label and a star bar from one star value, and a
 * Glide-loaded head image. It also shows the review time cut at its first space. A star left unset
 * stays at Java's default of 0.0, so it is shown as a zero score rather than left blank.
 */
package com.lorbedex.ddb.restructure.gms.adapter;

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
import com.lorbedex.ddb.restructure.gms.entity.GmsHomePageBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.StarLinearLayoutdPl;

import java.util.List;

/**
 * Reviews of the GMs assessment: head picture, name, score and text; rows look like those of
 * PjLeaseAdapter.
 */
public class PjGmsAdapter extends RecyclerView.Adapter<PjGmsAdapter.ViewHolder> {
    private Context context;
    private List<GmsHomePageBean.AssessBean> list;

    public PjGmsAdapter(Context context, List<GmsHomePageBean.AssessBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_pj_gms, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GmsHomePageBean.AssessBean item = list.get(position);
        holder.name.setText(item.getName());
        // The suffix is appended to whatever ScyUtil.formatOneDecimal returns, and the same raw
        // double goes to setScore below, so the label and the stars come from one value.
        holder.num.setText(ScyUtil.formatOneDecimal(item.getStar()) + "评分");
        holder.text.setText(item.getComment());
        // One default icon serves as both the loading and the error image, so a recycled row does
        // not keep showing the previous review's picture. Glide's into also replaces any earlier
        // request for that ImageView.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_new_icon).error(R.mipmap.default_new_icon);
        Glide.with(context).load(item.getHead_img()).apply(options).into(holder.img);
        holder.starLl.setScore(item.getStar());
        // Only the date part of the review time is shown.
        String time = item.getComment_time();
        // For a value such as "A B" the row shows "A". A value without a space is shown whole, and
        // null becomes empty text.
        holder.time.setText(time == null ? "" : time.split(" ")[0]);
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
