/*
 * Calls setStarStyle(14, 4) in all three constructors, so the view gets the same stars whether it
 * is built in code or inflated from layout XML.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * StarLinearLayout with 14 dp stars, for the doctor details header.
 */
public class StarLinearLayoutdkk extends StarLinearLayout {

    public StarLinearLayoutdkk(Context context) {
        super(context);
        setStarStyle(14, 4);
    }

    /**
     * Layout inflation uses this constructor; the same arguments sit in every constructor, so
     * change them together.
     */
    public StarLinearLayoutdkk(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStarStyle(14, 4);
    }

    public StarLinearLayoutdkk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStarStyle(14, 4);
    }
}
