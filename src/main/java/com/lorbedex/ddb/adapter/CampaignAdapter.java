/*
 * Feeds a list with one banner row per map, loading the image at the map's "url" key across the
 * full screen width with a spacer image below it. getView reuses recycled rows through a
 * ViewHolder kept as the view tag, and recomputes the banner and spacer sizes from the current
 * screen width on every bind.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;

import java.util.List;
import java.util.Map;

public class CampaignAdapter extends BaseAdapter {
    private Activity activity;
    private List<Map<String, String>> list;

    public CampaignAdapter(Activity activity, List<Map<String, String>> list) {
        this.activity = activity;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // On the first use of a row view, item_campaign is inflated and its two ImageViews are
        // cached in a ViewHolder tag, so later binds of that view skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_campaign, null);
            viewHolder.iv_content = (ImageView) convertView.findViewById(R.id.iv_content);
            viewHolder.iv_space = (ImageView) convertView.findViewById(R.id.iv_space);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The banner keeps a width-to-height ratio of 2.48. For example, a 1080-pixel-wide screen
        // gives (int)(1080 / 2.48) = 435 pixels of height.
        double db = 2.48;
        int bannerHeight = (int) (AndroidHelper.getWidth(activity) / db);
        // Glide resizes the image to the screen width by bannerHeight and center-crops it, showing
        // the doing mipmap if the load fails.
        Glide.with(activity).load(list.get(position).get("url")).apply(new RequestOptions().override(AndroidHelper.getWidth(activity), bannerHeight).error(R.mipmap.doing).centerCrop()).into(viewHolder.iv_content);
        // The spacer is a quarter of the banner height, with integer division, so a 435-pixel
        // banner gives 108.
        viewHolder.iv_space.getLayoutParams().height = bannerHeight / 4;
        viewHolder.iv_space.setBackgroundResource(R.mipmap.space);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_content;
        ImageView iv_space;
    }

}
