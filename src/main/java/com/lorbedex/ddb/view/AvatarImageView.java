/*
 * Adds no behaviour of its own: all three constructors pass straight to CircleImageView, so the
 * circular drawing and URL loading through setText come unchanged from that class.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round user or doctor avatar in chat and case screens: a CircleImageView under its own name.
 */
public class AvatarImageView extends CircleImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
