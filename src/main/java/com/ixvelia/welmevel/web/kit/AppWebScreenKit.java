package com.ixvelia.welmevel.web.kit;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AppWebScreenKit {
    /**
     * 获取屏幕高度
     * physical height of the screen in pixels
     */
    public static int getScreenHeight() {
        Resources resources = Resources.getSystem();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 获取屏幕宽度
     * physical width of the screen in pixels
     */
    public static int getScreenWith() {
        Resources resources = Resources.getSystem();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }
}
