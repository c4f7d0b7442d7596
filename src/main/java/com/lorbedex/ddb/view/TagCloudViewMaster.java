/*
 * Applies one tag style at construction. Since the base constructors create no tags, every later
 * tag uses it.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * TagCloudView in the tag style of a naming master's skills.
 */
public class TagCloudViewMaster extends TagCloudView {

    public TagCloudViewMaster(Context context) {
        super(context);
        // The text keeps one colour; only the border changes from the lighter shade to the text
        // colour when selected.
        setTagStyle(Color.parseColor("#B8860B"), Color.parseColor("#B8860B"), Color.parseColor("#E6C98A"), Color.parseColor("#B8860B"), 11);
    }

    public TagCloudViewMaster(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTagStyle(Color.parseColor("#B8860B"), Color.parseColor("#B8860B"), Color.parseColor("#E6C98A"), Color.parseColor("#B8860B"), 11);
    }
}
