/*
 * Binds case entries to RecyclerView cards. Each card shows an avatar, a name, the first token of
 * the send time and the content. Every card except the last shows a divider. Only view type 0 is
 * handled, and it builds OneViewHolder. onBindViewHolder passes the data and position to the
 * holder's setData. Clicks reach an optional listener that receives the row's current layout
 * position. Avatar paths are joined to the prefix given through setUrl, so that call belongs
 * before rows bind.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisDetailsBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AlzxAdapter extends RecyclerView.Adapter<AlzxAdapter.BaseViewHolder> {
    private Context context;
    private List<OnlineDiagnosisDetailsBean.CaseDTO> list;
    /**
     * Prefix joined in front of every non-empty avatar path. Until setUrl runs it is null.
     */
    private String pic_url;

    public AlzxAdapter(Context context, List<OnlineDiagnosisDetailsBean.CaseDTO> list) {
        this.context = context;
        this.list = list;
    }

    //点击事件
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Read only in onBindViewHolder. A listener set after rows are bound reaches only rows bound
     * from then on.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //重写3个方法
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so the type is always 0. Any other type would fall
        // through and return the null holder.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                //实例化视图的布局
                holder = new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type_alzx, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        //绑定数据
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            //设置点击监听事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows the row's current place in the layout.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    //默认布局
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Default binding does nothing; OneViewHolder supplies the real binding.
         */
        void setData(OnlineDiagnosisDetailsBean.CaseDTO dto, int position) {

        }
    }

    //布局1
    private class OneViewHolder extends BaseViewHolder {
        private RoundedImageView img;
        private TextView name, time, contentTv;
        private View view;

        public OneViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            contentTv = itemView.findViewById(R.id.content_tv);
            view = itemView.findViewById(R.id.view);
        }

        @Override
        void setData(OnlineDiagnosisDetailsBean.CaseDTO dto, int position) {
            if (dto != null) {
                // An empty or missing avatar path clears the image, so a recycled row does not
                // keep its previous image.
                if (dto.getHead_image()!=null && !dto.getHead_image().equals("")) {
                    Glide.with(context).load(pic_url + dto.getHead_image()).into(img);
                } else {
                    Glide.with(context).load((String) null).into(img);
                }
                name.setText(dto.getName());
                // Shows only the text before the first space. A null or space-only send time
                // leaves the previous text.
                if (dto.getSend_time()!=null && dto.getSend_time().split(" ").length>0) {
                    time.setText(dto.getSend_time().split(" ")[0]);
                }
                contentTv.setText(dto.getContent());

                // the last item hides its divider
                if (position == list.size() - 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sets the avatar prefix. Only cards bound after this call use it, and no refresh is triggered
     * here.
     */
    public void setUrl(String pic_url) {
        this.pic_url = pic_url;
    }
}
