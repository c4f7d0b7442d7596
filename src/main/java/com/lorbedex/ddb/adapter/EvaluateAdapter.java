/*
 * Fills a ListView with review rows: avatar, masked user name, attribute text, review text and a
 * nested grid of review pictures. Row views are recycled through a ViewHolder stored as the view's
 * tag. Each bind creates a fresh picture adapter for that row's grid from the review's image list.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.EvaluateBean;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

public class EvaluateAdapter extends BaseAdapter {
    private Context context; //上下文
    private List<EvaluateBean> list; //要填充的数据
    private EvaluatePictureAdapter adapter;


    public EvaluateAdapter( Context context, List<EvaluateBean> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Returns zero when no list was given, so a null list shows an empty view instead of failing.
     */
    @Override
    public int getCount() {
        if(list!=null){
            return list.size();
        }else {
            return 0;
        }

    }

    /**
     * Items and ids are not looked up; every position gets null and 0.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;

        // A new row is inflated only when there is no view to recycle; otherwise the holder saved
        // in the tag is reused, skipping the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.evaluate_item,null);
            holder.userIcon = (CircleImageView) view.findViewById(R.id.user_icon);
            holder.userName = (TextView) view.findViewById(R.id.user_name);
            holder.releaseTime = (TextView) view.findViewById(R.id.release_time);
            holder.goodsContext = (TextView) view.findViewById(R.id.goods_context);
            holder.releaseContext = (TextView) view.findViewById(R.id.release_context);
            holder.releasePictureContextMy = (MyGridView) view.findViewById(R.id.release_picture_context_my);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
//  头像
        Glide.with(context).load(list.get(position).getUser_image()).into(holder.userIcon);
//  姓名
        if(list.get(position).getUser_name().length()>0){
            // Keeps only the first and last character around "**", so "张三丰" becomes "张**丰" and a
            // one-character name "李" shows "李**李". An empty name falls back to the "暂无信息"
            // placeholder.
            holder.userName.setText(list.get(position).getUser_name().substring(0,1)+"**"+list.get(position).getUser_name().substring(list.get(position).getUser_name().length()-1,list.get(position).getUser_name().length()));
        }else {
            holder.userName.setText("暂无信息");
        }
//  时间
        holder.releaseTime.setOnClickListener(new View.OnClickListener() {
            // Tapping the time field only shows a toast; nothing is removed from the list.
            @Override
            public void onClick(View v) {

                Toast.makeText(context, "也许是删除", Toast.LENGTH_SHORT).show();
            }
        });
//        文本
        holder.goodsContext.setText(list.get(position).getAttribute());
//        内容
        holder.releaseContext.setText(list.get(position).getReview_content());
//        图片
        adapter = new EvaluatePictureAdapter(context,list.get(position).getReview_images());
        // The field is overwritten on every bind, so it holds only the adapter of the most
        // recently bound row.
        holder.releasePictureContextMy.setAdapter(adapter);
        return view;
    }
    class ViewHolder {
        CircleImageView userIcon;
        TextView userName;
        TextView releaseTime;
        TextView goodsContext;
        TextView releaseContext;
        MyGridView releasePictureContextMy;
    }
}
