/*
 * Sizes a ViewPager's height to its content when the parent does not fix that height. onMeasure
 * asks measurePages for a height. measurePages measures every visible, non-decor page with
 * unbounded height and, through pageAt, prefers the height of the page laid out at
 * heightPosition(). That height plus the vertical padding becomes an exact spec handed to
 * ViewPager. Selecting a page calls requestLayout, so the height follows the newly selected page.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose height follows its pages when it is not given an exact height (wrap_content,
 * or inside a ScrollView): it takes the height of the page at heightPosition() once pages are
 * laid out, and the tallest page before that. Changing page re-measures it.
 */
public class AdaptViewPager extends ViewPager {

    public AdaptViewPager(Context context) {
        super(context);
        init();
    }

    public AdaptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    /** The page whose height the pager takes; the current item unless a subclass says other. */
    protected int heightPosition() {
        return getCurrentItem();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY spec already fixes the height, and with no children there is nothing to
        // measure; both cases fall through to the normal ViewPager measure.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() > 0) {
            int height = measurePages(widthMeasureSpec);
            // A result of zero (no visible pages, or only zero-height pages) leaves the original
            // spec unchanged.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Measures the pages at their natural height; returns the height the pager should take. */
    private int measurePages(int widthMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Pages are measured at the pager's inner width; when padding leaves no positive width,
        // the pager's own width spec is reused.
        int childWidthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : widthMeasureSpec;
        int tallest = 0;
        // The page is found before the loop but its height is read after it, so the height
        // returned is the one measured in this pass.
        View page = pageAt(heightPosition(), width);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || ((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            // An UNSPECIFIED height lets each page report its natural height; for example, pages
            // of 300 px and 500 px give tallest = 500.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        return page != null ? page.getMeasuredHeight() : tallest;
    }

    /**
     * The laid-out page for position, found by its left edge (pages sit one page width plus the
     * page margin apart); null while the pages are not laid out yet.
     */
    private View pageAt(int position, int pageWidth) {
        if (pageWidth <= 0) {
            return null;
        }
        // Example: with padding 0, page width 1080 and margin 20, position 2 expects a left edge
        // of 2 × 1100 = 2200.
        int expectedLeft = getPaddingLeft() + position * (pageWidth + getPageMargin());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor || child.getWidth() == 0) {
                continue;
            }
            // The match allows up to one pixel of difference between the actual and the expected
            // left edge.
            if (Math.abs(child.getLeft() - expectedLeft) < 2) {
                return child;
            }
        }
        return null;
    }
}
