/*
 * Lists service categories. Each row holds a title, a grid of sub-types and an optional vertical
 * strip of ad images. Binding a row builds a new MkAdapter for the grid and a new
 * InterrogationAllImgAdapter for the ads, and gives both the image base URL stored by setUrl.
 * Tapping a grid cell opens OnlineDiagnosisListActivity with the chosen sub-type's id. Tapping an
 * ad turns its android_url into a JumpBean and passes it to Globals.allJump. A tap on the outer
 * row goes to an optional OnItemClickListener, which must be set before rows are bound.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.restructure.diagnosis.OnlineDiagnosisListActivity;
import com.lorbedex.ddb.restructure.main.entity.InterrogationFragmentBean;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

/**
 * ClassName:com.lorbedex.ddb.restructure.main.adapter.InterrogationAllAdapter
 */
public class InterrogationAllAdapter extends RecyclerView.Adapter<InterrogationAllAdapter.BaseViewHolder> {
    private OnItemClickListener onItemClickListener;//声明接口
    private Context context;
    private List<InterrogationFragmentBean.TypeListBean> list;
    /**
     * Image base URL handed to the child adapters when a row is bound. Rows that are already bound
     * keep the value they received, so call setUrl before the list is shown.
     */
    private String pic_url;

    public InterrogationAllAdapter(Context context, List<InterrogationFragmentBean.TypeListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same category layout, so viewType is never checked.
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.interrogation_all_itme_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // The click handler is attached only if a listener exists at bind time; the position is
        // read when the tap happens.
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
        return list != null ? list.size() : 0;
    }

    private class OneViewHolder extends InterrogationAllAdapter.BaseViewHolder {
        private TextView firstTv;
        private MyGridView mkUpGv;
        private RecyclerView listImg;
        private RelativeLayout imgRl;
        private LinearLayout mkLl;

        public OneViewHolder(View itemView) {
            super(itemView);
            firstTv = itemView.findViewById(R.id.first_tv);
            mkUpGv = itemView.findViewById(R.id.mk_up_gv);
            listImg = itemView.findViewById(R.id.list_img);
            imgRl = itemView.findViewById(R.id.img_rl);
            mkLl = itemView.findViewById(R.id.mk_ll);
        }

        @Override
        void setData(final InterrogationFragmentBean.TypeListBean typeListBean) {
            if (typeListBean != null) {
                // size() is called on getType() and getAd() without a null check, so both lists
                // must be non-null, though they may be empty. The grid section is shown only when
                // there is at least one sub-type.
                if (typeListBean.getType().size() > 0) {
                    mkLl.setVisibility(View.VISIBLE);
                    // A new grid adapter is made on each bind, so a recycled row never shows
                    // another category's sub-types; the base URL is set on it before it is
                    // attached.
                    final MkAdapter mkAdapter = new MkAdapter(context, typeListBean.getType());
                    mkAdapter.setUrl(pic_url);
                    mkUpGv.setAdapter(mkAdapter);
                    firstTv.setText(typeListBean.getName());
                    mkUpGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            // The grid position indexes the same getType() list the grid was built
                            // from, so it picks the tapped sub-type, whose id is sent as the
                            // "type_item_id" extra.
                            intent.putExtra("type_item_id", typeListBean.getType().get(position).getType_item_id());
                            Miscs.log("Http Get completeUrl:", typeListBean.getType().get(position).getType_item_id() + "", 4);
                            intent.setClass(context, OnlineDiagnosisListActivity.class);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    mkLl.setVisibility(View.GONE);
                }

                if (typeListBean.getAd().size() > 0) {
                    final InterrogationAllImgAdapter adapter = new InterrogationAllImgAdapter(context, typeListBean.getAd());
                    adapter.setUrl(pic_url);
                    // Returning false from canScrollVertically stops the inner ad list from
                    // scrolling vertically by itself.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            //禁止垂直滑动
                            return false;
                        }
                    };
                    listImg.setLayoutManager(layoutManager);
                    // Tells RecyclerView that changes to the adapter's contents do not change the
                    // list's own size.
                    listImg.setHasFixedSize(true);
                    //创建并设置Adapter
                    listImg.setAdapter(adapter);
                    imgRl.setVisibility(View.VISIBLE);
                    adapter.setOnItemClickListener(new InterrogationAllImgAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, int position) {
                            try {
                                Gson gson = new Gson();
                                // The android_url value is turned into JSON and parsed back with
                                // Gson as a JumpBean. This maps whatever structure getAndroid_url
                                // returns onto JumpBean's fields, so only fields whose names match
                                // carry over.
                                JumpBean bean = gson.fromJson(gson.toJson(typeListBean.getAd().get(position).getAndroid_url()), new TypeToken<JumpBean>() {
                                }.getType());
                                Globals.allJump(context, bean);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    });
                } else {
                    // With no ads, the whole image section is hidden.
                    imgRl.setVisibility(View.GONE);
                }
            }

        }

    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing by default; OneViewHolder supplies the real binding.
         */
        void setData(InterrogationFragmentBean.TypeListBean typeListBean) {

        }

    }

    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }

    /**
     * Affects only rows bound after this call, because setData copies the value into the child
     * adapters.
     */
    public void setUrl(String pic_url) {
        this.pic_url = pic_url;
    }
}
