/*
 * Draws each AdsBean as a picture loaded by Glide from getImg, with getCaption written underneath.
 * The list of ads is kept by reference, and getItem gives the screen the whole bean for the tapped
 * position. Both the image and the caption are rewritten on every bind, so a reused row never
 * shows part of another ad.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameRepeatBeanNew;

import java.util.List;

/**
 * Works shown on the same-name analysis screen: picture and caption of each ad; the screen opens
 * the entry of the ad on a tap.
 */
public class ExhibitionPictureAdapter extends BaseAdapter {
    private Context context;
    private List<NameRepeatBeanNew.AdsBean> list;

    public ExhibitionPictureAdapter(Context context, List<NameRepeatBeanNew.AdsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so the screen can create the adapter before any ads have
        // arrived.
        return list != null ? list.size() : 0;
    }

    @Override
    public NameRepeatBeanNew.AdsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The two views are looked up once per inflated row and stored in a holder tag; a reused
        // row reads them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exhibition_picture, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.exhibition_picture_img);
            holder.caption = (TextView) convertView.findViewById(R.id.exhibition_picture_caption);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NameRepeatBeanNew.AdsBean item = list.get(position);
        // The image and caption come from the same bean, so the picture and text of a row always
        // belong to one ad.
        Glide.with(context).load(item.getImg()).into(holder.img);
        holder.caption.setText(item.getCaption());

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView caption;
    }
}
