/*
 * Converts a dp value to pixels using the system display metrics.
 */
package com.ixvelia.welmevel.web.kit;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.Dimension;

public class AppWebDp {
    /**
     * dp转为px
     */
    public static float dpToPx(@Dimension(unit = Dimension.DP) int dpValue) {
        // Uses Resources.getSystem(), so the density is the device default rather than any per-app
        // configuration; for example, 10dp at density 2.0 gives 20.0f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, Resources.getSystem().getDisplayMetrics());
    }
}
