// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib), which no registry serves.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

public final class Utils {
    private Utils() {
    }

    /** Makes the activity's window translucent, so the activity below shows while it slides away. */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
