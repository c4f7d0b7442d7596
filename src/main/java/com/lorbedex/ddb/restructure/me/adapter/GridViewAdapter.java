/*
 * Shows up to four image paths in a grid, loaded with Glide, preceded by a fixed tile while fewer
 * than four are present. getCount and getView share one offset rule: below four paths, position 0
 * is the tile and position n shows path n-1; at exactly four the tile goes and positions map
 * directly. Each image's close button removes its path from the shared list and redraws.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<String> mList;

    public GridViewAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // one extra slot for the "add photo" item
        int add = 1;
        if (mList != null) {
            add += mList.size();
        }
        // Size 2 gives 3 cells (the tile plus two images); size 4 gives 4 cells with no tile,
        // because add reaches 5.
        if (add > 4)
            return mList.size();
        else
            return add;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call; the recycled view passed in is not reused.
        view = inflater.inflate(R.layout.fsadfasdsa, viewGroup, false);

        ImageView img = view.findViewById(R.id.img);
        ImageView close = view.findViewById(R.id.close);
        if (mList.size() == 4) {
            String s = mList.get(position);
            Glide.with(mContext).load(s).into(img);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            close.setVisibility(View.VISIBLE);
        } else {
            if (position == 0) {
                img.setImageResource(R.mipmap.sczp_ffasd);
                img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                close.setVisibility(View.GONE);
            } else {
                String s = mList.get(position - 1);
                Glide.with(mContext).load(s).into(img);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                close.setVisibility(View.VISIBLE);
            }
        }
        // The removal index uses the same offset as the display, and notifyDataSetChanged rebuilds
        // every cell, so each captured position stays in step with the shortened list; removing
        // one of four brings the tile back.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.size() == 4) {
                    mList.remove(position);
                    notifyDataSetChanged();
                } else {
                    mList.remove(position - 1);
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }
}
