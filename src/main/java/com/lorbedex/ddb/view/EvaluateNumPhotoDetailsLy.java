/*
 * Renders a horizontal row of plain views, one per image string, in which the view at the selected
 * index is a 13x5 dp bar on R.drawable.photo_s and the others are 5x5 dp on R.drawable.photo_ddn,
 * each with a 5 dp right margin. setNum empties the row so that setStars creates the views;
 * setSelectNum then has setStars give the existing views new layout params and backgrounds. Both
 * public entry points go through setStars, which picks its branch from whether views are cached.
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
 * 图片指示点点，选中项加宽
 */
public class EvaluateNumPhotoDetailsLy extends LinearLayout {
    /**
     * Cache of the built views; while it is empty, setStars builds the row.
     */
    private List<View> list;
    private int numS = 0;
    private List<String> imgList;

    public EvaluateNumPhotoDetailsLy(Context context) {
        super(context);
        inIt();
    }

    public EvaluateNumPhotoDetailsLy(Context context, AttributeSet attrs) {
        super(context, attrs);
        inIt();
    }

    public EvaluateNumPhotoDetailsLy(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Both sizes are applied on each pass because a view's width depends on whether it is
        // selected; moving from index 1 to 0 shrinks view 1 from 13 to 5 dp and widens view 0.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                if (i == numS) {
                    View imageView = list.get(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 13.0f),dip2px(getContext(), 5.0f));
                    params.setMargins(0, 0, dip2px(getContext(), 5.0f), 0);
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundResource(R.drawable.photo_s);
                } else {
                    View imageView = list.get(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 5.0f),dip2px(getContext(), 5.0f));
                    params.setMargins(0,0,dip2px(getContext(), 5.0f),0);
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundResource(R.drawable.photo_ddn);
                }
            }
        } else {
            for (int i = 0; i < imgList.size(); i++) {
                View imageView = new View(getContext());
                // The view is attached before it has params, so addView gives it defaults that the
                // lines below replace.
                list.add(imageView);
                addView(imageView);
                if (i == numS) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 13.0f),dip2px(getContext(), 5.0f));
                    params.setMargins(0, 0, dip2px(getContext(), 5.0f), 0);
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundResource(R.drawable.photo_s);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(getContext(), 5.0f),dip2px(getContext(), 5.0f));
                    params.setMargins(0, 0, dip2px(getContext(), 5.0f), 0);
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundResource(R.drawable.photo_ddn);
                }
            }
        }
    }

    /**
     * dp times display density, truncated; at density 3.0 a 13 dp bar is 39 px.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics());
    }
}
