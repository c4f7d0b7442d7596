// Stand-in for PictureSelector (com.luck.picture.lib); the served io.github.lucksiege build needs AndroidX.
// PictureSelector's zoomable image view; here the served uk.co.senab PhotoView (pinch, double-tap
// and fling zoom).
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
