/*
 * Sets up a seven-column, gap-free white grid of calendar day cells that spans the parent's width.
 * Its left padding absorbs the pixels left over when the screen width is split into seven equal
 * columns.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lorbedex.ddb.R;

class CalendarGridView extends GridView {
	private Context mContext;
	public CalendarGridView(Context context) {
		super(context);
		this.mContext = context;   
		initGirdView();
	}
	/**
	 *
	 * 描述：初始化view
	 */
	private void initGirdView() {    
		setLayoutParams(new LinearLayout.LayoutParams(                
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));        
		setNumColumns(7);        
		setGravity(Gravity.CENTER_VERTICAL);
		setVerticalSpacing(0);
		setHorizontalSpacing(0);
		setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        // Example: a 1080-pixel-wide screen gives 154-pixel columns, 1078 pixels in all, so the 2
        // spare pixels become 1 pixel of left padding.
        int width = mContext.getResources().getDisplayMetrics().widthPixels/7;
        //对一点误差进行兼容
		setPadding((mContext.getResources().getDisplayMetrics().widthPixels-width*7)/2,0,0,0);
	}


}
