/*
 * Builder writes straight into one HintView, whose private constructor sets up the clearing and
 * outline paints. show() adds the overlay to the window's decor view, waiting for a posted run if
 * the target has no size yet, and then adds the guide view as a child. onLayout and onDraw both
 * recompute the hole from the target's current window position, so the guide view and the cut-out
 * follow the target. A tap removes everything again through hide().
 */
package com.lorbedex.ddb.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * First-use guide overlay: the window is dimmed except for a hole over the target view, a
 * custom guide view (e.g. an arrow and a hint text) is placed beside the hole, and an outline
 * may be drawn around it. A tap anywhere closes the overlay and calls the OnClickCallback.
 * Built with HintView.Builder.newInstance(activity)...build(), shown with show().
 */
public class HintView extends FrameLayout {

    /** Side of the target on which the guide view is placed. */
    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    /** Shape of the hole or of the outline around it. */
    public enum MyShape {
        CIRCULAR, OVAL, RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private static final int MASK_COLOR = 0xCC000000;

    private final Activity activity;
    private View targetView;
    private View customGuideView;
    private int offsetX;
    private int offsetY;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.RECTANGULAR;
    private MyShape outsideShape;
    private int outsideSpace;
    /**
     * The outline is dashed unless setDotted(false) is called.
     */
    private boolean dotted = true;
    /**
     * Used only by RECTANGULAR shapes; 0 gives square corners.
     */
    private int radius;
    private OnClickCallback onClickCallback;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private final int[] location = new int[2];

