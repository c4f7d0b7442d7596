/*
 * Feeds a picture grid with up to six cells: one per bitmap in the list, plus a trailing add tile
 * while fewer than six bitmaps are present.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorbedex.ddb.R;

import java.util.List;

public class PostingAdapter extends BaseAdapter {

    private List<Bitmap> list;
    private Context context;

    public PostingAdapter(Context context, List<Bitmap> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        // Example: 3 bitmaps give 4 cells; 6 or more give exactly 6, so there is no add tile and
        // bitmaps past the sixth are not shown.
        if (list.size() < 6) {
            return list.size() + 1;
        }
        return 6;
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
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.my_topic_picture_item_layout_i, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cell just past the last bitmap is the add tile, which exists only when getCount
        // added that extra cell.
        if (position != list.size()) {
            holder.icon.setImageBitmap(list.get(position));
        } else {
            holder.icon.setImageResource(R.mipmap.add);
        }

        return convertView;
    }

    class ViewHolder {

        ImageView icon;
    }
}
