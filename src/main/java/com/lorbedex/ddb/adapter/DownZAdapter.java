/*
 * Binds a list of content entries to RecyclerView rows, each showing a Glide-loaded image, a
 * description and a view count. Click handling passes from a listener registered on the adapter,
 * through each ViewHolder created after that, to the clicked item view, which reports its adapter
 * position. A static dp-to-pixel conversion is also provided.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MaternalEducationBean;

import java.util.List;

public class DownZAdapter extends RecyclerView.Adapter<DownZAdapter.ViewHolder> {
    private Context mContext;
    private List<MaternalEducationBean.NewListBean.ConListBean> list;
    private MyItemClickListener mItemClickListener;
    private int num;
    private int selectedPosition = 0;//选中的位置
    /**
     * Stores the value and redraws every bound row.
     */
    public void setNum(int num) {
        this.num = num;
        notifyDataSetChanged();
    }
    public DownZAdapter(Context mContext, List<MaternalEducationBean.NewListBean.ConListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * The listener is copied into each holder when the holder is created. setItemClickListener
     * must therefore be called before rows are first laid out, because earlier holders keep the
     * listener they were given, possibly null.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.down_z_item, null);
        final ViewHolder vh = new ViewHolder(view, mItemClickListener);
        vh.img = (ImageView) view.findViewById(R.id.img);
        vh.title = (TextView) view.findViewById(R.id.title);
        vh.num = (TextView) view.findViewById(R.id.num);
        return vh;
    }
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Any exception while binding is printed and swallowed, so a failed row keeps whatever its
     * recycled holder last showed.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try{
            Glide.with(mContext)
                    .load(list.get(position).getImg())
                    .into(holder.img);
            holder.title.setText(list.get(position).getDesc());
            holder.num.setText(list.get(position).getPageView());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    //自定义监听器接口
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    /******
     * 添加点击事件
     ***********/
    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img;
        TextView title;
        TextView num;
        private MyItemClickListener mListener;

        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            this.mListener = listener;
            itemView.setOnClickListener(this);
        }

        /**
         * Clicks are ignored when no listener was present when this holder was created.
         */
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density 1.5,
     * 5 dp gives 7.5 + 0.5 = 8 px.
     */
    public static int dip2px(Context context,float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale+0.5f);
    }


}
