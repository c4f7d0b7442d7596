/*
 * Shows a recycler list of recommended doctors, one row per DoctorBean, each row inflated from
 * ys_tj_itme_layout and filled by OneViewHolder. The host passes the list when it builds the
 * adapter, and can set a base image URL with setUrl and a click listener. Both are read only when
 * a row is bound, so set them before binding or rebind afterwards. onBindViewHolder hands the bean
 * to the holder's setData, which loads the avatar from the base URL joined to the bean's head
 * image path and rebuilds the label chips.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.InterrogationFragmentBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class InterrogationYsAdapter extends RecyclerView.Adapter<InterrogationYsAdapter.BaseViewHolder> {
    private Context context;
    private List<InterrogationFragmentBean.IsRecommendBean.DoctorBean> list;
    public InterrogationYsAdapter(Context context, List<InterrogationFragmentBean.IsRecommendBean.DoctorBean> list) {
        this.context = context;
        this.list = list;

    }
    /**
     * Prefix put in front of each head image path when a row is bound; calling setUrl later
     * changes only rows bound after the call.
     */
    private String pic_url;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ys_tj_itme_layout, parent ,false));
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position));
        // A listener is attached only if one was set before this bind; rows bound earlier keep no
        // click handler.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens, so the index reported
                    // follows later moves rather than the position captured at bind.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return list != null ? list.size() : 0;
    }

    public void setUrl(String pic_url){
        this.pic_url = pic_url;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        void setData(InterrogationFragmentBean.IsRecommendBean.DoctorBean bean){}
    }
    private class OneViewHolder extends BaseViewHolder {
        private RoundedImageView img;
        private TextView name;
        private TextView hospitalName;
        private LinearLayout typeLl;
        private TextView numTv;
        private TextView labelText;

        public OneViewHolder(View view) {
            super(view);
            img = (RoundedImageView) view.findViewById(R.id.img);
            name = (TextView) view.findViewById(R.id.name);
            hospitalName = (TextView) view.findViewById(R.id.hospital_name);
            typeLl = (LinearLayout) view.findViewById(R.id.type_ll);
            numTv = (TextView) view.findViewById(R.id.num_tv);
            labelText = (TextView) view.findViewById(R.id.label_text);
        }

        @Override
        void setData(InterrogationFragmentBean.IsRecommendBean.DoctorBean bean) {
            if (bean != null){
                Glide.with(context).load(pic_url + bean.getHead_img()).into(img);
                name.setText(bean.getName());
                // Hospital and item names are joined with a spaced bar, e.g. "A" and "B" give "A
                // |  B".
                hospitalName.setText(bean.getHospital_name() + "  |  " + bean.getItem_name());
                numTv.setText(bean.getNum() + "");
                labelText.setText(bean.getRecommend_type_item_name());

                // recycled holders still carry the previous item's label views
                typeLl.removeAllViews();
                // One chip view is inflated per label string, so a bean with three labels adds
                // three children to typeLl after the clear above.
                for (int i = 0; i < bean.getLabel_id().size(); i++) {
                    View v = View.inflate(context, R.layout.tv_type_itme_layout, null);
                    ((TextView) v.findViewById(R.id.type_tv)).setText(bean.getLabel_id().get(i));
                    typeLl.addView(v);
                }

            }

        }
    }


    public interface OnItemClickListener{
        void OnItemClick(View view , int post);
    }
}
