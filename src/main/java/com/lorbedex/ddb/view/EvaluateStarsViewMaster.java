/*
 * Draws a row of five square star images with the first num filled and the others empty. Values
 * given to setNum take effect only on the next setStars call. That call clears the row and
 * rebuilds all five stars at the requested edge length in dp.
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

public class EvaluateStarsViewMaster extends LinearLayout {
    private List<View> list;
    /**
     * Number of filled stars; a value of 5 or more fills the whole row, and 0 or less fills none.
     */
    private int num;
    private int resource;

    public EvaluateStarsViewMaster(Context context) {
        super(context);
        init();
    }

    public EvaluateStarsViewMaster(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EvaluateStarsViewMaster(Context context, AttributeSet attrs, int defStyleAttr) {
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
        removeAllViews();
        // list is cleared along with the children, so it holds only the five current stars.
        list.clear();
        for(int i = 0; i < 5; i++){
            // num 4 fills stars 0 to 3 and leaves star 4 empty.
            if(i < num){
                ImageView view = new ImageView(getContext());
                final LayoutParams llp = new LayoutParams(
                        dip2px(getContext(), size), dip2px(getContext(), size));
                // Every star gets a 4 dp right margin, including the last.
                llp.setMargins(0, 0, dip2px(getContext(), 4), 0);
                view.setLayoutParams(llp);
                view.setImageResource(R.mipmap.xx_s);
                view.setAdjustViewBounds(true);
                list.add(view);
                addView(view);
            }else{
                ImageView view = new ImageView(getContext());
                final LayoutParams llp = new LayoutParams(
                        dip2px(getContext(), size), dip2px(getContext(), size));
                llp.setMargins(0, 0, dip2px(getContext(), 4), 0);
                view.setLayoutParams(llp);
                view.setImageResource(R.mipmap.xxxxdddd);
                view.setAdjustViewBounds(true);
                list.add(view);
                addView(view);
            }

        }
    }

    /**
     * Scales by density and truncates: 4 dp at density 2.625 is 10.5, so 10 px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

}
