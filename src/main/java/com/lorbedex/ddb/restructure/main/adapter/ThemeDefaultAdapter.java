/*
 * A list adapter that shows one row per ThemeDefaultBean, using a recycled default_item_layout
 * view. Each row loads headimg into its image. The select image is hidden when type is 0, and the
 * line view is shown only on the last row. getItem and getItemId return fixed values, so callers
 * must index the list themselves.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.ThemeDefaultBean;

import java.util.List;

public class ThemeDefaultAdapter extends BaseAdapter {

    private Context context;
    private List<ThemeDefaultBean> list;
    public ThemeDefaultAdapter(Context context, List<ThemeDefaultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return  list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so selection code cannot read beans through the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new view is inflated only when there is no convertView. Recycled views carry their
        // ViewHolder as the tag, so the lookups run once per view.
        if(convertView==null){
            viewHolder=new ViewHolder();
            view= View.inflate(context, R.layout.default_item_layout,null);
            viewHolder.img=view.findViewById(R.id.img);
            viewHolder.select=view.findViewById(R.id.select);
            viewHolder.line=view.findViewById(R.id.line);
            view.setTag(viewHolder);
        }else{
            view=convertView;
            viewHolder=(ViewHolder)view.getTag();
        }
        Glide.with(context)
                .load(list.get(position).getHeadimg())
                .into(viewHolder.img);
        // Both branches set visibility, because a recycled view may still carry the state from its
        // previous position.
        if(list.get(position).getType()==0){
            viewHolder.select.setVisibility(View.GONE);
        }else{
            viewHolder.select.setVisibility(View.VISIBLE);
        }
        // With 4 items, only position 3 shows line.
        if(position==list.size()-1){
            viewHolder.line.setVisibility(View.VISIBLE);
        }else{
            viewHolder.line.setVisibility(View.GONE);
        }

        return view;
    }
    private class ViewHolder{
        ImageView img;
        ImageView select;
        View line;
    }
}
