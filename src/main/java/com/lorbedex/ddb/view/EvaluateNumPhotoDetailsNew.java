/*
 * Shows a horizontal row of indicator dots, one per entry of a string list, and marks the dot at
 * the selected index with a wider dot and a different background. setNum drops the old dots and
 * builds new ones, while setSelectNum only restyles the existing ones. setNum therefore has to run
 * first, because setStars reads the size of imgList. The list field mirrors the child views in
 * order, and whether it is empty tells setStars to build or to restyle.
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

public class EvaluateNumPhotoDetailsNew extends LinearLayout {

    /**
     * Dot views in the order they were added as children; index i matches entry i of imgList.
     */
    private List<View> list;
    private List<String> imgList;
    /**
     * Selected index, 0 by default; a value outside the list marks no dot.
     */
    private int numS = 0;

    public EvaluateNumPhotoDetailsNew(Context context) {
        super(context);
        init();
    }

    public EvaluateNumPhotoDetailsNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EvaluateNumPhotoDetailsNew(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Clearing here sends setStars into its build branch, so the new dot count follows the new
        // list.
        list.clear();
        setStars();
    }

    public void setSelectNum(int num){
        this.numS = num;
        setStars();
    }

    public void setStars() {
        // A non-empty list means the dots exist and are only restyled. An empty imgList leaves
        // list empty, so every call takes the build branch and adds nothing.
        if(list != null
                && list.size() > 0){
            for(int i = 0; i < imgList.size(); i++){
                // The selected dot is 13 by 5 dp and the others are 5 by 5 dp, each with a 5 dp
                // right margin.
                if(i == numS){
                    View view = list.get(i);
                    final LayoutParams llp = new LayoutParams(
                            dip2px(getContext(), 13), dip2px(getContext(), 5));
                    llp.setMargins(0, 0, dip2px(getContext(), 5), 0);
                    view.setLayoutParams(llp);
                    view.setBackgroundResource(R.drawable.photo_s);
                }else{
                    View view = list.get(i);
                    final LayoutParams llp = new LayoutParams(
                            dip2px(getContext(), 5), dip2px(getContext(), 5));
                    llp.setMargins(0, 0, dip2px(getContext(), 5), 0);
                    view.setLayoutParams(llp);
                    view.setBackgroundResource(R.drawable.photo_n);
                }
            }
        }else{
            for(int i = 0; i < imgList.size(); i++){
                View view = new View(getContext());
                list.add(view);
                addView(view);
                if(i == numS){
                    final LayoutParams llp = new LayoutParams(
                            dip2px(getContext(), 13), dip2px(getContext(), 5));
                    llp.setMargins(0, 0, dip2px(getContext(), 5), 0);
                    view.setLayoutParams(llp);
                    view.setBackgroundResource(R.drawable.photo_s);
                }else{
                    final LayoutParams llp = new LayoutParams(
                            dip2px(getContext(), 5), dip2px(getContext(), 5));
                    llp.setMargins(0, 0, dip2px(getContext(), 5), 0);
                    view.setLayoutParams(llp);
                    view.setBackgroundResource(R.drawable.photo_n);
                }
            }
        }
    }

    /**
     * Multiplies dp by display density and truncates: at density 2.75, 13 dp gives 35.75, so 35
     * px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

}
