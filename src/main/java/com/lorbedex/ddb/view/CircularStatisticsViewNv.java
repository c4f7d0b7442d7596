/*
 * Only the ring colour sets this view apart from CircularStatisticsView: ringColor() returns one
 * fixed parsed colour, and both constructors pass straight through to the parent.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * CircularStatisticsView for the girls' share (女, nv), drawn in pink.
 */
public class CircularStatisticsViewNv extends CircularStatisticsView {

    public CircularStatisticsViewNv(Context context) {
        super(context);
    }

    public CircularStatisticsViewNv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int ringColor() {
        return Color.parseColor("#FF7C9E");
    }
}
