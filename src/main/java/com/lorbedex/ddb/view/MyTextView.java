/*
 * Adds nothing to VerticalTextview; the context and context-plus-attributes constructors just pass
 * through, so it can be placed in XML layouts or built in code.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.paradoxie.autoscrolltextview.VerticalTextview;

/**
 * The monitor screen's one-line headline ticker: a VerticalTextview, which shows the texts of
 * setTextList one after the other, rolling each up out of view as the next rolls in.
 */
public class MyTextView extends VerticalTextview {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
