/*
 * A horizontal scroller around a LinearLayout of TextView tabs that mirrors a ViewPager.
 * setViewPager registers page, adapter-change and data-set listeners. Each of these, like
 * setTabStyle, ends in notifyDataSetChanged, which rebuilds every tab and reapplies the selection.
 * While swiping, onPageScrolled keeps currentTab and currentOffset, which drive both
 * scrollToCurrentTab and the indicator drawn in onDraw; onPageSelected recolours the titles. Until
 * a pager with an adapter is set, the strip is empty.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page, titled with the adapter's page titles, and an
 * indicator bar under the selected tab that slides along as the pages are swiped. Tapping a tab
 * turns the pager to it (onTabSelect), tapping the selected tab again gives onTabReselect. The
 * tabs share the width when they fit, otherwise the strip scrolls to keep the selected tab in
 * view. The subclasses are the same strip in the styles of their screens.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The scroller's only child; child i is the TextView for page i, which onDraw and
     * updateTabSelection rely on when they cast.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private ViewPager viewPager;
    /**
     * Kept so its data-set observer can be unregistered when the pager switches adapters.
     */
    private PagerAdapter observedAdapter;
    private OnTabSelectListener listener;
    /**
     * The page left of the visible pair during a swipe.
     */
    private int currentTab;
    /**
     * 0 to 1, how far the swipe has moved from currentTab towards the next page.
     */
    private float currentOffset;

    private float textSizeSp = 15;
    private int selectedTextColor = Color.parseColor("#FF5A79");
    private int unselectedTextColor = Color.parseColor("#666666");
    private boolean boldSelected;
    private float indicatorWidthDp = 20;
    private float indicatorHeightDp = 2;
    private float tabPaddingDp = 14;

    /**
     * An adapter's notifyDataSetChanged rebuilds the tabs through this observer.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width, so weighted tabs can share the
        // space.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(selectedTextColor);
    }

    /**
     * The look of the strip: title size in sp, selected and other title colours, whether the
     * selected title is bold, indicator colour, width and height in dp (width 0: as wide as the
     * title), and the padding on each side of a title in dp.
     */
    protected void setTabStyle(float textSizeSp, int selectedTextColor, int unselectedTextColor, boolean boldSelected,
                               int indicatorColor, float indicatorWidthDp, float indicatorHeightDp, float tabPaddingDp) {
        this.textSizeSp = textSizeSp;
        this.selectedTextColor = selectedTextColor;
        this.unselectedTextColor = unselectedTextColor;
        this.boldSelected = boldSelected;
        indicatorPaint.setColor(indicatorColor);
        this.indicatorWidthDp = indicatorWidthDp;
        this.indicatorHeightDp = indicatorHeightDp;
        this.tabPaddingDp = tabPaddingDp;
        // Rebuilds so the new size and padding apply to fresh tabs; before a pager is set, the
        // values are only stored.
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager pager) {
        if (pager == null || pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        viewPager = pager;
        // Removing first keeps a repeated call with the same pager from registering the listeners
        // twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        pager.removeOnAdapterChangeListener(adapterListener);
        pager.addOnAdapterChangeListener(adapterListener);
        observe(pager.getAdapter());
        currentTab = pager.getCurrentItem();
        // Offset 0 puts the indicator straight under the current tab.
        currentOffset = 0;
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void observe(PagerAdapter adapter) {
        if (observedAdapter != null) {
            // Without this the old adapter would keep rebuilding the strip after a switch.
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
    }

    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            // A null newAdapter leaves nothing observed, and the rebuild leaves the strip empty.
            observe(newAdapter);
            notifyDataSetChanged();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Swiping from page 2 to 3 gives position 2 with an offset rising to 1; swiping back
            // gives position 2 with an offset falling from 1.
            currentTab = position;
            currentOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Only the title colours and boldness change here; the indicator position comes from
            // onPageScrolled.
            updateTabSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Cleared first, so a missing pager or adapter leaves no tabs behind.
        tabsContainer.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = dp(tabPaddingDp);
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After setCurrentItem, the pager's onPageSelected recolours the titles; the
                    // listener hears onTabSelect or onTabReselect but never both.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // Tabs share the width equally, but none narrower than its title (the strip then
            // scrolls).
            tab.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The title's unconstrained width, padding included, becomes the tab's minimum width.
            tab.setMinimumWidth(tab.getMeasuredWidth());
            // Zero width with weight 1 gives every tab an equal share of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            tabsContainer.addView(tab, lp);
        }
        // The new tabs start uncoloured, so the selection is applied again.
        updateTabSelection(viewPager.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? selectedTextColor : unselectedTextColor);
            tab.getPaint().setFakeBoldText(boldSelected && selected);
            // Colour and boldness changes need each tab redrawn; the strip is then redrawn for the
            // indicator.
            tab.invalidate();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = heightMeasureSpec;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // A non-exact height becomes 44 dp, capped by an at-most limit: a limit of 30 px gives 30.
        if (mode != MeasureSpec.EXACTLY) {
            int height = dp(44);
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    private void scrollToCurrentTab() {
        // getChildAt returns null for an index out of range, so a stale currentTab after a rebuild
        // with fewer pages just skips the scroll.
        View tab = tabsContainer.getChildAt(currentTab);
        // The width is zero before the first layout, when no position can be worked out yet.
        if (tab == null || getWidth() == 0) {
            return;
        }
        int offset = (int) (currentOffset * tab.getWidth());
        // Centres the tab as moved by the swipe: left 300, width 100, offset 0.5 in a 360 px strip
        // gives 300+50-130 = 220; scrollTo itself clamps the right end.
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            // Tab 0..100 and next tab 100..220 at offset 0.25 give a span of 25..130, centred at
            // 77.5.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        float center = (left + right) / 2f;
        float width;
        if (indicatorWidthDp > 0) {
            width = dp(indicatorWidthDp);
        } else {
            TextView t = (TextView) tab;
            // With width 0 the bar matches the title of currentTab, measured without padding and
            // not blended towards the next tab.
            width = t.getPaint().measureText(t.getText().toString());
        }
        float height = dp(indicatorHeightDp);
        // Tab coordinates are in the scrolled content space, so the bar moves with the tabs and
        // sits on the strip's bottom edge.
        indicatorRect.set(center - width / 2f, getHeight() - height, center + width / 2f, getHeight());
        // A radius of half the height gives the bar round ends.
        canvas.drawRoundRect(indicatorRect, height / 2f, height / 2f, indicatorPaint);
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 2 dp at density 1.75 is 3.5,
        // which becomes 4.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) + 0.5f);
    }
}
