/*
 * Reads the display cutout from the decor view's root window insets; both public checks go through
 * getCutout.
 */
package com.wellavan.tools;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Display cutout (notch) checks; a cutout is only reported from API 28 on.
 */
public class NotchUtil {

    private static DisplayCutout getCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null;
        // Root insets are null until the decor view is attached to a window, so a call that early
        // reports no cutout.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotchScreen(Activity activity) {
        return getCutout(activity) != null;
    }

    /**
     * The height of the cutout at the top edge, 0 when there is none.
     */
    public static int getNotchSize(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        // Example: a cutout with a top safe inset of 80 px gives 80, and a cutout that does not
        // reach the top edge gives 0.
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
