/*
 * Calls setStarStyle(12, 3) in all three constructors, so the view gets the same stars whether it
 * is built in code or inflated from layout XML.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * StarLinearLayout with 12 dp stars, for the rows of the maternity-centre ranking.
 */
public class StarLinearLayoutEvadd extends StarLinearLayout {

    public StarLinearLayoutEvadd(Context context) {
        super(context);
        setStarStyle(12, 3);
    }

    /**
     * Layout inflation uses this constructor; the same arguments sit in every constructor, so
     * change them together.
     */
    public StarLinearLayoutEvadd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStarStyle(12, 3);
    }

    public StarLinearLayoutEvadd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStarStyle(12, 3);
    }
}
