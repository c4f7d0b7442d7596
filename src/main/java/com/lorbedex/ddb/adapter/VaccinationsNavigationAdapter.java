/*
 * Supplies the four fixed entries of the vaccination navigation menu, each pairing a label from
 * list with the icon at the same index in iconIds. getCount is fixed at 4, so both collections
 * must keep exactly four entries in matching order. getItem returns null and every id is 0, so
 * callers handle taps by position.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

public class VaccinationsNavigationAdapter extends BaseAdapter {
    private Context context;
    private List<String> list = new ArrayList<>();
    /**
     * Order must match the labels added in the constructor, since getView reads both by the same
     * position.
     */
    private int[] iconIds = {R.mipmap.vaccineinformation,R.mipmap.vaccine_knowledge,R.mipmap.topic_of_conversation,R.mipmap.vaccine_insurance};
    public VaccinationsNavigationAdapter(Context context) {
        this.context = context;
        list.add("疫苗信息");
        list.add("疫苗知识");
        list.add("话题");
        list.add("疫苗保险");
    }
    @Override
    public int getCount() {
        return 4;
    }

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
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            //动态加载成View对象
            convertView = View.inflate(context, R.layout.vaccinations_navigation_item_layout, null);
            holder.icon = (ImageView)convertView.findViewById(R.id.icon);
            holder.tv = (TextView)convertView.findViewById(R.id.tv);
            //打一个标签
            convertView.setTag(holder);// 通过setTag，将ViewHolder存储在View中
        } else {
            //从缓存中取ViewHolder
            holder = (ViewHolder) convertView.getTag();//重获取Viewholder
        }
        // position indexes both the icons and the labels, so an entry missing from either one
        // throws.
        holder.icon.setImageResource(iconIds[position]);
        holder.tv.setText(list.get(position));
        return convertView;
    }

    class ViewHolder{
        ImageView icon;
        TextView tv;
    }
}
