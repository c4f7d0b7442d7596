/*
 * setNum only stores the score and icon; nothing appears until setStars rebuilds the row. A later
 * setNum therefore has no visible effect until setStars runs again. Icons below index num are
 * opaque and the rest use FADED_ALPHA.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five icons (e.g. bowls for eating, moons for sleeping) of which the first num are
 * shown solid and the rest faded, like a five-star score drawn with the given icon.
 */
public class StarsView extends LinearLayout {

    private static final int COUNT = 5;
    private static final float FADED_ALPHA = 0.25f;

    private int num;
    private int resource;

    public StarsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public StarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public StarsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** Stores the score and the icon; setStars draws them. */
    public void setNum(int num, int resource) {
        this.num = num;
        this.resource = resource;
    }

    /** Rebuilds the row with icons size dp square and 4 dp apart. */
    public void setStars(int size) {
        removeAllViews();
        int px = dip2px(size);
        for (int i = 0; i < COUNT; i++) {
            ImageView view = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(px, px);
            // Every icon gets the 4 dp right margin, the last one included.
            lp.setMargins(0, 0, dip2px(4), 0);
            view.setAdjustViewBounds(true);
            // With resource 0 the ImageViews stay empty but still take up their space.
            if (resource != 0) {
                view.setImageResource(resource);
            }
            // num 3 gives icons 0 to 2 opaque and 3 to 4 faded. Any num above 5 makes all five
            // opaque, and 0 or less fades them all.
            view.setAlpha(i < num ? 1f : FADED_ALPHA);
            addView(view, lp);
        }
    }

    private int dip2px(float dpValue) {
        // Truncates instead of rounding: 4 dp at density 2.625 is 10.5, which gives 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }
}
