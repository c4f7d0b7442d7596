/*
 * offset is the single piece of scroll state. Drags change it directly, a release starts a short
 * Scroller animation, and computeScroll copies the animated value into it each frame. When the
 * animation ends, settle snaps offset to an item and updates selected. onDraw derives every item's
 * position, size, colour and alpha from offset alone, and all positions are clamped to 0..(items -
 * 1) × itemHeight.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel for picking one of a few items: the selected item sits in the middle between two
 * lines, the items above and below it fade and shrink with their distance. Drag or fling to
 * turn it; it always comes to rest on an item. getSelectedItemPosition() is the item in the
 * middle.
 */
public class PickerView extends View {

    /** An item of the wheel; the wheel shows getText(). */
    public interface PickerItem {
        String getText();
    }

    /** Told the item that comes to rest in the middle. */
    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final List<PickerItem> items = new ArrayList<>();
    private OnItemSelectedListener<PickerItem> listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final float itemHeight;
    private final float textSize;
    /** Scroll position in px: the item at offset / itemHeight is in the middle. */
    private float offset;
    private float lastY;
    private int selected;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
    }

    /** Shows items, with the first selected; listener (may be null) hears of each new selection. */
    @SuppressWarnings("unchecked")
    public <T extends PickerItem> void setItems(List<T> items, OnItemSelectedListener<T> listener) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // The unchecked cast holds because the listener is only ever handed elements of the list
        // passed with it, which are all T.
        this.listener = (OnItemSelectedListener<PickerItem>) (OnItemSelectedListener<?>) listener;
        // A running snap animation is stopped so it cannot settle on a position from the old list;
        // selected goes back to 0 without calling the listener.
        scroller.forceFinished(true);
        offset = 0;
        selected = 0;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five item heights plus padding, e.g. 400 px at density 2; resolveSize still lets an
        // exact or smaller parent limit win.
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        for (int i = 0; i < items.size(); i++) {
            // Item i sits i item heights below the middle, shifted up by offset: with itemHeight
            // 80 and offset 80, item 1 is centred.
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            if (distance > VISIBLE_ITEMS / 2f + 1) {
                continue;
            }
            // fade falls from 1 at the middle to 0 at 3.5 items away. One item away it is about
            // 0.71, giving 93% text size and alpha 204; two away it is about 0.43, giving 86% and
            // alpha 153.
            float fade = Math.max(0f, 1f - distance / (VISIBLE_ITEMS / 2f + 1));
            textPaint.setTextSize(textSize * (0.75f + 0.25f * fade));
            textPaint.setColor(distance < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Set after setColor, which would otherwise reset the alpha to that colour's own.
            textPaint.setAlpha((int) (255 * (0.3f + 0.7f * fade)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            String text = items.get(i).getText();
            canvas.drawText(text == null ? "" : text, centerX, y - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch is declined, so the wheel cannot be turned.
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps an enclosing scroll view from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up grows offset and brings later items to the middle; clamp
                // stops the wheel at the first and last item.
                offset = clamp(offset + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // The velocity is negated because a downward finger must lower offset. The fling
                // runs only to learn where it would stop; it is then cancelled and replaced by a
                // 300 ms scroll to the nearest item.
                scroller.fling(0, (int) offset, 0, -velocity, 0, 0, 0, (int) maxOffset());
                // End exactly on an item.
                int target = Math.round(scroller.getFinalY() / itemHeight);
                scroller.forceFinished(true);
                // E.g. itemHeight 80, offset 100, fling end 430: target is 5, so it scrolls from
                // 100 to 400. With only three items the fling already stops at 160, so the target
                // is 2 and the wheel lands on 160.
                scroller.startScroll(0, (int) offset, 0, (int) (clamp(target * itemHeight) - offset), 300);
                invalidate();
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        // Runs during each draw; while the animation runs, offset follows it and another frame is
        // requested. A scroll stopped by forceFinished never reaches settle here.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    private void settle() {
        // Rounds to the nearest item within the list and snaps offset onto it. The listener is
        // called only when that item differs from the current one.
        int position = Math.max(0, Math.min(items.size() - 1, Math.round(offset / itemHeight)));
        offset = position * itemHeight;
        if (position != selected) {
            selected = position;
            if (listener != null) {
                listener.onItemSelected(items.get(position));
            }
        }
    }

    private float maxOffset() {
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(maxOffset(), value));
    }
}
