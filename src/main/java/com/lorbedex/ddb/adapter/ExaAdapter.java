/*
 * Shows a JSON array as ListView rows of image, title and indented content, each read by key with
 * an empty-string default. dataChange swaps in a new array and refreshes. Rows without a title
 * hide both the image and the title.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;

public class ExaAdapter extends BaseAdapter {
    private JsonHelper.JsonNode list;
    private Context context;
    private float height;
    public ExaAdapter(JsonHelper.JsonNode list, Context context){
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the array wholesale and redraws; nothing from the old node is kept.
     */
    public void dataChange(JsonHelper.JsonNode list){
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.getCount();
    }

    /**
     * Any exception from the lookup is printed and null is returned.
     */
    @Override
    public Object getItem(int position) {
        try {
            return list.get(position);
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.exa_item,null);
            holder.iv_title = (ImageView) view.findViewById(R.id.iv_title);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // A failure while binding is printed and skipped, leaving the row as it was last bound.
        try {
            Glide.with(context).load(list.get(position).toString("image","")).into(holder.iv_title);
            holder.tv_title.setText(list.get(position).toString("title",""));
            // Eight leading spaces indent the first line of the content text.
            holder.tv_content.setText("        "+list.get(position).toString("content",""));
            // Visibility is set in both branches because a recycled row may still be GONE from an
            // earlier item that had no title.
            if(Miscs.isNullOrEmpty(list.get(position).toString("title",""))){
                holder.iv_title.setVisibility(View.GONE);
                holder.tv_title.setVisibility(View.GONE);
            }else {
                holder.iv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        return view;
    }

    class ViewHolder {
        ImageView iv_title;
        TextView tv_title;
        TextView tv_content;
    }
}
