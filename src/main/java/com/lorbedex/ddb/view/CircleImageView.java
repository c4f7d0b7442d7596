/*
 * Paints the ImageView's drawable through a BitmapShader onto a circle instead of letting
 * ImageView draw it. onDraw takes the largest circle that fits inside the padding and gets a
 * bitmap from toBitmap: either the drawable's own bitmap, or the drawable rendered into a reused
 * off-screen bitmap. It then scales that bitmap so its shorter side fills the circle's diameter,
 * centred. setText is a shortcut that loads a URL through Glide into this view.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * ImageView that shows its picture cropped to a circle (centre-cropped to fill it), for avatars
 * and baby portraits. Any drawable works: bitmaps, resources and what Glide sets, including its
 * cross-fades.
 */
public class CircleImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /** Reused canvas bitmap for drawables that are not plain bitmaps. */
    private Bitmap renderBitmap;
    private Canvas renderCanvas;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the picture at imageUrl (e.g. a comment author's head image URL) into this view; an
     * empty URL clears it.
     */
    public void setText(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(imageUrl).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        float size = Math.min(width, height);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // size is used only for drawables that have no intrinsic size, such as a plain colour.
        Bitmap bitmap = toBitmap(drawable, (int) size);
        // Null only when no positive width or height can be found; ImageView's own drawing is then
        // used instead.
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        // Centre-crop the picture into the circle's square.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, size / 2f, bitmapPaint);
    }

    /**
     * The picture as a bitmap: a bitmap drawable's own bitmap, any other drawable drawn at its
     * own size (or size x size px when it has none) in its current state.
     */
    private Bitmap toBitmap(Drawable drawable, int size) {
        // A BitmapDrawable's bitmap is used directly, without drawing it into the off-screen
        // bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
        if (w <= 0 || h <= 0) {
            return null;
        }
        // Reallocated only when the needed size changes, so repeated draws of a same-size
        // drawable, such as a cross-fade, reuse one bitmap.
        if (renderBitmap == null || renderBitmap.getWidth() != w || renderBitmap.getHeight() != h) {
            renderBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            renderCanvas = new Canvas(renderBitmap);
        }
        // Cleared each time so that the previous frame does not show through a translucent
        // drawable.
        renderCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(renderCanvas);
        return renderBitmap;
    }
}
