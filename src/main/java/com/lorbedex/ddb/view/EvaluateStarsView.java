/*
 * Draws a fixed row of five square star images, the first num filled and the rest empty. setNum
 * only stores values, and nothing changes on screen until setStars is called with a size in dp.
 * setStars then discards the old stars and builds five new ones.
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

public class EvaluateStarsView extends LinearLayout {

    private List<View> list;
    /**
     * Count of filled stars; 0 or less fills none, and 5 or more fills all five.
     */
    private int num;
    private int resource;

    public EvaluateStarsView(Context context) {
        super(context);
        init();
    }

    public EvaluateStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EvaluateStarsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        list = new ArrayList<>();
    }

    public void setNum(int num,int resource){
        this.num = num;
        this.resource = resource;
    }

    public void setStars(int size) {
        // Clearing both the children and list first keeps repeated calls at exactly five stars.
        removeAllViews();
        list.clear();
        for(int i = 0; i < 5; i++){
            // With num 3, stars 0 to 2 are filled and stars 3 and 4 are empty.
            if(i < num){
                ImageView view = new ImageView(getContext());
                // Each star is size dp square with a 4 dp gap on its right.
                final LayoutParams llp = new LayoutParams(
                        dip2px(getContext(), size), dip2px(getContext(), size));
                llp.setMargins(0, 0, dip2px(getContext(), 4), 0);
                view.setLayoutParams(llp);
                view.setImageResource(R.mipmap.star_yellow);
                view.setAdjustViewBounds(true);
                list.add(view);
                addView(view);
            }else{
                ImageView view = new ImageView(getContext());
                final LayoutParams llp = new LayoutParams(
                        dip2px(getContext(), size), dip2px(getContext(), size));
                llp.setMargins(0, 0, dip2px(getContext(), 4), 0);
                view.setLayoutParams(llp);
                view.setImageResource(R.mipmap.star_gray);
                view.setAdjustViewBounds(true);
                list.add(view);
                addView(view);
            }

        }
    }

    /**
     * Truncating conversion: size 14 at density 3 gives 42 px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

}
