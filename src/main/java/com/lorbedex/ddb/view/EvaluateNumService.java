/*
 * Shows a row of indicator dots, one per string entry, all with the same background. The dot at
 * the selected index is marked only by being twice as wide. setNum replaces the dots and
 * setSelectNum resizes the existing ones, so setNum must run first, because setStars reads the
 * size of imgList. The list field keeps the dot views in child order.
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

public class EvaluateNumService extends LinearLayout {

    private List<View> list;
    private List<String> imgList;
    /**
     * Selected index, 0 by default; an index outside the list leaves every dot 6 dp wide.
     */
    private int numS = 0;

    public EvaluateNumService(Context context) {
        super(context);
        init();
    }

    public EvaluateNumService(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EvaluateNumService(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        list = new ArrayList<>();
    }

    public void setNum(List<String> imgList){
        this.imgList = imgList;
        removeAllViews();
        // Emptying list here forces the build branch, so the dot count matches the new list.
        list.clear();
        setStars();
    }

    public void setSelectNum(int num){
        this.numS = num;
        setStars();
    }

    public void setStars() {
        // Existing dots get fresh params on each call. With four entries and numS 2, dot 2 becomes
        // 12 by 6 dp and dots 0, 1 and 3 stay 6 by 6 dp, each with an 8 dp right margin.
        if(list != null
                && list.size() > 0){
            for(int i = 0; i < imgList.size(); i++){
                if(i == numS){
                    View view = list.get(i);
                    final LayoutParams llp = new LayoutParams(
                            dip2px(getContext(), 12), dip2px(getContext(), 6));
                    llp.setMargins(0, 0, dip2px(getContext(), 8), 0);
                    view.setLayoutParams(llp);
                    view.setBackgroundResource(R.drawable.photo_n_n);
                }else{
                    View view = list.get(i);
                    final LayoutParams llp = new LayoutParams(
                            dip2px(getContext(), 6), dip2px(getContext(), 6));
                    llp.setMargins(0, 0, dip2px(getContext(), 8), 0);
                    view.setLayoutParams(llp);
                    view.setBackgroundResource(R.drawable.photo_n_n);
                }
            }
        }else{
            for(int i = 0; i < imgList.size(); i++){
                // Params are set before addView, so each dot is first laid out at its own size.
                if(i == numS){
                    View view = new View(getContext());
                    final LayoutParams llp = new LayoutParams(
                            dip2px(getContext(), 12), dip2px(getContext(), 6));
                    llp.setMargins(0, 0, dip2px(getContext(), 8), 0);
                    view.setLayoutParams(llp);
                    list.add(view);
                    addView(view);
                    view.setBackgroundResource(R.drawable.photo_n_n);
                }else{
                    View view = new View(getContext());
                    final LayoutParams llp = new LayoutParams(
                            dip2px(getContext(), 6), dip2px(getContext(), 6));
                    llp.setMargins(0, 0, dip2px(getContext(), 8), 0);
                    view.setLayoutParams(llp);
                    list.add(view);
                    addView(view);
                    view.setBackgroundResource(R.drawable.photo_n_n);
                }

            }
        }
    }

    /**
     * Scales dp by display density and truncates: 12 dp at density 1.5 gives 18 px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

}
