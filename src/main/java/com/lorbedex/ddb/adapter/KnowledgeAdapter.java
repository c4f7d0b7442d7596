/*
 * Shows knowledge items from a JSON array string supplied through `setData`. Each row shows a
 * title, a description and a picture sized from the width given at construction. A tap passes the
 * item's entry, url and title to `Globals.startActivity`. Until `setData` is called the list is
 * empty.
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
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;

public class KnowledgeAdapter extends BaseAdapter {
    Context context;
    private JsonHelper.JsonNode content;
    /**
     * Pixel width applied to each image; the height is derived from it in `getView`.
     */
    int itemWidth;

    public KnowledgeAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // `content` is null before `setData`, so the count is 0 and `getView` is never asked for
        // rows.
        return content != null ? content.getCount() : 0;
    }

    @Override
    public JsonHelper.JsonNode getItem(int i) {
        try {
            return content.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.knowledge_item_ayout, null);
            holder.knowledgeItemTitle = (TextView) view.findViewById(R.id.knowledge_item_title);
            holder.knowledgeItemContent = (TextView) view.findViewById(R.id.knowledge_item_content);
            holder.knowledgeItemImage = (ImageView) view.findViewById(R.id.knowledge_item_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            holder.knowledgeItemTitle.setText(content.get(position).toString("title", ""));
            holder.knowledgeItemContent.setText(content.get(position).toString("desc", ""));
            // Glide shows the `allright` mipmap when the image fails to load.
            Glide.with(context).load(content.get(position).toString("image", "")).error(R.mipmap.allright).into(holder.knowledgeItemImage);
            holder.knowledgeItemImage.getLayoutParams().width = itemWidth;
            // Dividing before multiplying drops the remainder: 1080 gives 108 * 3 = 324, and 1085
            // also gives 324.
            holder.knowledgeItemImage.getLayoutParams().height = itemWidth / 10 * 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set on every bind, so a recycled row opens the item at its current
        // `position`.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Globals.startActivity(context, content.get(position).toString("entry", ""),
                            content.get(position).toString("url", ""),
                            content.get(position).toString("title", ""), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    public void setData(String data) {
        // Each call replaces all content with the parsed string and redraws the list.
        content = new JsonHelper.JsonNode(data);
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView knowledgeItemTitle, knowledgeItemContent;
        ImageView knowledgeItemImage;
    }
}
