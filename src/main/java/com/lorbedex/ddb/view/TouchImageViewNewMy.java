package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen picture that can be pinched, double-tapped and dragged to zoom (PhotoView). Since
 * the zoom gestures take the touches, a click listener is told of single taps on the picture or
 * beside it.
 */
public class TouchImageViewNewMy extends PhotoView {

    public TouchImageViewNewMy(Context context) {
        super(context);
    }

    public TouchImageViewNewMy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageViewNewMy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
        if (l == null) {
            setOnViewTapListener(null);
            return;
        }
        setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                l.onClick(TouchImageViewNewMy.this);
            }
        });
    }
}
