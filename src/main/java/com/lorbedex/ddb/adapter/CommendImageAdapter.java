/*
 * Fills a grid with one image per item of a JsonHelper.JsonNode, loading each item's url field
 * with Glide. Each cell is sized to roughly half the width that AndroidHelper.getWidth reports,
 * less a few dip of spacing. The context must be an Activity because getView casts it for
 * AndroidHelper.getWidth. With any other Context the cast throws, the exception is caught, and the
 * cell is left unsized and empty.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;

public class CommendImageAdapter extends BaseAdapter {
    private Context context;
    private JsonHelper.JsonNode jsonNode;


    public CommendImageAdapter(Context context, JsonHelper.JsonNode jsonNode) {
        this.context = context;
        this.jsonNode = jsonNode;

    }

    @Override
    public int getCount() {
        return jsonNode.getCount();
    }

    @Override
    public Object getItem(int i) {
        try {
            return jsonNode.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setData(JsonHelper.JsonNode jsonNode) {
        this.jsonNode = jsonNode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new cell inflates its layout and caches the image view in the tag; recycled cells
        // reuse it.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.commend_item_image_layout, null);
            viewHolder.commendItemImage = (ImageView) view.findViewById(R.id.commend_item_image);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        try {
            // Width subtracts 29 dip and height subtracts 30 dip before halving, so cells are
            // nearly square. For example, if dip2px gives 87 and 90, a reported width of 1080
            // yields a cell of 496 by 495.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (AndroidHelper.getWidth((Activity) context) -AndroidHelper.dip2px(context,29))/2, (AndroidHelper.getWidth((Activity) context) -AndroidHelper.dip2px(context,30))/2
            );
            layoutParams.setMargins(AndroidHelper.dip2px(context,15),AndroidHelper.dip2px(context,5),AndroidHelper.dip2px(context,7),AndroidHelper.dip2px(context,5));
            viewHolder.commendItemImage.setLayoutParams(layoutParams);
            // A missing url loads an empty string.
            Glide.with(context).load(jsonNode.get(position).toString("url", "")).into(viewHolder.commendItemImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private class ViewHolder {
        ImageView commendItemImage;
    }
}
