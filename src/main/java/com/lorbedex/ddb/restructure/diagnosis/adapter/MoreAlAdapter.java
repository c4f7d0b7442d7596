/*
 * Shows a list of case entries as cards with a head image, name, the part of the send time before
 * the first space, and content text. The adapter keeps the caller's list by reference and reads it
 * on every bind, and a null list gives zero items. Every row is a OneViewHolder. The click
 * listener and the image URL prefix are fields read at bind time, so set them before rows are
 * bound.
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
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.MoreAlBean;

import java.util.List;

public class MoreAlAdapter extends RecyclerView.Adapter<MoreAlAdapter.BaseViewHolder> {
    private List<MoreAlBean.CaseDTO> list;
    private Context context;
    private String pic_url;
    private MoreAlAdapter.OnItemClickListener onItemClickListener;
    public MoreAlAdapter(Context context,List<MoreAlBean.CaseDTO> list) {
        this.context = context;
        this.list=list;
    }

    public void setOnItemClickListener(MoreAlAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MoreAlAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreAlAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type_alzx,parent,false));
    }

    @Override
    public void onBindViewHolder(MoreAlAdapter.BaseViewHolder holder, final int position) {
        // The row is filled first and the click is wired after it, so a listener set after rows
        // were bound reaches them only when they are bound again.
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read when the click happens, not taken from the
                    // bind-time position, so the reported index follows the row if items moved
                    // since binding.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list!=null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing here; OneViewHolder overrides it, and it is the only holder type this
         * adapter creates.
         */
        void setData(MoreAlBean.CaseDTO moreAlBean) {
        }

    }

    private class OneViewHolder extends MoreAlAdapter.BaseViewHolder {
        private ImageView img;
        private TextView name;
        private TextView time;
        private TextView contentTv;
        public OneViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            contentTv = itemView.findViewById(R.id.content_tv);
        }

        @Override
        void setData(MoreAlBean.CaseDTO moreAlBean) {
            if (moreAlBean != null) {
                // A null or empty head image loads nothing, which clears what the ImageView
                // already showed.
                if (moreAlBean.getHead_image()!=null && !moreAlBean.getHead_image().equals("")){
                    // The stored prefix and the bean's image path are joined as plain strings,
                    // e.g. prefix "p/" and head image "a.jpg" load "p/a.jpg".
                    Glide.with(context).load(pic_url+moreAlBean.getHead_image()).into(img);
                } else {
                    Glide.with(context).load((String) null).into(img);
                }
                name.setText(moreAlBean.getName());
                // For a send time such as "X Y", splitting on a single space gives ["X","Y"] and
                // only "X" is shown; a value without spaces is shown whole.
                if (moreAlBean.getSend_time()!=null && moreAlBean.getSend_time().split(" ").length>0){
                    time.setText(moreAlBean.getSend_time().split(" ")[0]);
                }
                contentTv.setText(moreAlBean.getContent());
            }
        }
    }
    public interface OnItemClickListener {
        void OnItemClick(View v, int pos);
    }

    /**
     * Only later binds use the new prefix; rows already on screen keep their loaded images until
     * they are rebound.
     */
    public void setUrl(String pic_url) {
        this.pic_url=pic_url;
    }
}