    private HintView(Activity activity) {
        super(activity);
        this.activity = activity;
        // A FrameLayout skips onDraw by default, so drawing has to be turned on for the mask and
        // the hole to appear.
        setWillNotDraw(false);
        // The hole is cut out of an offscreen layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // CLEAR erases the layer's pixels under the shape, which is what turns the painted mask
        // into a hole.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(2 * activity.getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    /** Adds the overlay over the whole window, once the target has been laid out. */
    public void show() {
        // Does nothing if the overlay is already showing or there is no target.
        if (getParent() != null || targetView == null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // With zero width and height the hole would be empty, so attaching is put off to a
        // Runnable posted on the target instead of being done at once.
        if (targetView.getWidth() == 0 && targetView.getHeight() == 0) {
            targetView.post(new Runnable() {
                @Override
                public void run() {
                    attach(decor);
                }
            });
        } else {
            attach(decor);
        }
    }

    private void attach(ViewGroup decor) {
        // Checked again because a posted attach can run after another show() has already attached
        // the overlay.
        if (getParent() != null) {
            return;
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (customGuideView != null) {
            // WRAP_CONTENT lets the guide view measure itself; its position is then set in
            // onLayout, overriding FrameLayout's placement.
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Removing the guide view as well lets a later show() add it again without it still having
        // a parent.
        removeAllViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, so nothing under the overlay reacts. Only the lifting finger
        // closes it, and the overlay is gone before the callback runs.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
            if (onClickCallback != null) {
                onClickCallback.onClickedGuideView();
            }
        }
        return true;
    }

    /** The target's bounds in this overlay's coordinates. */
    private void updateHole() {
        int[] own = new int[2];
        getLocationInWindow(own);
        targetView.getLocationInWindow(location);
        // Both positions are window coordinates, so their difference places the hole correctly
        // even if the overlay does not start at the window's top-left.
        float left = location[0] - own[0];
        float top = location[1] - own[1];
        hole.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        if (shape == MyShape.CIRCULAR) {
            // CIRCULAR turns the bounds into a square on the same centre whose side is the larger
            // dimension: a 100 × 40 target at (0, 0) gives (0, -30, 100, 70).
            float r = Math.max(hole.width(), hole.height()) / 2f;
            float cx = hole.centerX();
            float cy = hole.centerY();
            hole.set(cx - r, cy - r, cx + r, cy + r);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Placement needs both views, and it is skipped until attach has added the guide view.
        if (targetView == null || customGuideView == null || customGuideView.getParent() != this) {
            return;
        }
        updateHole();
        int w = customGuideView.getMeasuredWidth();
        int h = customGuideView.getMeasuredHeight();
        float x;
        float y;
        // Each case puts the guide view against a side or corner of the hole: for a hole at (100,
        // 200, 300, 260) and a 150 × 80 guide view, TOP gives (100, 120) and LEFT gives (-50,
        // 200), before the offset is added.
        switch (direction) {
            case LEFT:
                x = hole.left - w;
                y = hole.top;
                break;
            case TOP:
                x = hole.left;
                y = hole.top - h;
                break;
            case RIGHT:
                x = hole.right;
                y = hole.top;
                break;
            case LEFT_TOP:
                x = hole.left - w;
                y = hole.top - h;
                break;
            case LEFT_BOTTOM:
                x = hole.left - w;
                y = hole.bottom;
                break;
            case RIGHT_TOP:
                x = hole.right;
                y = hole.top - h;
                break;
            case RIGHT_BOTTOM:
                x = hole.right;
                y = hole.bottom;
                break;
            case BOTTOM:
            default:
                x = hole.left;
                y = hole.bottom;
                break;
        }
        // Uses the size from FrameLayout's measure pass; the offset shifts the guide view away
        // from the computed corner.
        int gx = (int) (x + offsetX);
        int gy = (int) (y + offsetY);
        customGuideView.layout(gx, gy, gx + w, gy + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (targetView == null) {
            return;
        }
        updateHole();
        // The mask comes first, then the cut-out; in the other order there would be nothing to
        // erase.
        canvas.drawColor(MASK_COLOR);
        drawShape(canvas, shape, hole, clearPaint);
        if (outsideShape != null) {
            // The outline is the hole grown by outsideSpace on every side.
            RectF outline = new RectF(hole.left - outsideSpace, hole.top - outsideSpace,
                    hole.right + outsideSpace, hole.bottom + outsideSpace);
            float dash = 4 * getResources().getDisplayMetrics().density;
            // The path effect is set on every draw because the same paint is reused; dashes and
            // gaps are both 4 dp long.
            outlinePaint.setPathEffect(dotted ? new DashPathEffect(new float[]{dash, dash}, 0) : null);
            drawShape(canvas, outsideShape, outline, outlinePaint);
        }
    }

    private void drawShape(Canvas canvas, MyShape s, RectF rect, Paint paint) {
        switch (s) {
            case CIRCULAR:
                // For a circle the radius is half the larger side, which matches the square hole
                // built in updateHole.
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2f, paint);
                break;
            case OVAL:
                canvas.drawOval(rect, paint);
                break;
            case RECTANGULAR:
            default:
                Path path = new Path();
                path.addRoundRect(rect, radius, radius, Path.Direction.CW);
                canvas.drawPath(path, paint);
                break;
        }
    }

    public static class Builder {
        private final HintView hintView;

        private Builder(Activity activity) {
            hintView = new HintView(activity);
        }

        public static Builder newInstance(Activity activity) {
            return new Builder(activity);
        }

        /** The view to leave uncovered. */
        public Builder setTargetView(View target) {
            // Without a target, show() does nothing.
            hintView.targetView = target;
            return this;
        }

        /** The view placed beside the target. */
        public Builder setCustomGuideView(View view) {
            hintView.customGuideView = view;
            return this;
        }

        /** Moves the guide view by x and y px from its place beside the target. */
        public Builder setOffset(int x, int y) {
            hintView.offsetX = x;
            hintView.offsetY = y;
            return this;
        }

        public Builder setDirction(Direction direction) {
            hintView.direction = direction;
            return this;
        }

        /** Shape of the hole over the target. */
        public Builder setShape(MyShape shape) {
            hintView.shape = shape;
            return this;
        }

        /** Draws an outline of this shape around the hole. */
        public Builder setOutsideShape(MyShape shape) {
            hintView.outsideShape = shape;
            return this;
        }

        /** Gap in px between the hole and its outline. */
        public Builder setOutsideSpace(int space) {
            hintView.outsideSpace = space;
            return this;
        }

        /** Dashed (true, the default) or solid outline. */
        public Builder setDotted(boolean dotted) {
            hintView.dotted = dotted;
            return this;
        }

        /** Corner radius in px of rectangular shapes. */
        public Builder setRadius(int radius) {
            hintView.radius = radius;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            hintView.onClickCallback = callback;
            return this;
        }

        /**
         * Returns the one overlay this Builder has been filling in; building twice gives the same
         * instance, not a copy.
         */
        public HintView build() {
            return hintView;
        }
    }
}
