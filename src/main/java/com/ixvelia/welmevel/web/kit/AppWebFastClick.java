/*
 * Global debounce check that reports whether a call came within one second of the previous call.
 */
package com.ixvelia.welmevel.web.kit;

public class AppWebFastClick {
    private static volatile long lastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 防止双击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = currentTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        // The timestamp is updated on every call, even a rejected one, so rapid taps keep
        // extending the blocked window; calls at 0, 800 and 1600 ms return false, true, true.
        lastClickTime = currentTime;
        return flag;
    }
}
