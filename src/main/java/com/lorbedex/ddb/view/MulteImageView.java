/*
 * setImageList rebuilds the column from scratch on every call: old views go, then one ImageView
 * per entry is added and Glide fills it asynchronously. Pictures may therefore arrive in any
 * order, while the layout order stays the list order. All three constructors set vertical
 * orientation after the superclass has read the XML attributes, so it wins over any orientation
 * given there.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A column of full-width pictures, one per entry of the list given to setImageList. Each entry
 * is handed to Glide as its model (a URL string, Uri, File or resource id), so an entry Glide
 * cannot load simply shows no picture.
 */
public class MulteImageView extends LinearLayout {

    public MulteImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MulteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public MulteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Replaces the pictures with one per entry, in list order. */
    public void setImageList(List<?> images) {
        // Cleared first, so a null or empty list leaves the column empty and repeated calls never
        // stack pictures.
        removeAllViews();
        if (images == null) {
            return;
        }
        // 8 dp in pixels, e.g. 24 px at density 3, put above every picture but the first;
        // adjustViewBounds with a wrap-content height keeps each picture's aspect ratio at full
        // width.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = i == 0 ? 0 : gap;
            addView(imageView, lp);
            Glide.with(getContext()).load(images.get(i)).into(imageView);
        }
    }
}
