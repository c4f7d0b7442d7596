/*
 * Shows TwoPhotographyBean items as rows of one ImageView, each loading the bean's getGraimg_1
 * value through Glide, and no other bean field is shown. Rows follow the holder pattern: a newly
 * inflated row stores its ImageView in a ViewHolder tag, and a recycled row reads the holder back
 * so only the image load is redone. The constructor keeps the list reference it is given, and a
 * null list gives a count of zero.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.TwoPhotographyBean;

import java.util.List;

/**
 * Photography works (graphy/gracomm.php), one picture a row.
 */
public class TwoPhotographyAdapter extends BaseAdapter {
    private Context context;
    private List<TwoPhotographyBean> list;

    public TwoPhotographyAdapter(Context context, List<TwoPhotographyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public TwoPhotographyBean getItem(int position) {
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
            // attachToRoot is false because the list view adds the returned row itself, and the
            // parent only supplies the layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_two_photography, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.two_photography_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TwoPhotographyBean item = list.get(position);
        Glide.with(context).load(item.getGraimg_1()).into(holder.img);

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
