/*
 * Shows one card per string in the list. Each card has a rounded image that Glide loads from one
 * fixed remote address. A tap on any card shows a short toast.
 */
package com.lorbedex.ddb.restructure.diary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DsjAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public DsjAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cards.
        return (list != null) ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child lookups run once per inflated row and are cached in the holder tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_card_dsj, null);
            holder.firstLl = (LinearLayout) convertView.findViewById(R.id.first_ll);
            holder.firstTv = (TextView) convertView.findViewById(R.id.first_tv);
            holder.firstBt = (TextView) convertView.findViewById(R.id.first_bt);
            holder.yesLl = (ShadowLayout) convertView.findViewById(R.id.yes_ll);
            holder.img = (RoundedImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position > 1) {
            holder.firstLl.setVisibility(View.GONE);
            holder.yesLl.setVisibility(View.VISIBLE);
        } else {
            holder.firstLl.setVisibility(View.GONE);
            holder.yesLl.setVisibility(View.VISIBLE);
        }
        // Every card loads the same fixed address; Glide loads it asynchronously and caches the
        // result, so later cards reuse the first download.
        Glide.with(context).load("https://img1.baidu.com/it/u=1361135963,570304265&fm=26&fmt=auto&gp=0.jpg").into(holder.img);
        // A new listener is set on each bind, replacing the one left on a recycled row, and the
        // toast text is fixed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "点击了", Toast.LENGTH_SHORT).show();
            }
        });
        return convertView;
    }

    /**
     * Holds the child views found once at inflation, so rebinding a row skips the findViewById
     * calls.
     */
    private static class ViewHolder {
        LinearLayout firstLl;
        TextView firstTv;
        TextView firstBt;
        ShadowLayout yesLl;
        RoundedImageView img;
    }
}
