/*
 * A ViewPager that sizes itself to its tallest child unless a stored height for the current page
 * has been applied. Callers save heights with addHeight and apply one with resetHeight, which
 * writes it into the layout params. onMeasure then sees that the params match and measures
 * normally.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class MyViewNPager extends ViewPager {

    /**
     * The page passed to the last resetHeight call, or 0 before any call.
     */
    private int currentpage;
    /**
     * Maps a page index to a height in px. addHeight overwrites any earlier value for the same
     * page.
     */
    private Map<Integer, Integer> map = new HashMap<>(2);

    public MyViewNPager(Context context) {
        super(context);
    }

    public MyViewNPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int maxHeight = 0;
        // Unless resetHeight has applied a stored height for the current page, children are measured
        // with unlimited height and the pager is fixed to the tallest, so children of 300 and 500 px give 500.
        ViewGroup.LayoutParams lp = getLayoutParams();
        // lp.height is an int, so the Integer from the map is unboxed and compared by value. For
        // example, addHeight(1, 600) followed by resetHeight(1) sets lp.height to 600, and this
        // branch is taken.
        if (map.containsKey(currentpage) && lp != null && lp.height == map.get(currentpage)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            //计算子view的宽高
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (view.getMeasuredHeight() > maxHeight) {
                //如果子view的高度高于上一个，则将子view的高度缓存
                maxHeight = view.getMeasuredHeight();
            }
        }
        //再通过onMeasure把宽高设置进去
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }

    public void resetHeight(int currentpage) {
        this.currentpage = currentpage;

        // The cast needs MarginLayoutParams or null; any other params type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();

        // A page with no stored height changes nothing here, so onMeasure keeps using the tallest
        // child. The page index is still recorded.
        if (map.size() > 0) {
            if (map.containsKey(this.currentpage)) {

                if (params == null) {
                    // With no params yet, the width is MATCH_PARENT and the height is the stored
                    // value.
                    params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, map.get(currentpage));
                } else {
                    params.height = map.get(currentpage);
                }
                this.setLayoutParams(params);
            }
        }
    }


    public void addHeight(int position, int height) {
        map.put(position, height);
    }
}
