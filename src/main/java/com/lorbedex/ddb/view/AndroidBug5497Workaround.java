/*
 * Keeps the activity's content usable when the soft keyboard covers it in windows where the system
 * does not resize the content. assistActivity attaches an instance to the first child of the
 * content frame. On every layout pass, a global layout listener compares the bottom of the visible
 * window frame with the root view's height. It then sets the child's layout height either to the
 * visible part or back to the height the layout originally declared.
 */
package com.lorbedex.ddb.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * For full-screen or translucent-status activities, where adjustResize does not shrink the
 * content when the soft keyboard opens: the content's first child is resized to the part of the
 * window that the keyboard leaves visible, and restored when the keyboard closes.
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    /**
     * The last visible bottom that was acted on. It starts at 0, so the first layout pass with a
     * non-zero frame runs the check.
     */
    private int usableHeightPrevious;
    private final int originalHeight;

    /**
     * Call after setContentView. Does nothing if the content view has no child yet.
     */
    public static void assistActivity(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        new AndroidBug5497Workaround(content.getChildAt(0));
    }

    private AndroidBug5497Workaround(View child) {
        childOfContent = child;
        layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
        // Kept so that closing the keyboard restores whatever height the layout originally
        // declared.
        originalHeight = layoutParams.height;
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Skipping unchanged frames also keeps the requestLayout below from setting off an endless
        // series of layout passes.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = childOfContent.getRootView().getHeight();
        int heightDifference = fullHeight - usableHeightNow;
        // More than a quarter of the screen hidden is taken as the keyboard being open.
        if (heightDifference > fullHeight / 4) {
            // Example: a root of 1920 px with a visible bottom of 1100 px gives a difference of
            // 820, which is above 480, so the child becomes 1100 px tall.
            layoutParams.height = fullHeight - heightDifference;
        } else {
            layoutParams.height = originalHeight;
        }
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom of the visible frame, so a translucent status bar stays part of the height.
        return r.bottom;
    }
}
