package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.NamingHomePageNewBean;

import java.util.List;

public class RcNewAdapter extends RecyclerView.Adapter<RcNewAdapter.MyViewHolder>{

    private Context mContext;
    private List<NamingHomePageNewBean.CommentBeanX.CommentBean> mDatas;
    private LayoutInflater inflater;
    public RcNewAdapter(Context mContext,  List<NamingHomePageNewBean.CommentBeanX.CommentBean> mDatas) {
        super();
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // The adapter reports Integer.MAX_VALUE items for endless scrolling and a null or empty list
        // gives 0. Each position maps to data index position % size. For example, with 4 comments
        // position 9 shows index 1.
        return mDatas == null || mDatas.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An empty list reports no rows. This check still guards against a modulo by zero
        // if the list is emptied before a refresh.
        if (mDatas.size() > 0) {
            Glide.with(mContext).load(mDatas.get(position % mDatas.size()).getImgurl())
                    .into(holder.img);
            holder.name.setText(mDatas.get(position % mDatas.size()).getName());
            // The time view shows the month and the date view shows createtime.
            holder.time.setText(mDatas.get(position % mDatas.size()).getMonth());
            holder.date.setText(mDatas.get(position % mDatas.size()).getCreatetime());
            holder.detail.setText(mDatas.get(position % mDatas.size()).getContent());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.comment_new_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }
    class MyViewHolder  extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView name;
        private TextView time;
        private TextView date;
        private TextView detail;

        public MyViewHolder(View view)
        {
            super(view);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            date = view.findViewById(R.id.date);
            detail = view.findViewById(R.id.detail);
        }
    }
}
