/*
 * Shows each item of a JsonHelper.JsonNode as a header row with a title and an image that Glide
 * loads with fit-center scaling. The node is set only in the constructor, so the rows change only
 * if that node's own contents change.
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
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

public class CircleDetailHeaderAdapter extends BaseAdapter {
    private JsonHelper.JsonNode result;
    private Context context;
    private int id;
    public CircleDetailHeaderAdapter(JsonHelper.JsonNode result, Context context) {
        this.result = result;
        this.context = context;
    }
    @Override
    public int getCount() {
        return result.getCount();
    }
    @Override
    public Object getItem(int i) {
        // If result.get throws, the trace is printed and null is returned.
        try {
            return result.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The layout is inflated only for a new row, and its views are cached in the tag for
        // reuse.
        if (view == null) {
            holder=new ViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.circle_detail_list_header,null);
            holder.iv_left=(ImageView) view.findViewById(R.id.iv_left);
            holder.tv_content=(TextView)view.findViewById(R.id.tv_content);
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }
        try {
            // A missing title or images field falls back to an empty string; any exception is
            // printed and the row keeps whatever it last showed.
            holder.tv_content.setText(result.get(i).toString("title",""));
            Glide.with(context).load(result.get(i).toString("images","")).apply(new RequestOptions().fitCenter()).into(holder.iv_left);
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }
    class ViewHolder{
        ImageView iv_left;
        TextView tv_content;
    }
}
