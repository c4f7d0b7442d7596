/*
 * Backs a photo grid that holds up to 9 local image paths, plus a trailing add tile while there
 * are fewer than 9. setData appends a path when the position equals the current size, or replaces
 * an existing one. The delete button removes the same index from this list and from the activity's
 * photoList, then updates the activity's remaining-count text. Both lists must stay in the same
 * order for that to hold.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.AddPrenataInfoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyPrenatalPhotoAdapter extends BaseAdapter {
    private AddPrenataInfoActivity context;
    private List<String> list;

    public MyPrenatalPhotoAdapter(Context context) {
        // The context must be an AddPrenataInfoActivity, otherwise this cast throws
        // ClassCastException.
        this.context= (AddPrenataInfoActivity) context;
        list=new ArrayList<>();
    }

    @Override
    public int getCount() {
        // One extra cell for the add tile: 3 photos give 4 cells, while 9 photos give exactly 9
        // and no tile.
        if (list.size()<9) {
            return list.size() + 1;
        }else{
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.photo_item_layout, null);
            holder.image = (ImageView) convertView.findViewById(R.id.prenata_photo);
            holder.delMyPhoto = (ImageView) convertView.findViewById(R.id.del_my_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cell at index size is the add tile, with its delete icon hidden.
        if (position==list.size()){
            holder.image.setImageResource(R.mipmap.add_prenata_info_photo);
            holder.delMyPhoto.setVisibility(View.GONE);
        }else {
            // Entries are file-system paths, turned into file URIs for display.
            holder.image.setImageURI(Uri.fromFile(new File(list.get(position))));
            holder.delMyPhoto.setVisibility(View.VISIBLE);
        }
        holder.delMyPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes index position from both lists. With 4 photos left, the text reports 9 -
                // 4 = 5 more allowed.
                context.photoList.remove(position);
                list.remove(position);
                context.surplusNum.setText("最多上传9张产检照片，您还可以上传"+(9-context.photoList.size())+"张");
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        ImageView image,delMyPhoto;
    }
    /**
     * A position beyond the current size is ignored, but the grid is still refreshed.
     */
    public void setData(int position,String path){
        if (list.size()==position){
            list.add(path);
        }else if (position<list.size()){
            list.set(position,path);
        }
        notifyDataSetChanged();
    }
}
