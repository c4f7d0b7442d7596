/*
 * Draws a horizontal row of 8x8 dp plain views with 4 dp right margins, one per list entry,
 * marking the one at the selected index with R.drawable.ffhhhhh and the rest with
 * R.drawable.fdfadfasdfsa. setNum rebuilds the row through setStars, and setSelectNum makes
 * setStars swap backgrounds on the views it already made.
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
 * 评价活动点点
 */
public class EvaluateHdNum extends LinearLayout {
    /**
     * Views made by the build branch, kept so that later selection changes need no new views.
     */
    private List<View> list;
    private int numS = 0;
    private List<String> imgList;
    private Context context;

    public EvaluateHdNum(Context context) {
        super(context);
        inIt();
    }

    public EvaluateHdNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        inIt();
    }

    public EvaluateHdNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inIt();
    }

    private void inIt() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        list = new ArrayList<>();
    }

    public void setNum(List<String> imgList, Context context) {
        this.imgList = imgList;
        this.context = context;
        removeAllViews();
        list.clear();
        setStars();
    }

    public void setSelectNum(int numS) {
        this.numS = numS;
        setStars();
    }

    /**
     * All views here have the same size, so the restyle branch swaps backgrounds only and leaves
     * layout params alone.
     */
    public void setStars() {
        if (list != null && list.size() > 0) {
            // Relies on imgList keeping the size it had when the row was built, as list.get(i)
            // follows it.
            for (int i = 0; i < imgList.size(); i++) {
                if (i == numS) {
                    list.get(i).setBackgroundResource(R.drawable.ffhhhhh);
                } else {
                    list.get(i).setBackgroundResource(R.drawable.fdfadfasdfsa);
                }
            }
        } else {
            for (int i = 0; i < imgList.size(); i++) {
                View imageView = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 8.0f),dip2px(getContext(), 8.0f));
                params.setMargins(0, 0, dip2px(getContext(), 4.0f), 0);
                imageView.setLayoutParams(params);
                list.add(imageView);
                addView(imageView);
                if (i == numS) {
                    imageView.setBackgroundResource(R.drawable.ffhhhhh);
                } else {
                    imageView.setBackgroundResource(R.drawable.fdfadfasdfsa);
                }
            }
        }
    }

    /**
     * dp times density, truncated; 8 dp at density 2.625 is 21 px.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics());
    }
}
