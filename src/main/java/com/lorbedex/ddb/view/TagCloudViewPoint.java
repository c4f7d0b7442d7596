/*
 * Presets the tag style in each constructor, which runs before any tags are added, so all of them
 * use it.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * TagCloudView in the tag style of the labels of a product in a list.
 */
public class TagCloudViewPoint extends TagCloudView {

    public TagCloudViewPoint(Context context) {
        super(context);
        // Unselected tags use grey text on a light grey border; selected ones switch both to one
        // accent colour.
        setTagStyle(Color.parseColor("#999999"), Color.parseColor("#FF5A79"), Color.parseColor("#E5E5E5"), Color.parseColor("#FF5A79"), 11);
    }

    public TagCloudViewPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTagStyle(Color.parseColor("#999999"), Color.parseColor("#FF5A79"), Color.parseColor("#E5E5E5"), Color.parseColor("#FF5A79"), 11);
    }
}
