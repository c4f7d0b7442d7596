/*
 * Feeds a list of album days to a list view, each row showing the day's upload time above a nested
 * grid of that day's pictures. getView inflates or recycles the row, hands the day's image list to
 * a new grid adapter, and sets a click listener that starts LookImgActivity with the tapped
 * picture's URL in the "img" extra. The list is kept by reference, not copied, so whoever owns it
 * must call notifyDataSetChanged after changing it.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.bean.BabyAlbumBean;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

/**
 * Growth album of the baby babyId: each row is an upload day with its picture grid; a tap opens
 * the picture large.
 */
public class BabyAlbumAdapter extends BaseAdapter {
    private Context context;
    private List<BabyAlbumBean> list;
    private String babyId;

    public BabyAlbumAdapter(Context context, List<BabyAlbumBean> list, String babyId) {
        this.context = context;
        this.list = list;
        this.babyId = babyId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public BabyAlbumBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when the list view has no recycled view to offer; otherwise the
        // holder kept in the tag saves the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baby_album, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.baby_album_time);
            holder.images = (MyGridView) convertView.findViewById(R.id.baby_album_gv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BabyAlbumBean item = list.get(position);
        holder.time.setText(item.getUploadtime());
        final List<String> images = item.getImages();
        // The grid adapter and its click listener are replaced on every bind, so a recycled row
        // never shows or opens the pictures of the day it showed before.
        holder.images.setAdapter(new CommentImgListAdapter(context, images));
        holder.images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // index is the tapped cell's position in the grid and is used directly as an index
                // into the images list captured for this row.
                context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img", images.get(index)));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView time;
        MyGridView images;

    }
}
