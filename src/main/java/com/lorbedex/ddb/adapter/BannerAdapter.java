/*
 * Binds NameRepeatBean.BannersBean items into banner pages for BannerBaseAdapter. Each page is
 * inflated from item_banner, and convert passes the banner's image to the base class's setImage
 * for the pageImage view.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameRepeatBean;

public class BannerAdapter extends BannerBaseAdapter<NameRepeatBean.BannersBean> {

    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.item_banner;
    }

    @Override
    protected void convert(View convertView, NameRepeatBean.BannersBean banners) {
        ImageView imgBanner = convertView.findViewById(R.id.pageImage);
        setImage(imgBanner, banners.getImage());
    }
}
