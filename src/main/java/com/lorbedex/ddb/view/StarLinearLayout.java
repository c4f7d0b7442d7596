/*
 * Keeps five ImageView children in step with a clamped score. buildStars recreates them whenever
 * size or gap changes and then reapplies the current score. setScore picks each child's drawable
 * from its share of the score, and setChangeListener only toggles clickability on the existing
 * children. Each star's click handler reads changeListener at tap time, so swapping the listener
 * needs no rebuild.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorbedex.ddb.R;

/**
 * A row of five stars showing a score from 0 to 5: whole stars are yellow, the rest grey, and a
 * fractional part fills that share of one star from the left (4.5 shows four and a half stars).
 * With a ChangeListener set, tapping the n-th star reports n. The subclasses are the same row in
 * the star sizes of the screens that use them.
 */
public class StarLinearLayout extends LinearLayout {

    private static final int STAR_COUNT = 5;

    /**
     * Defaults used when init builds the first row; subclasses that call setStarStyle afterwards
     * discard that row and build a new one.
     */
    private int starSizeDp = 16;
    private int starSpacingDp = 4;
    private double score;
    private ChangeListener changeListener;

    /** Told the star number (1 to 5) that was tapped. */
    public interface ChangeListener {
        void Change(int statnum);
    }

    public StarLinearLayout(Context context) {
        super(context);
        init();
    }

    public StarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        buildStars();
    }

    /** Star edge and gap in dp; used by the subclasses for their screens. */
    protected void setStarStyle(int sizeDp, int spacingDp) {
        starSizeDp = sizeDp;
        starSpacingDp = spacingDp;
        // A rebuild is needed because size and margin are fixed into each child's LayoutParams
        // when it is created.
        buildStars();
    }

    public double getScore() {
        return score;
    }

    /** Shows score stars, clamped to 0..5. */
    public void setScore(double score) {
        this.score = Math.max(0, Math.min(STAR_COUNT, score));
        // Star i is given score - i. With 3.5, stars 0 to 2 get 3.5, 2.5 and 1.5 and show full,
        // star 3 gets 0.5 and shows half, and star 4 gets -0.5 and shows grey.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starDrawable(this.score - i));
        }
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
        for (int i = 0; i < getChildCount(); i++) {
            // Only clickability changes here; the handlers set in buildStars look up the field on
            // each tap.
            getChildAt(i).setClickable(changeListener != null);
        }
    }

    private void buildStars() {
        // Clears every child first, so the row always holds exactly the five stars made below.
        removeAllViews();
        int size = dp(starSizeDp);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(getContext());
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams lp = new LayoutParams(size, size);
            // No margin after the last star, so the row ends at its last star's edge.
            lp.rightMargin = i < STAR_COUNT - 1 ? dp(starSpacingDp) : 0;
            // Captured per star so each handler reports its own 1-based number.
            final int number = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (changeListener != null) {
                        changeListener.Change(number);
                    }
                }
            });
            // Stars stay non-clickable until a listener exists.
            star.setClickable(changeListener != null);
            addView(star, lp);
        }
        // Reapplies the stored score to the new ImageViews; on the first build from init the score
        // is still 0.
        setScore(score);
    }

    /** A star filled by fill (0 empty, 1 full, in between partly from the left). */
    private Drawable starDrawable(double fill) {
        // Any share of 1 or more is a whole star, so the first stars of a high score never get
        // clipped.
        if (fill >= 1) {
            return ContextCompat.getDrawable(getContext(), R.mipmap.star_yellow);
        }
        Drawable empty = ContextCompat.getDrawable(getContext(), R.mipmap.star_gray);
        if (fill <= 0) {
            return empty;
        }
        ClipDrawable part = new ClipDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.star_yellow),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // ClipDrawable levels run from 0 to 10000. A fill of 0.5 gives 5000, which shows the left
        // half of the yellow star.
        part.setLevel((int) (fill * 10000));
        // Grey is the lower layer and the clipped yellow is drawn over it, so the unfilled part
        // shows grey.
        return new LayerDrawable(new Drawable[]{empty, part});
    }

    private int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 12 dp at density 2.625 is 31.5,
        // which gives 32.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }
}
