/*
 * Shows knowledge articles in a list, each row with a title, page views, publish time and a banner
 * image. Tapping a row opens KnowledgeDetailsYeActivity for that row. The list starts empty and
 * only grows: setData and setData2 both append and refresh, so showing a fresh list needs a new
 * adapter.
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

public class KnowleageRevisionAdapter extends BaseAdapter {
    private Context context;
    private List<VaccKonwledgeBean> list;

    public KnowleageRevisionAdapter(Context context) {
        this.context=context;

        list=new ArrayList<>();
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
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.new_know_item_layout, null);

            viewHolder.titleVaccTv = (TextView) convertView.findViewById(R.id.title_vacc_tv);
            viewHolder.num = (TextView) convertView.findViewById(R.id.num);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.im = (ImageView) convertView.findViewById(R.id.im);

            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        viewHolder.titleVaccTv.setText(list.get(position).getTitle());
        viewHolder.num.setText(list.get(position).getPageview()+"");
        viewHolder.time.setText(list.get(position).getPublishtime());
        // A banner equal to the text "null" or to an empty string shows the default icon. Any
        // other value is loaded by Glide, with the same icon shown if loading fails.
        if (list.get(position).getBanner().equals("null") || list.get(position).getBanner().equals("")) {
            viewHolder.im.setImageResource(R.mipmap.default_knowledge_icon);
        } else {
            Glide.with(context).load(list.get(position).getBanner()).apply(new RequestOptions().error(R.mipmap.default_knowledge_icon)).into(viewHolder.im);
        }

        // The id is read from this row's bean when tapped and sent as a string under the "id"
        // extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, KnowledgeDetailsYeActivity.class);
                intent.putExtra("id", list.get(position).getId() + "");
                context.startActivity(intent);
            }
        });



        return convertView;
    }
    class ViewHolder {
        TextView titleVaccTv;
        TextView num;
        TextView time;
        ImageView im;
    }
    /**
     * Appends rather than replaces, then notifies the list so it redraws.
     */
    public void setData(List<VaccKonwledgeBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Behaves exactly like setData.
     */
    public void setData2(List<VaccKonwledgeBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
