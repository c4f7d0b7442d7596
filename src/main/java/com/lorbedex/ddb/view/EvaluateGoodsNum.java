/*
 * Shows a horizontal row of plain views, one per string in the list given to setNum, where the
 * view at the selected index is 11x5 dp on R.drawable.fdfadfasdfsa and the rest are 5x5 dp on
 * R.drawable.fadfasdfsad. setNum stores the list, clears the old children and calls setStars,
 * which builds the row because its cache is empty. setSelectNum stores the index and calls
 * setStars, which then restyles the cached views in place. So setNum has to run first, and the
 * list must keep its size until the next setNum.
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
 * 评价商品点点
 */
public class EvaluateGoodsNum extends LinearLayout {
    /**
     * Cached children in list order; setStars reads list.get(i) for each i below imgList.size(),
     * so the two sizes must match.
     */
    private List<View> list;
    /**
     * Selected index, starting at 0; a value outside the list's range leaves every view at the
     * small size.
     */
    private int numS = 0;
    private List<String> imgList;
    private Context context;

    public EvaluateGoodsNum(Context context) {
        super(context);
        inIt();
    }

    public EvaluateGoodsNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        inIt();
    }

    public EvaluateGoodsNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inIt();
    }

    private void inIt() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        list = new ArrayList<>();
    }

    /**
     * Both removeAllViews and list.clear are needed so that setStars takes its build branch for
     * the new list.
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
     * A non-empty cache means restyle and an empty one means build; with an empty imgList nothing
     * is built, so later calls stay in the build branch.
     */
    public void setStars() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                if (i == numS) {
                    View imageView = list.get(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 11.0f),dip2px(getContext(), 5.0f));
                    params.setMargins(0, 0, dip2px(getContext(), 4.0f), 0);
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundResource(R.drawable.fdfadfasdfsa);
                } else {
                    View imageView = list.get(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 5.0f),dip2px(getContext(), 5.0f));
                    params.setMargins(0,0,dip2px(getContext(), 4.0f),0);
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundResource(R.drawable.fadfasdfsad);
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
                    imageView.setBackgroundResource(R.drawable.fdfadfasdfsa);
                } else {
                    View imageView = new View(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 5.0f),dip2px(getContext(), 5.0f));
                    params.setMargins(0, 0, dip2px(getContext(), 4.0f), 0);
                    imageView.setLayoutParams(params);
                    list.add(imageView);
                    addView(imageView);
                    imageView.setBackgroundResource(R.drawable.fadfasdfsad);
                }
            }
        }
    }

    /**
     * Scales dp by display density and truncates, e.g. 5 dp at density 1.5 gives 7.5, returned as
     * 7.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics());
    }
}
