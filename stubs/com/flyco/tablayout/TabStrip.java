// Stand-in for FlycoTabLayout (com.flyco.tablayout); the served 3.0.0 build needs AndroidX.
// Shared row of tabs for SlidingTabLayout and CommonTabLayout: one text (and optional icon) per
// tab, the current one coloured and underlined; taps go to the owner.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabStrip extends LinearLayout {
    interface OnTabClick {
        void onTabClick(int position);
    }

    /**
     * Fixed colours; the library's tab layouts take their text and indicator colours from XML
     * attributes.
     */
    static final int SELECTED_COLOR = 0xFFFC86BA;
    static final int UNSELECTED_COLOR = Color.DKGRAY;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private int current;
    private boolean spaceEqual;
    private OnTabClick onTabClick;

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorHeight = dp(2);
    }

    void setOnTabClick(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    void setSpaceEqual(boolean spaceEqual) {
        this.spaceEqual = spaceEqual;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams());
        }
    }

    int getCurrent() {
        return current;
    }

    /** Rebuilds the tabs from the titles; icons[i][0] is the selected, [1] the unselected icon. */
    void setTabs(CharSequence[] titles, int[][] icons) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(10), dp(8), dp(10), dp(8));
            tab.setCompoundDrawablePadding(dp(2));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClick != null) {
                        onTabClick.onTabClick(position);
                    }
                }
            });
            tab.setTag(icons == null ? null : icons[i]);
            addView(tab, tabParams());
        }
        if (current >= titles.length) {
            current = 0;
        }
        select(current);
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            int[] icons = (int[]) tab.getTag();
            if (icons != null) {
                int icon = selected ? icons[0] : icons[1];
                tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            }
        }
        invalidate();
    }

    private LayoutParams tabParams() {
        return spaceEqual ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(current);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
