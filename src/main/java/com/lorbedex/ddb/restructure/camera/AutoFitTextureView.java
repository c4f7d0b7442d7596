/*
 * setVideoAspectRatio stores a ratio and requests a new layout; onMeasure then shrinks one side of
 * the space offered so the view keeps that ratio inside it. With no ratio set, the view takes the
 * full offered size.
 */
package com.lorbedex.ddb.restructure.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that keeps the aspect ratio of the video or preview it shows, fitting inside the
 * space it is given.
 */
public class AutoFitTextureView extends TextureView {
    /**
     * 0 in either means no ratio; both start at 0.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The width:height ratio to keep (for example the video size); 0 or less keeps none. */
    public void setVideoAspectRatio(int width, int height) {
        // Zero passes the check and turns the ratio off; only negative sizes throw.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size super sets is replaced by the setMeasuredDimension calls below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getSize ignores the spec mode, so the full offered width and height are used whatever
        // the mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else if (height == 0 || width < height * ratioWidth / ratioHeight) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        } else {
            // Height-bound otherwise: 1920x1080 at 4:3 gives 1440x1080.
            setMeasuredDimension(height * ratioWidth / ratioHeight, height);
        }
    }
}
