/*
 * Shows one section per JSON node in the list, each with a header image and a nested list of
 * detail rows. getView loads the header image from the section's first element. It then gives the
 * nested MyListView a fresh DetailedRepeatNameAdapter built from the whole list and the section
 * position, which picks that section's rows.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.List;

/**
 * Article  : 二级列表适配器
 */
public class RepeatNameContrastAdapter extends BaseAdapter {

    private Context          context;
    private List<JsonHelper.JsonNode> list;
    private int screenWidth;
    /**
     * Holds only the adapter made in the latest getView call; each row keeps its own instance
     * through its nested list.
     */
    private DetailedRepeatNameAdapter detailedAdapter;

    public RepeatNameContrastAdapter(Context context, int screenWidth, List<JsonHelper.JsonNode> list) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 sections.
        if (list != null && list.size()>0){
            return list.size();
        }

        return 0;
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
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.repeat_name_contrast_item_layout, null);
            holder.typeTitleTv =   view.findViewById(R.id.type_title_tv);
            holder.detailedRepeatNameMlv =   view.findViewById(R.id.detailed_repeat_name_mlv);
            holder.typeTitleIv = view.findViewById(R.id.type_title_iv_type);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // A section without a first element or image throws here. The error is logged and the row
        // still goes on to fill its nested list.
        try {
            Glide.with(context).load(list.get(position)
                    .get(0)
                    .toString("titleimage","")).into(holder.typeTitleIv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new nested adapter on each bind means a recycled row shows the rows of its current
        // section, never those of its former one.
        detailedAdapter = new DetailedRepeatNameAdapter(context, screenWidth, list, position);
        holder.detailedRepeatNameMlv.setAdapter(detailedAdapter);
        detailedAdapter.notifyDataSetChanged();

        return view;
    }

    class ViewHolder {
        TextView typeTitleTv;
        ImageView typeTitleIv;
        MyListView detailedRepeatNameMlv;
    }
}
