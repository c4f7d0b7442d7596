/*
 * Shows vaccine knowledge articles with title, view count, publish time and banner image, and
 * opens the article detail screen when a row is tapped. Rows reuse views through a ViewHolder kept
 * in the view's tag. Both setData methods append to the current list instead of replacing it,
 * which fits loading further pages.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.KnowledgeDetailsYeActivity;
import com.lorbedex.ddb.bean.VaccKonwledgeBean;

import java.util.ArrayList;
import java.util.List;

public class VaccinationsKnowleageAdapter extends BaseAdapter {
    private List<VaccKonwledgeBean> list;
    private Context context;

    public VaccinationsKnowleageAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.vacc_know_item_layout, null);
            holder.titleVaccTv = (TextView) convertView.findViewById(R.id.title_vacc_tv);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.im = (ImageView) convertView.findViewById(R.id.im);
            convertView.setTag(holder);// 通过setTag，将ViewHolder存储在View中
        } else {
            holder = (ViewHolder) convertView.getTag();//重获取Viewholder
        }

        holder.titleVaccTv.setText(list.get(position).getTitle());
        holder.num.setText(list.get(position).getPageview()+"");
        holder.time.setText(list.get(position).getPublishtime());

        // An empty banner, or one holding the text "null", uses the default icon; any other value
        // is loaded with Glide and falls back to the same icon if loading fails.
        if (list.get(position).getBanner().equals("null")||list.get(position).getBanner().equals("")){
            holder.im.setImageResource(R.mipmap.default_knowledge_icon);
        }else{
            Glide.with(context).load(list.get(position).getBanner()).apply(new RequestOptions().error(R.mipmap.default_knowledge_icon)).into(holder.im);
        }

        // The listener is set again on every bind, so a recycled row opens the article at its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent();
                i.setClass(context,KnowledgeDetailsYeActivity.class);
                // The article id is passed as a string extra under "id".
                i.putExtra("id",list.get(position).getId()+"");
                context.startActivity(i);
            }
        });
        return convertView;
    }

    //追加数据
    public void setData(List<VaccKonwledgeBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
/**
 * Does the same as setData: it appends and refreshes.
 */
public void setData2(List<VaccKonwledgeBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    class ViewHolder{
        TextView titleVaccTv;
        TextView num;
        TextView time;
        ImageView im;
    }
}
