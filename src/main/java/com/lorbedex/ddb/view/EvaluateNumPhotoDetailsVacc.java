/*
 * Shows a horizontal row of numbered step markers, one per list entry, each inflated from a layout
 * that holds a container and a text label showing its 1-based position. The marker at the selected
 * index is drawn 16 dp square and the rest are 6 dp square. The selected marker gets its own
 * background and text color when it is also the last one. setNum stores the list and the Context
 * used for inflating and sizing, then rebuilds; setSelectNum only restyles, so setNum must run
 * first. The list field tracks the inflated markers in child order.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluateNumPhotoDetailsVacc extends LinearLayout{

    private List<View> list;
    private List<String> imgList;
    private int numS = 0;
    /**
     * Context passed to setNum, used for inflation and the ScyUtil size calls; margins use
     * getContext() instead.
     */
    private Context context;

    public EvaluateNumPhotoDetailsVacc(Context context) {
        super(context);
        init();
    }

    public EvaluateNumPhotoDetailsVacc(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EvaluateNumPhotoDetailsVacc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        list = new ArrayList<>();
    }

    public void setNum(List<String> imgList, Context context){
        this.imgList = imgList;
        this.context = context;
        // Removing the children and clearing list together send setStars into its build branch.
        removeAllViews();
        list.clear();
        setStars();
    }

    public void setSelectNum(int num){
        this.numS = num;
        setStars();
    }

    public void setStars() {
        if(list != null
                && list.size() > 0){
            for(int i = 0; i < imgList.size(); i++){
                // Restyling looks up the container and label inside each existing marker rather
                // than building new views.
                LinearLayout ll = list.get(i).findViewById(R.id.ll);
                TextView tv = list.get(i).findViewById(R.id.tv);
                // Labels are 1-based, so the first marker reads 1.
                tv.setText((i + 1) + "");
                if(i == numS){
                    // With three entries and numS 2, this branch picks the last-marker background;
                    // with numS 1 the other selected style applies.
                    if(numS == imgList.size() - 1){
                        // The params object is taken from the inner container, resized, and then
                        // also set on the outer marker view, so both hold the same instance.
                        LayoutParams llp = (LayoutParams) ll.getLayoutParams();
                        ll.setBackgroundResource(R.drawable.dsdasdfasfda);
                        llp.height = ScyUtil.dip2px(context,16);
                        llp.width = ScyUtil.dip2px(context,16);
                        llp.setMargins(0, 0, dip2px(getContext(), 7), 0);
                        list.get(i).setLayoutParams(llp);
                        tv.setTextColor(Color.parseColor("#1477FF"));
                    }else{
                        LayoutParams llp = (LayoutParams) ll.getLayoutParams();
                        ll.setBackgroundResource(R.drawable.fadfaasfda);
                        llp.height = ScyUtil.dip2px(context,16);
                        llp.width = ScyUtil.dip2px(context,16);
                        llp.setMargins(0, 0, dip2px(getContext(), 7), 0);
                        list.get(i).setLayoutParams(llp);
                        tv.setTextColor(Color.parseColor("#ffffff"));
                    }
                }else{
                    // Unselected markers shrink to 6 dp and keep the same 7 dp right margin.
                    LayoutParams llp = (LayoutParams) ll.getLayoutParams();
                    ll.setBackgroundResource(R.drawable.fdsadfadsfas);
                    llp.height = ScyUtil.dip2px(context,6);
                    llp.width = ScyUtil.dip2px(context,6);
                    llp.setMargins(0, 0, dip2px(getContext(), 7), 0);
                    list.get(i).setLayoutParams(llp);
                    tv.setTextColor(Color.parseColor("#E5E5E5"));
                }
            }
        }else{
            for(int i = 0; i < imgList.size(); i++){
                // Inflated with no parent, then added to this layout in order, so child index i
                // matches list index i and shows label i + 1.
                View view = LayoutInflater.from(context).inflate(R.layout.view_dafa,null);
                LinearLayout ll = view.findViewById(R.id.ll);
                TextView tv = view.findViewById(R.id.tv);
                tv.setText((i + 1) + "");
                list.add(view);
                addView(view);
                // On first build the style depends on i as it does after a rebuild. The step at
                // numS gets the 16 dp style, with the distinct large background when it is also
                // the last one. Every other step gets the 6 dp style.
                if(i == numS){
                    if(numS == imgList.size() - 1){
                        LayoutParams llp = (LayoutParams) ll.getLayoutParams();
                        ll.setBackgroundResource(R.drawable.dsdasdfasfda);
                        llp.height = ScyUtil.dip2px(context,16);
                        llp.width = ScyUtil.dip2px(context,16);
                        llp.setMargins(0, 0, dip2px(getContext(), 7), 0);
                        list.get(i).setLayoutParams(llp);
                        tv.setTextColor(Color.parseColor("#1477FF"));
                    }else{
                        LayoutParams llp = (LayoutParams) ll.getLayoutParams();
                        ll.setBackgroundResource(R.drawable.fadfaasfda);
                        llp.height = ScyUtil.dip2px(context,16);
                        llp.width = ScyUtil.dip2px(context,16);
                        llp.setMargins(0, 0, dip2px(getContext(), 7), 0);
                        list.get(i).setLayoutParams(llp);
                        tv.setTextColor(Color.parseColor("#ffffff"));
                    }
                }else{
                    LayoutParams llp = (LayoutParams) ll.getLayoutParams();
                    ll.setBackgroundResource(R.drawable.fdsadfadsfas);
                    llp.height = ScyUtil.dip2px(context,6);
                    llp.width = ScyUtil.dip2px(context,6);
                    llp.setMargins(0, 0, dip2px(getContext(), 7), 0);
                    view.setLayoutParams(llp);
                    tv.setTextColor(Color.parseColor("#E5E5E5"));
                }
            }
        }
    }

    /**
     * Converts dp to px by display density and drops the fraction: 7 dp at density 3 gives 21 px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

}
