/*
 * Backs the picker grid for media chosen for a new diary entry, with at most 8 items. While fewer
 * than 8 are chosen, cell 0 is an add tile and every data cell sits one position after its list
 * index. At exactly 8 the add tile is dropped and positions match list indexes. Each media cell
 * has a close button that removes its item from the shared list and redraws the grid.
 */
package com.lorbedex.ddb.restructure.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diary.entity.ImgBean;

import java.util.List;

public class DiaryImgAdapter extends BaseAdapter {
    private List<ImgBean> mList;
    private Context mContext;
    private LayoutInflater inflater;

    public DiaryImgAdapter(Context context, List<ImgBean> lists) {
        mContext = context;
        mList = lists;
        // 在构造函数中将传入的值赋值给全局变量
        inflater = LayoutInflater.from(mContext);
        // 获得一个LayoutInflater的实例
    }

    @Override
    public int getCount() {
        // One extra slot for the "add" button, dropped once 8 items are selected
        int i = 1;
        if (mList != null) {
            i += mList.size();
        }
        if (i > 8) {
            return mList.size();
        } else {
            return i;
        }
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so no state carries
        // over from another position.
        convertView = inflater.inflate(R.layout.diary_img_itme, parent, false);
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        ImageView close = (ImageView) convertView.findViewById(R.id.close);
        ImageView playBt = (ImageView) convertView.findViewById(R.id.play_bt);
        // Exactly 8 items means there is no add tile, so position indexes the list directly.
        if (mList.size() == 8) {
            String path = mList.get(position).getPath();
            Glide.with(mContext).load(path).into(img);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            close.setVisibility(View.VISIBLE);
            // An img_video value of 1 marks a video and shows the play overlay; any other value
            // hides it.
            if (mList.get(position).getImg_video() == 1) {
                playBt.setVisibility(View.VISIBLE);
            } else {
                playBt.setVisibility(View.GONE);
            }
        } else {
            // The add tile shows a fixed drawable, centered rather than cropped, and has no close
            // button.
            if (position == 0) {
                playBt.setVisibility(View.GONE);
                img.setImageResource(R.mipmap.sczp_ffasd);
                img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                close.setVisibility(View.GONE);
            } else {
                // The add tile takes position 0, so the item is read one index back.
                String path = mList.get(position - 1).getPath();
                Glide.with(mContext).load(path).into(img);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                close.setVisibility(View.VISIBLE);
                if (mList.get(position - 1).getImg_video() == 1) {
                    playBt.setVisibility(View.VISIBLE);
                } else {
                    playBt.setVisibility(View.GONE);
                }
            }
        }

        // The listener uses the same offset as the binding above. For example, with 8 items a
        // close on position 3 removes index 3, leaving 7, and the add tile comes back at position
        // 0. The removal changes the list the caller passed in, since mList is that same object.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.size() == 8) {
                    mList.remove(position);
                    notifyDataSetChanged();
                } else {
                    mList.remove((position - 1));
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }
}
