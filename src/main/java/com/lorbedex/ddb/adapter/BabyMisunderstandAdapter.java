/*
 * Lists named groups of BabyMisunderstand entries. Each row shows a group's name and a nested
 * MyListView filled by a BabyMisunderstandDetailAdapter over that group's entries. Rows are
 * recycled through a ViewHolder, but the nested adapter is rebuilt on every bind.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.BabyMisunderstandList;
import com.lorbedex.ddb.view.MyListView;

import java.util.List;

public class BabyMisunderstandAdapter extends BaseAdapter {
    private Context context;
    private List<BabyMisunderstandList>babyMisunderstandLists;

    public BabyMisunderstandAdapter(Context context, List<BabyMisunderstandList> babyMisunderstandLists){
        this.context=context;
        this.babyMisunderstandLists=babyMisunderstandLists;
    }
    @Override
    public int getCount() {
        return babyMisunderstandLists.size();
    }

    @Override
    public BabyMisunderstandList getItem(int position) {
        return babyMisunderstandLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=View.inflate(context, R.layout.baby_misunderstand_item,null);
            viewHolder.babyMisunderstandItemName=(TextView)convertView.findViewById(R.id.baby_misunderstand_item_name);
            viewHolder.babyMisunderstandItemList=(MyListView)convertView.findViewById(R.id.baby_misunderstand_item_list);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.babyMisunderstandItemName.setText(getItem(position).getName());
        // A fresh detail adapter is made for each bind and not kept in the holder, so a recycled
        // nested list is pointed at the current position's entries.
        BabyMisunderstandDetailAdapter babyMisunderstandDetailAdapter=new BabyMisunderstandDetailAdapter(context,getItem(position).getBabyMisunderstands());
        viewHolder.babyMisunderstandItemList.setAdapter(babyMisunderstandDetailAdapter);
        return convertView;
    }
    /**
     * Holds the two views found once per inflated row.
     */
    private class ViewHolder{
        TextView babyMisunderstandItemName;
        MyListView babyMisunderstandItemList;
    }
}
