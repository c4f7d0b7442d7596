/*
 * A FrameLayout that paints a white rounded panel with a shadow layer behind its children. The
 * constructor fixes the shadow and corner sizes from the density and forces software drawing. It
 * also enlarges the padding so children sit inside the panel. dispatchDraw draws the panel on
 * every frame before handing over to the children.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card-like container: its content sits on a white rounded panel that casts a soft grey shadow.
 * The layout keeps a margin of the shadow's size around the content for the shadow to show in.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint panelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF panel = new RectF();
    private final float shadowRadius;
    private final float cornerRadius;
    private final float shadowDy;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        shadowRadius = 6 * density;
        cornerRadius = 8 * density;
        shadowDy = 2 * density;
        // Shadow layers on shapes need software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        panelPaint.setColor(Color.WHITE);
        // The shadow is shifted down by shadowDy, so more of it shows below the panel than above.
        panelPaint.setShadowLayer(shadowRadius, 0, shadowDy, 0x33000000);
        // At density 2: shadowRadius 12 px and shadowDy 4 px give 16 px added to each side, on top
        // of any padding from XML.
        int pad = (int) (shadowRadius + shadowDy);
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float inset = shadowRadius;
        // The panel is inset by shadowRadius and raised by half of shadowDy so the lowered shadow
        // has room below; a 200×100 view at density 2 gives a panel from (12,10) to (188,86).
        panel.set(inset, inset - shadowDy / 2, getWidth() - inset, getHeight() - inset - shadowDy / 2);
        // A view too small for the insets gets no panel, but its children are still drawn.
        if (panel.width() > 0 && panel.height() > 0) {
            canvas.drawRoundRect(panel, cornerRadius, cornerRadius, panelPaint);
        }
        // Children are drawn after the panel, so they appear on top of it.
        super.dispatchDraw(canvas);
    }
}
