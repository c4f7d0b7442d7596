/*
 * Draws a row of five square star images and fills the first num of them. setNum stores the count
 * only, so setStars must follow, taking the star edge in dp. Each setStars call removes the
 * previous stars before adding five new ones.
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

public class EvaluateStarsViewGuo extends LinearLayout{

    private List<View> list;
    /**
     * Filled-star count; values below 1 fill none and values above 4 fill all five.
     */
    private int num;

    public EvaluateStarsViewGuo(Context context) {
        super(context);
        init();
    }

    public EvaluateStarsViewGuo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EvaluateStarsViewGuo(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Old stars are removed first so the row never grows past five.
        removeAllViews();
        list.clear();
        for(int i = 0; i < 5; i++){
            // For num 2 the loop fills indices 0 and 1 and leaves 2 to 4 empty.
            if(i < num){
                ImageView view = new ImageView(getContext());
                // Both branches build the same size by size dp box with a 4 dp right margin; only
                // the image differs.
                final LayoutParams llp = new LayoutParams(
                        dip2px(getContext(), size), dip2px(getContext(), size));
                llp.setMargins(0, 0, dip2px(getContext(), 4), 0);
                view.setLayoutParams(llp);
                view.setImageResource(R.mipmap.gxds_x_y);
                view.setAdjustViewBounds(true);
                list.add(view);
                addView(view);
            }else{
                ImageView view = new ImageView(getContext());
                final LayoutParams llp = new LayoutParams(
                        dip2px(getContext(), size), dip2px(getContext(), size));
                llp.setMargins(0, 0, dip2px(getContext(), 4), 0);
                view.setLayoutParams(llp);
                view.setImageResource(R.mipmap.gxds_x_n);
                view.setAdjustViewBounds(true);
                list.add(view);
                addView(view);
            }

        }
    }

    /**
     * Multiplies dp by density and casts down: size 12 at density 2 gives 24 px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

}
