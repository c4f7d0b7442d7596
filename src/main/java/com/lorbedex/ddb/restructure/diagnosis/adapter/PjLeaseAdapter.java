/*
 * Lists user reviews, each row showing the reviewer's avatar, name, a numeric score with a star
 * bar, the comment date and the comment text. Avatar URLs are built by prefixing each review's
 * head_img with the base string passed to the constructor. onBindViewHolder passes each review to
 * the holder's setData, which fills the views. It also attaches the optional click listener, which
 * receives the row view and its layout position.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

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
import com.lorbedex.ddb.restructure.diagnosis.entity.LeaseBeanResult;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.StarLinearLayoutdPl;

import java.util.List;

//评价适配器
public class PjLeaseAdapter extends RecyclerView.Adapter<PjLeaseAdapter.BaseViewHolder> {
    private Context context;
    private List<LeaseBeanResult.VirtualAssesDTO> list;
    /**
     * Base prefix joined directly to each head_img with no separator added, so it must already end
     * with whatever the path needs.
     */
    private String urlImg;
    private OnItemClickListener onItemClickListener;

    public PjLeaseAdapter(Context context, List<LeaseBeanResult.VirtualAssesDTO> list,String urlImg) {
        this.context = context;
        this.list = list;
        this.urlImg = urlImg;
    }

    /**
     * Only rows bound after this call get a click handler.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PjLeaseAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_pj_gms, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {

        holder.setData(list.get(position));

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return list != null ? list.size() : 0;
    }

    private class OneViewHolder extends BaseViewHolder {
        private ImageView img;
        private TextView name,num,time,text;
        private StarLinearLayoutdPl starLl;

        public OneViewHolder(final View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            name = (TextView) view.findViewById(R.id.name);
            num = (TextView) view.findViewById(R.id.num);
            starLl = (StarLinearLayoutdPl) view.findViewById(R.id.star_ll);
            time = (TextView) view.findViewById(R.id.time);
            text = (TextView) view.findViewById(R.id.text);
        }

        @Override
        void setData(LeaseBeanResult.VirtualAssesDTO data) {
            if (data != null) {

                RequestOptions options = new RequestOptions();
                // The default icon is shown both while the avatar loads and when the load fails.
                options.placeholder(R.mipmap.default_new_icon);
                options.error(R.mipmap.default_new_icon);
                Glide.with(context).load(urlImg+data.getHead_img()).apply(options).into(img);

                name.setText(data.getName());
                // The score text is the formatted star value followed by 评分, and the same raw
                // value drives the star bar.
                num.setText(ScyUtil.formatOneDecimal(data.getStar())+"评分");
                starLl.setScore(data.getStar());
                // Keeps only the part before the first space, so "A B" shows "A". The length check
                // skips setting the text when the string holds nothing but spaces, since split
                // then returns an empty array. comment_time must be non-null here.
                if (data.getComment_time().split(" ").length>0){
                    time.setText(data.getComment_time().split(" ")[0]);
                }
                text.setText(data.getComment());
            }
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default; OneViewHolder overrides it to fill the views.
         */
        void setData(LeaseBeanResult.VirtualAssesDTO data) {
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
