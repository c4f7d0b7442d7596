/*
 * Shows a horizontal row of num text views, each 14x14 dp, labelled 1 to num in white size-10 text
 * with 15 dp between them. The one at the selected index is on R.drawable.bg_num_b and the others
 * use R.drawable.bg_num_b_n. setNum takes a count instead of a list, clears the row and has
 * setStars build it; setSelectNum later makes setStars change the backgrounds of the existing
 * views.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分数字
 */
public class EvaluateNum extends LinearLayout {
    private List<View> list;
    private int numS = 0;
    /**
     * Number of labels; zero or a negative value builds nothing.
     */
    private int num;

    public EvaluateNum(Context context) {
        super(context);
        inIt();
    }

    public EvaluateNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        inIt();
    }

    public EvaluateNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inIt();
    }

    private void inIt() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        list = new ArrayList<>();
    }

    public void setNum(int num) {
        this.num = num;
        removeAllViews();
        list.clear();
        setStars();
    }

    public void setSelectNum(int numS) {
        this.numS = numS;
        setStars();
    }

    public void setStars() {
        if (list != null && list.size() > 0) {
            // Loops to num rather than list.size(), so num must not change between setNum and
            // setSelectNum.
            for (int i = 0; i < num; i++) {
                if (i == numS) {
                    ((TextView)list.get(i)).setBackgroundResource(R.drawable.bg_num_b);
                } else {
                    ((TextView)list.get(i)).setBackgroundResource(R.drawable.bg_num_b_n);
                }
            }
        } else {
            for (int i = 0; i < num; i++) {
                TextView imageView = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        dip2px(getContext(), 14),dip2px(getContext(),14));
                params.setMargins(0,0,dip2px(getContext(),15),0);
                imageView.setLayoutParams(params);
                // Plain float setTextSize, which TextView reads as scaled pixels.
                imageView.setTextSize(10);
                imageView.setTextColor(Color.parseColor("#FFFFFF"));
                // Labels are one-based: the view at index 0 reads 1, so selecting index 2
                // highlights the label 3.
                imageView.setText(""+(i+1));
                imageView.setGravity(Gravity.CENTER);
                list.add(imageView);
                addView(imageView);
                if (i == numS) {
                    imageView.setBackgroundResource(R.drawable.bg_num_b);
                } else {
                    imageView.setBackgroundResource(R.drawable.bg_num_b_n);
                }
            }
        }
    }

    /**
     * dp times density, truncated; at density 2.0 the 14 dp side becomes 28 px.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics());
    }
}
