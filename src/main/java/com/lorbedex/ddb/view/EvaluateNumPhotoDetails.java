/*
 * Draws a horizontal row of 13x5 dp plain views with 5 dp right margins, one per image string,
 * where the view at the selected index uses R.drawable.photo_s and the rest use
 * R.drawable.photo_n. setNum drops the old views so that setStars builds new ones, and
 * setSelectNum then has setStars change backgrounds on the views already built.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片指示点点
 */
public class EvaluateNumPhotoDetails extends LinearLayout {
    /**
     * Views kept from the build pass; index i here matches index i in imgList.
     */
    private List<View> list;
    /**
     * Starts at 0, so the first view is marked right after the first setNum; setNum does not reset
     * it, so an earlier selection still applies to a new row.
     */
    private int numS = 0;
    private List<String> imgList;

    public EvaluateNumPhotoDetails(Context context) {
        super(context);
        inIt();
    }

    public EvaluateNumPhotoDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        inIt();
    }

    public EvaluateNumPhotoDetails(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inIt();
    }

    private void inIt() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        list = new ArrayList<>();
    }

    public void setNum(List<String> imgList) {
        this.imgList = imgList;
        removeAllViews();
        list.clear();
        setStars();
    }

    public void setSelectNum(int numS) {
        this.numS = numS;
        setStars();
    }

    public void setStars() {
        // Sizes are fixed at build time, so this branch only reassigns backgrounds.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                if (i == numS) {
                    list.get(i).setBackgroundResource(R.drawable.photo_s);
                } else {
                    list.get(i).setBackgroundResource(R.drawable.photo_n);
                }
            }
        } else {
            for (int i = 0; i < imgList.size(); i++) {
                View imageView = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 13.0f),dip2px(getContext(), 5.0f));
                params.setMargins(0, 0, dip2px(getContext(), 5.0f), 0);
                imageView.setLayoutParams(params);
                list.add(imageView);
                addView(imageView);
                if (i == numS) {
                    imageView.setBackgroundResource(R.drawable.photo_s);
                } else {
                    imageView.setBackgroundResource(R.drawable.photo_n);
                }
            }
        }
    }

    /**
     * dp times density, truncated to int; 13 dp at density 1.5 is 19.5, so 19 px.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics());
    }
}
