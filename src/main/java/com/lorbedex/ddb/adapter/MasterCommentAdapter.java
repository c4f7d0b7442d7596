/*
 * Binds a list of MasterCommentBean items to master_comment_item rows in a RecyclerView.
 * onBindViewHolder passes each bean to the ViewHolder's setData. It also forwards row taps, with
 * their position, to an optional listener set through setOnItemClick. ViewHolder extends
 * BaseViewHolder, which declares the setData hook it overrides.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MasterCommentBean;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.StarsView;

import java.util.List;

/**
 * 师傅评论列表的数据源适配器
 */

public class MasterCommentAdapter extends RecyclerView.Adapter<MasterCommentAdapter.ViewHolder> {
    private List<MasterCommentBean> mClassList;
    private Context context;

    public MasterCommentAdapter(Context context, List<MasterCommentBean> mClassList) {
        this.context = context;
        this.mClassList = mClassList;
    }

    /**
     * The viewType argument is not stored, so this constructor behaves exactly like the
     * two-argument one.
     */
    public MasterCommentAdapter(Context context, List<MasterCommentBean> mClassList, int viewType) {
        this.context = context;
        this.mClassList = mClassList;
    }

    /**
     * Optional; a row tap is ignored while it is null.
     */
    private onItemClick onItemClick;

    public void setOnItemClick(MasterCommentAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent but attachToRoot false, so the row gets the parent's layout
        // params while the RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.master_comment_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.setData(mClassList.get(i));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // i is the position captured at bind time, not looked up when the tap happens.
                    onItemClick.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size of the list passed in; the adapter never changes it.
        return mClassList.size();
    }

    class ViewHolder extends BaseViewHolder {
        CircleImageView evaluateIcon;
        TextView evaluateName;
        StarsView starsMV;//评分星星控件
        TextView evaluateTime;
        TextView evaluateContent;

        public ViewHolder(View itemView) {
            super(itemView);
            evaluateIcon = itemView.findViewById(R.id.evaluate_icon);
            evaluateName = itemView.findViewById(R.id.evaluate_name);
            starsMV = itemView.findViewById(R.id.stars_m_v);
            evaluateTime = itemView.findViewById(R.id.evaluate_time);
            evaluateContent = itemView.findViewById(R.id.evaluate_content);
        }

        @Override
        void setData(MasterCommentBean bean) {

        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Hook that onBindViewHolder calls for every bound row; subclasses override it to fill
         * their views from the bean.
         */
        void setData(MasterCommentBean bean) {

        }
    }
}
