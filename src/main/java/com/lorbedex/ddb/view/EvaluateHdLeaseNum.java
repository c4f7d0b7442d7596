/*
 * Renders a horizontal strip of plain views, one per list entry, where the view at the selected
 * index is widened to 11x5 dp with background R.drawable.fasdfsadfasd and the others are 5x5 dp
 * with R.drawable.ffhhhhh, each followed by a 4 dp right margin. setNum resets the strip and lets
 * setStars create the views. setSelectNum afterwards makes setStars reuse them, replacing only
 * layout params and backgrounds. The selected index and the cached views are the state these calls
 * share.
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
 * 活动租赁点点
 */
public class EvaluateHdLeaseNum extends LinearLayout {
    /**
     * Views created by setStars, appended in the same order as addView, so list index i is child
     * i.
     */
    private List<View> list;
    private int numS = 0;
    private List<String> imgList;
    private Context context;

    public EvaluateHdLeaseNum(Context context) {
        super(context);
        inIt();
    }

    public EvaluateHdLeaseNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        inIt();
    }

    public EvaluateHdLeaseNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inIt();
    }

    private void inIt() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        list = new ArrayList<>();
    }

    /**
     * Resetting both the children and the cache is what forces a rebuild; clearing only the
     * children would leave setStars restyling views no longer shown, and clearing only the cache
     * would add a second set of children.
     */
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
     * In the restyle branch both sizes are reapplied, since the previously selected view must
     * shrink back to 5 dp as the new one widens; e.g. moving from 0 to 2 with three entries
     * shrinks view 0 and widens view 2.
     */
    public void setStars() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                if (i == numS) {
                    View imageView = list.get(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 11.0f),dip2px(getContext(), 5.0f));
                    params.setMargins(0, 0, dip2px(getContext(), 4.0f), 0);
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundResource(R.drawable.fasdfsadfasd);
                } else {
                    View imageView = list.get(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 5.0f),dip2px(getContext(), 5.0f));
                    params.setMargins(0,0,dip2px(getContext(), 4.0f),0);
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundResource(R.drawable.ffhhhhh);
                }
            }
        } else {
            for (int i = 0; i < imgList.size(); i++) {
                if (i == numS) {
                    View imageView = new View(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 11.0f),dip2px(getContext(), 5.0f));
                    params.setMargins(0, 0, dip2px(getContext(), 4.0f), 0);
                    imageView.setLayoutParams(params);
                    list.add(imageView);
                    addView(imageView);
                    imageView.setBackgroundResource(R.drawable.fasdfsadfasd);
                } else {
                    View imageView = new View(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 5.0f),dip2px(getContext(), 5.0f));
                    params.setMargins(0, 0, dip2px(getContext(), 4.0f), 0);
                    imageView.setLayoutParams(params);
                    list.add(imageView);
                    addView(imageView);
                    imageView.setBackgroundResource(R.drawable.ffhhhhh);
                }
            }
        }
    }

    /**
     * Converts dp to whole pixels with the screen density; at density 3.0 the 11 dp width becomes
     * 33 px.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics());
    }
}
