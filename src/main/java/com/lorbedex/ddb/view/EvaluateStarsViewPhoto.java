/*
 * Draws five square star images in a row, with the first num shown filled. setNum only records the
 * count. setStars, given an edge in dp, removes the previous stars and adds five fresh ones, so it
 * has to be called after each change.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluateStarsViewPhoto extends LinearLayout {
    private List<View> list;
    /**
     * Filled count; anything at or below 0 fills none, and anything at or above 5 fills all.
     */
    private int num;

    public EvaluateStarsViewPhoto(Context context) {
        super(context);
        init();
    }

    public EvaluateStarsViewPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EvaluateStarsViewPhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        list = new ArrayList<>();
    }

    public void setNum(int num){
        this.num = num;
    }

    public void setStars(int size) {
        removeAllViews();
        // Clearing first makes each call replace the row instead of appending to it.
        list.clear();
        for(int i = 0; i < 5; i++){
            // For num 1 only star 0 is filled; stars 1 to 4 are empty.
            if(i < num){
                ImageView view = new ImageView(getContext());
                final LayoutParams llp = new LayoutParams(
                        dip2px(getContext(), size), dip2px(getContext(), size));
                // Stars here are spaced with a 5 dp right margin.
                llp.setMargins(0, 0, dip2px(getContext(), 5), 0);
                view.setLayoutParams(llp);
                view.setImageResource(R.mipmap.star_photo_s);
                view.setAdjustViewBounds(true);
                list.add(view);
                addView(view);
            }else{
                ImageView view = new ImageView(getContext());
                final LayoutParams llp = new LayoutParams(
                        dip2px(getContext(), size), dip2px(getContext(), size));
                llp.setMargins(0, 0, dip2px(getContext(), 5), 0);
                view.setLayoutParams(llp);
                view.setImageResource(R.mipmap.star_photo_n);
                view.setAdjustViewBounds(true);
                list.add(view);
                addView(view);
            }

        }
    }

    /**
     * Scales dp by display density and truncates: 16 dp at density 2.75 is 44 px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

}
