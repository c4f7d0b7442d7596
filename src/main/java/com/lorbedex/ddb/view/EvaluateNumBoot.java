/*
 * Draws a horizontal row of 15x5 dp bars with 3 dp right margins, one per string in the list given
 * to setNum, using R.drawable.boot_s for the bar at the selected index and R.drawable.boot_n for
 * the others. setNum discards the old bars so that setStars builds new ones; setSelectNum then has
 * setStars switch backgrounds on the stored bars.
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

public class EvaluateNumBoot extends LinearLayout {
    /**
     * Bars in creation order, matching both the child order and the imgList indices.
     */
    private List<View> list;
    private int numS = 0;
    private List<String> imgList;

    public EvaluateNumBoot(Context context) {
        super(context);
        inIt();
    }

    public EvaluateNumBoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        inIt();
    }

    public EvaluateNumBoot(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Stored bars mean the row exists, so only backgrounds change; bar sizes stay as set at
        // build time.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                if (i == numS) {
                    list.get(i).setBackgroundResource(R.drawable.boot_s);
                } else {
                    list.get(i).setBackgroundResource(R.drawable.boot_n);
                }
            }
        } else {
            for (int i = 0; i < imgList.size(); i++) {
                View imageView = new View(getContext());
                // At density 2.0 this is 30x10 px with a 6 px gap after each bar.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 15.0f),dip2px(getContext(), 5.0f));
                params.setMargins(0, 0, dip2px(getContext(), 3.0f), 0);
                imageView.setLayoutParams(params);
                list.add(imageView);
                addView(imageView);
                if (i == numS) {
                    imageView.setBackgroundResource(R.drawable.boot_s);
                } else {
                    imageView.setBackgroundResource(R.drawable.boot_n);
                }
            }
        }
    }

    /**
     * Multiplies dp by density and truncates the float to int.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics());
    }
}
