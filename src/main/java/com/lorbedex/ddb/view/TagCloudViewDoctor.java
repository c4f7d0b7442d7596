/*
 * Fixes the tag style in both constructors. The base constructors add no tags, so the style is set
 * before any tag exists.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * TagCloudView in the tag style of a doctor's speciality labels.
 */
public class TagCloudViewDoctor extends TagCloudView {

    public TagCloudViewDoctor(Context context) {
        super(context);
        // All four colours are the same, so selected tags look exactly like the others.
        setTagStyle(Color.parseColor("#4A90E2"), Color.parseColor("#4A90E2"), Color.parseColor("#4A90E2"), Color.parseColor("#4A90E2"), 12);
    }

    public TagCloudViewDoctor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTagStyle(Color.parseColor("#4A90E2"), Color.parseColor("#4A90E2"), Color.parseColor("#4A90E2"), Color.parseColor("#4A90E2"), 12);
    }
}
