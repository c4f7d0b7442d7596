// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
// dp to pixel conversion for the current display.
package cn.qqtheme.framework.util;

import android.content.Context;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return toPx(context, dpValue);
    }
}
