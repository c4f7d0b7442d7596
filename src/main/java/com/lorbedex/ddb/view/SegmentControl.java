/*
 * Draws a row of equal segments from the texts list and keeps selectedIndex in step with a
 * ViewPager. setupWithViewPager listens for page and adapter changes. readTitles refills texts
 * from the adapter's titles and resets the selection to the pager's current page. onDraw paints
 * the filled selected segment, the frame, the dividers and centred labels. A tap selects the
 * segment under the finger on ACTION_UP, moves the pager, then calls the listener and
 * performClick; with no titles nothing is drawn and touches are ignored.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Segmented control: a rounded outline split into equal segments, the selected one filled. Set
 * up with a ViewPager, it takes one segment per page (the adapter's page titles, also when the
 * adapter is set later), follows the pager's page, and a tapped segment turns the pager to its
 * page and tells the OnSegmentControlClickListener.
 */
public class SegmentControl extends View {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    /**
     * One entry per page; its size sets the number of segments and is zero until titles are read.
     */
    private final List<String> texts = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Set from the pager or from a tap; it is not checked against the size of texts.
     */
    private int selectedIndex;
    /**
     * Shared by the frame, the selected fill and the unselected labels.
     */
    private int color = Color.parseColor("#FF7C9E");
    private ViewPager viewPager;
    private OnSegmentControlClickListener onSegmentControlClickListener;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Uses scaledDensity, so the label size follows the user's font scale.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        onSegmentControlClickListener = listener;
    }

    /**
     * viewPager is assigned before readTitles runs, so the selection can be read from it; the
     * adapter may be set now or later, since adapter changes also trigger readTitles.
     */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                invalidate();
            }
        });
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                         @Nullable PagerAdapter newAdapter) {
                // A null newAdapter empties texts, after which nothing is drawn and taps are
                // ignored.
                readTitles(newAdapter);
            }
        });
        readTitles(pager.getAdapter());
    }

    private void readTitles(PagerAdapter adapter) {
        texts.clear();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                // A page without a title still gets its segment, just with an empty label.
                texts.add(title == null ? "" : title.toString());
            }
        }
        selectedIndex = viewPager != null ? viewPager.getCurrentItem() : 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is 32 dp high; resolveSize honours an exact or at-most height spec.
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        // getDefaultSize takes the spec's size for both exact and at-most specs, so the control
        // fills the width it is offered.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = texts.size();
        if (count == 0) {
            return;
        }
        // Inset by half the stroke so the frame line is not cut off at the view's edges.
        float half = framePaint.getStrokeWidth() / 2f;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        // Half the height as corner radius makes both ends full semicircles.
        float radius = (bottom - top) / 2f;
        // Width 300 with three titles gives 100 px segments.
        float segment = (right - left) / count;
        framePaint.setColor(color);
        fillPaint.setColor(color);
        // The selected segment: rounded at the outer ends only.
        canvas.save();
        // Clipping the whole rounded shape to one segment gives straight inner edges and a rounded
        // end only where the segment reaches the outline: index 1 of 3 clips to 100..200 and fills
        // a plain rectangle.
        canvas.clipRect(left + selectedIndex * segment, top, left + (selectedIndex + 1) * segment, bottom);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        canvas.restore();
        // Drawn after the fill so the outline stays visible over it.
        canvas.drawRoundRect(rect, radius, radius, framePaint);
        for (int i = 1; i < count; i++) {
            canvas.drawLine(left + i * segment, top, left + i * segment, bottom, framePaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent+descent centres the glyph box
        // vertically.
        float textY = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < count; i++) {
            textPaint.setColor(i == selectedIndex ? Color.WHITE : color);
            canvas.drawText(texts.get(i), left + segment * i + segment / 2f, textY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (texts.isEmpty()) {
            return false;
        }
        // Only ACTION_UP acts, but every event returns true, which is needed to keep receiving the
        // gesture after ACTION_DOWN.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Width 300 with three segments and no padding: x=250 gives 250/100, so index 2.
            int index = (int) ((event.getX() - getPaddingLeft()) / (width / texts.size()));
            // Taps in the padding land at the nearest segment: x=310 gives 3, which is clamped to
            // 2.
            index = Math.max(0, Math.min(texts.size() - 1, index));
            selectedIndex = index;
            invalidate();
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
            if (onSegmentControlClickListener != null) {
                onSegmentControlClickListener.onSegmentControlClick(index);
            }
            // Runs the view's OnClickListener and sends the accessibility click event after the
            // listener above has been told.
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
