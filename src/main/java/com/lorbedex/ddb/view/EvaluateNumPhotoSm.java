/*
 * Shows a row of same-size indicator dots, one per image entry of a bean list, and marks the dot
 * at the selected index with a different background. setNum rebuilds the dots, while setSelectNum
 * only swaps backgrounds, so setNum must run first. Selection changes only the drawable, never the
 * size.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluateNumPhotoSm extends LinearLayout{

    private List<View> list;
    private List<BabyPhotographyBean.TaoBean.TaoInfoBean.TaoImgarrBean> imgList;
    /**
     * Selected dot index, 0 by default; no dot is marked when it lies outside the list.
     */
    private int numS = 0;

    public EvaluateNumPhotoSm(Context context) {
        super(context);
        init();
    }

    public EvaluateNumPhotoSm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EvaluateNumPhotoSm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        list = new ArrayList<>();
    }

    public void setNum(List<BabyPhotographyBean.TaoBean.TaoInfoBean.TaoImgarrBean> imgList){
        this.imgList = imgList;
        removeAllViews();
        list.clear();
        setStars();
    }

    public void setSelectNum(int num){
        this.numS = num;
        setStars();
    }

    public void setStars() {
        // Once dots exist only their backgrounds change; the size set at build time stays.
        if(list != null
                && list.size() > 0){
            for(int i = 0; i < imgList.size(); i++){
                if(i == numS){
                    list.get(i).setBackgroundResource(R.drawable.photo_s);
                }else{
                    list.get(i).setBackgroundResource(R.drawable.photo_n);
                }
            }
        }else{
            for(int i = 0; i < imgList.size(); i++){
                View view = new View(getContext());
                // Every dot, selected or not, is 13 by 5 dp with a 5 dp right margin.
                final LayoutParams llp = new LayoutParams(
                        dip2px(getContext(), 13), dip2px(getContext(), 5));
                llp.setMargins(0, 0, dip2px(getContext(), 5), 0);
                view.setLayoutParams(llp);
                list.add(view);
                addView(view);
                if(i == numS){
                    view.setBackgroundResource(R.drawable.photo_s);
                }else{
                    view.setBackgroundResource(R.drawable.photo_n);
                }
            }
        }
    }

    /**
     * Multiplies dp by display density and truncates: 5 dp at density 2.75 is 13.75, so 13 px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

}
