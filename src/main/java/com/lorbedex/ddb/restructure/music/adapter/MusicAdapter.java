/*
 * Binds a list of sleep-music items to RecyclerView cards, each showing an image loaded with
 * Glide, a name and a play-state icon chosen by the item's open flag. Every row is inflated from
 * item_card_music and wrapped in OneViewHolder, whose setData overrides the empty one in
 * BaseViewHolder that onBindViewHolder calls. A click listener, if set, is attached to each row as
 * it is bound and receives the row view and its current layout position.
 */
package com.lorbedex.ddb.restructure.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.music.entity.MusicBeforeBedtimeBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.BaseViewHolder> {
    /**
     * Held by reference, so changes to the caller's list show up only after the adapter is
     * notified; null means no rows.
     */
    private List<MusicBeforeBedtimeBean.SleepMusicBean> list;
    private MusicAdapter.OnItemClickListener onItemClickListener;
    private Context context;


    public MusicAdapter(Context context, List<MusicBeforeBedtimeBean.SleepMusicBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(MusicAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MusicAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_music, parent, false));

    }

    @Override
    public void onBindViewHolder(final MusicAdapter.BaseViewHolder holder, int position) {
        holder.setData(list.get(position), position);
        // Checked at bind time, so a listener set later reaches only rows bound after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time rather than the bound position, so
                    // it follows rows that moved since binding.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }

    }



    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }

        void setData(MusicBeforeBedtimeBean.SleepMusicBean bean, int index) {

        }

    }

    private class OneViewHolder extends BaseViewHolder {
        private RoundedImageView bfImg;
        private ImageView bfBt;
        private TextView title;

        public OneViewHolder(View view) {
            super(view);
            bfImg = (RoundedImageView) view.findViewById(R.id.bf_img);
            bfBt = (ImageView) view.findViewById(R.id.bf_bt);
            title = (TextView) view.findViewById(R.id.title);
        }

        @Override
        void setData(MusicBeforeBedtimeBean.SleepMusicBean bean, int position) {
            // A null item leaves the recycled views showing whatever they last displayed.
            if (bean != null) {
                Glide.with(context).load(bean.getImage()).into(bfImg);
                title.setText(bean.getName());
                // An open value of 0 shows bf_music; any other value shows zt_music.
                if (bean.getOpen() == 0) {
                    bfBt.setImageResource(R.mipmap.bf_music);
                } else {
                    bfBt.setImageResource(R.mipmap.zt_music);
                }
            }

        }

    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

}
