/*
 * Nested scrolling is turned off in the two- and three-argument constructors (the one-argument one
 * delegates), so drags reach the outer ScrollView. onMeasure replaces the height spec with an
 * AT_MOST of the largest MeasureSpec size, which lets the layout manager measure every item and
 * report their total height.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView for use inside a ScrollView: nested scrolling is off and it measures all its
 * items, so the enclosing ScrollView scrolls the whole list.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
