/*
 * Reports whether the context's current configuration lays out right to left.
 */
package utils;

import android.content.Context;
import android.view.View;

public class DeviceUtils {
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
