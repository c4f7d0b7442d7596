/*
 * Base class for ViewPager banners: each item of type T becomes one page, inflated from the layout
 * that getLayoutResID returns and filled by convert. The data is kept in a private list that
 * setData fills. The view itself is used as the page key, which isViewFromObject checks by
 * identity and destroyItem removes. Because every page reports POSITION_NONE, each setData
 * rebuilds all pages.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of banner pagers: one page per item of type T, each inflated from the subclass's layout
 * and filled by convert. Subclasses load pictures through setImage.
 */
public abstract class BannerBaseAdapter<T> extends PagerAdapter {
    protected Context context;
    /**
     * A private copy: setData copies the caller's elements into it, so later changes to the
     * caller's list have no effect until setData is called again.
     */
    private List<T> data = new ArrayList<>();

    public BannerBaseAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the pages; null shows none. */
    public void setData(List<T> data) {
        // The list is cleared before the new items are added, so a null argument leaves zero pages
        // instead of the old ones.
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Layout of one page. */
    protected abstract int getLayoutResID();

    /** Fills the inflated page with its item. */
    protected abstract void convert(View convertView, T item);

    /** Loads url into the image view; an empty url leaves it as it is. */
    protected void setImage(ImageView imageView, String url) {
        // A null or empty url skips Glide, and the view keeps whatever image it already has.
        if (url != null && !url.equals("")) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so comparing by identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(getLayoutResID(), container, false);
        // convert fills the page before it is added to the container, so the page is complete when
        // it is first shown.
        convert(view, data.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so it can be removed from the container directly.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after setData, so a changed list never shows stale pages.
        return POSITION_NONE;
    }
}
