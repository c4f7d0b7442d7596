/*
 * Shows customer comments in a RecyclerView that appears endless: the item count is huge and every
 * position is folded onto the data list. Each row shows a phone, content, star count, creation
 * time and avatar. Views are looked up once per holder and only rebound while scrolling.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameRepeatBeanNew;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.StarsView;

import java.util.List;

public class RcAdapter extends RecyclerView.Adapter<RcAdapter.MyViewHolder>{

    private Context mContext;
    private List<NameRepeatBeanNew.AppraiseArrBean> mDatas;
    /**
     * Built once from the context in the constructor and reused for every row created.
     */
    private LayoutInflater inflater;
    public RcAdapter(Context mContext,  List<NameRepeatBeanNew.AppraiseArrBean> mDatas) {
        super();
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // The adapter reports Integer.MAX_VALUE items so the list can scroll without end.
        // Positions wrap onto the data with position % size. For example, with 3 comments position
        // 7 shows index 1. A null or empty list gives 0 items.
        return mDatas == null || mDatas.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An empty list reports 0 items, but the list may be emptied later. Without this guard, % 0 would throw
        // ArithmeticException. Rows stay unbound instead.
        if (mDatas.size() > 0) {
            holder.userName.setText(mDatas.get(position % mDatas.size()).getPhone());
            holder.commentContext.setText(mDatas.get(position%mDatas.size()).getContent());
            // The star count comes from the bean; setStars then gets a fixed 16, the same for
            // every row.
            holder.starsMV.setNum(mDatas.get(position%mDatas.size()).getStarnum(), R.mipmap.xing);
            holder.starsMV.setStars(16);
            holder.time.setText(mDatas.get(position%mDatas.size()).getCreatetime());
            // If the avatar fails to load, Glide shows default_new_icon instead, so a recycled row
            // does not keep another user's picture.
            Glide.with(mContext).load(mDatas
                    .get(position%mDatas.size()).getImgurl())
                    .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                    .into(holder.evaluateIcon);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView but leaves attaching it to the RecyclerView.
        View view = inflater.inflate(R.layout.comment_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }
    /**
     * Looks up the row's views once at creation so binding only sets values.
     */
    class MyViewHolder  extends RecyclerView.ViewHolder {
        TextView userName,commentContext,time;
        CircleImageView evaluateIcon;
        StarsView starsMV;
        public MyViewHolder(View view)
        {
            super(view);
            userName = (TextView) view.findViewById(R.id.user_name);
            commentContext = (TextView) view.findViewById(R.id.comment_context);
            evaluateIcon = (CircleImageView) view.findViewById(R.id.evaluate_icon);
            starsMV = (StarsView) view.findViewById(R.id.stars_m_v);
            userName = (TextView) view.findViewById(R.id.user_name);
            commentContext = (TextView) view.findViewById(R.id.comment_context);
            time = (TextView) view.findViewById(R.id.time);
        }
    }
}
