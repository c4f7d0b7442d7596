/*
 * ListView adapter for a doctor's post list. Each row shows the poster, time, text, like count, a
 * like icon and a grid of the post's pictures. A tap on the like area calls DtPresenter to like
 * the post or cancel the like. The call passes the doctor id given to the constructor, the post id
 * and the row position, so the result can be matched to the row. The adapter keeps no like state
 * of its own: it only reads is_dz and the count from each item, so a row changes only after its
 * item changes and getView runs again.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.DtPresenter;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

/**
 * All posts of doctor id: head picture, name, time, text, pictures and likes; the like button
 * likes or unlikes through the presenter. Rows look like those of DoctorDtAdapter.
 */
public class DtAdapter extends BaseAdapter {
    private Context context;
    private List<DoctorDetailsNewBean.TrendBean> list;
    private DtPresenter presenter;
    /**
     * Passed unchanged with every like and cancel call.
     */
    private String id;

    public DtAdapter(Context context, List<DoctorDetailsNewBean.TrendBean> list, DtPresenter presenter, String id) {
        this.context = context;
        this.list = list;
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public DoctorDetailsNewBean.TrendBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_dt, parent, false);
            holder = new ViewHolder();
            holder.imgGv = (MyGridView) convertView.findViewById(R.id.img_gv);
            holder.img = (AvatarImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.contentTv = (TextView) convertView.findViewById(R.id.content_tv);
            holder.dzImg = (ImageView) convertView.findViewById(R.id.dz_img);
            holder.dzNum = (TextView) convertView.findViewById(R.id.dz_num);
            holder.dzLl = (LinearLayout) convertView.findViewById(R.id.dz_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DoctorDetailsNewBean.TrendBean item = list.get(position);
        holder.name.setText(item.getName());
        holder.time.setText(item.getAddtime());
        holder.contentTv.setText(item.getContent());
        // The concatenation turns the count into a String before it reaches setText, so it is
        // shown as text.
        holder.dzNum.setText(item.getDz_num() + "");
        // The default icon is used both while loading and when the load fails, so a recycled row
        // does not keep showing the previous poster's head picture.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_new_icon).error(R.mipmap.default_new_icon);
        Glide.with(context).load(item.getHead_image()).apply(options).into(holder.img);
        // is_dz 2 means the user has not liked the post yet.
        holder.dzImg.setImageResource(item.getIs_dz() == 2 ? R.mipmap.wdz_dt : R.mipmap.dz_dt);
        // A new ImgAdapter is built on every bind, so the grid always shows the current item's
        // picture list.
        holder.imgGv.setAdapter(new ImgAdapter(context, item.getImages()));
        // The listener is set on every bind and captures this row's item and position, replacing
        // the one a recycled row held.
        holder.dzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen flips the like state and count when the server confirms.
                if (item.getIs_dz() == 2) {
                    // Liking sends only the post id; cancelling also sends the item's trend_dz_id.
                    presenter.dZ(id, item.getTrend_id(), position);
                } else {
                    presenter.qX(id, item.getTrend_id(), item.getTrend_dz_id(), position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        MyGridView imgGv;
        AvatarImageView img;
        TextView name;
        TextView time;
        TextView contentTv;
        ImageView dzImg;
        TextView dzNum;
        LinearLayout dzLl;
    }
}
