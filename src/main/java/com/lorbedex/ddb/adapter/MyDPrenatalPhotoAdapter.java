/*
 * Shows up to nine prenatal-exam photos in a grid, followed by an add tile while fewer than nine
 * are present. Each photo tile's delete icon removes the entry at that index from both the
 * activity's photoList and this adapter's list, then rewrites the activity's remaining-count
 * label.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.MyPrenatalInfoDetailsNewActivity;

import java.util.List;

public class MyDPrenatalPhotoAdapter extends BaseAdapter {

    private MyPrenatalInfoDetailsNewActivity context;
    private List<String> list;

    public MyDPrenatalPhotoAdapter(Context context, List<String> list) {
        // The cast requires a MyPrenatalInfoDetailsNewActivity, whose photoList and photoNum
        // fields the delete listener uses.
        this.context = (MyPrenatalInfoDetailsNewActivity) context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // One extra cell is added for the add tile below nine photos: 4 photos give 5 cells, while
        // 9 photos give 9 cells and no add tile.
        if (list.size() < 9) {
            return list.size() + 1;
        } else {
            return list.size();
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call, and convertView is ignored.
        View view = View.inflate(context, R.layout.del_photo_item_layout, null);
        ImageView prenataPhoto = (ImageView) view.findViewById(R.id.prenata_photo);
        ImageView delPhoto = (ImageView) view.findViewById(R.id.del_my_photo);
        // This index is reached only when getCount added the extra cell, so it marks the add tile,
        // whose delete icon is hidden.
        if (position == list.size()) {
            prenataPhoto.setImageResource(R.mipmap.add_prenata_info_photo);
            delPhoto.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(list.get(position)).into(prenataPhoto);
            delPhoto.setVisibility(View.VISIBLE);
        }
        delPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both lists are trimmed at the same index, so they must stay in the same order.
                // If 3 photos remain afterwards, the label reports 6 more allowed.
                context.photoList.remove(position);
                list.remove(position);
                MyDPrenatalPhotoAdapter.this.notifyDataSetChanged();
                context.photoNum.setText("最多上传9张产检照片，您还可以上传" + (9 - context.photoList.size()) + "张");
            }
        });
        return view;
    }

    public static class ViewHolder {
        ImageView image;
        ImageView delMyPhoto;
    }

}
