/*
 * dip2px converts dp to whole pixels using the screen density. GlideRoundTransform does the same
 * conversion once for its radius. On each load it then centre-crops the image, paints it through a
 * shader into a rounded rectangle, and squares off the corners that should stay sharp. Its equals,
 * hashCode and disk cache key carry the radius and corner type, so Glide keeps the results of
 * different settings apart.
 */
package com.lorbedex.ddb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /** Which corners GlideRoundTransform rounds. */
    public enum CornerType {
        ALL, TOP, BOTTOM
    }

    /**
     * Glide transformation: centre-crops the image to the target size and rounds its corners
     * with the given radius in dp.
     */
    public static class GlideRoundTransform extends BitmapTransformation {
        private static final String ID = "com.lorbedex.ddb.util.DisplayUtil.GlideRoundTransform";
        private final float radius;
        private final CornerType cornerType;

        public GlideRoundTransform(Context context, int radiusDp, CornerType cornerType) {
            // Radius in pixels; a null corner type means all four corners.
            this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
            this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            // The cut corners must be transparent, so the target keeps an alpha channel.
            result.setHasAlpha(true);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The source is already cut to the target size, so the clamped shader draws the image
            // one to one onto the canvas.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            RectF all = new RectF(0, 0, width, height);
            canvas.drawRoundRect(all, radius, radius, paint);
            // Square off the corners that stay sharp.
            if (cornerType == CornerType.TOP) {
                // Painting the lower half as a plain rectangle covers the two bottom round
                // corners, leaving only the top ones rounded; the BOTTOM branch does the mirror
                // image.
                canvas.drawRect(0, height / 2f, width, height, paint);
            } else if (cornerType == CornerType.BOTTOM) {
                canvas.drawRect(0, 0, width, height / 2f, paint);
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof GlideRoundTransform)) {
                return false;
            }
            GlideRoundTransform other = (GlideRoundTransform) o;
            return other.radius == radius && other.cornerType == cornerType;
        }

        @Override
        public int hashCode() {
            // Mixes the class id, the float bits of the radius and the corner ordinal, the same
            // values equals compares.
            return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 7 + cornerType.ordinal();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The text form of the id, radius and corner type feeds the digest, so changing either
            // setting gives a new disk cache entry.
            messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
        }
    }
}
