/*
 * Calls setStarStyle(20, 6) in all three constructors, so the view gets the same stars whether it
 * is built in code or inflated from layout XML.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * StarLinearLayout with 20 dp stars, for the score of a submitted comment.
 */
public class StarLinearLayoutdLL extends StarLinearLayout {

    public StarLinearLayoutdLL(Context context) {
        super(context);
        setStarStyle(20, 6);
    }

    /**
     * Layout inflation uses this constructor; the same arguments sit in every constructor, so
     * change them together.
     */
    public StarLinearLayoutdLL(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStarStyle(20, 6);
    }

    public StarLinearLayoutdLL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStarStyle(20, 6);
    }
}
