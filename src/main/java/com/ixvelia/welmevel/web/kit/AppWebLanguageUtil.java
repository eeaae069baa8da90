/*
 * Resolves a string resource through the app-wide helper and falls back to the given context if
 * that throws; a null or empty result becomes an empty string.
 */
package com.ixvelia.welmevel.web.kit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import util.AppUtils;

public class AppWebLanguageUtil {
    public static String getContentFromRes(@StringRes int resId, Context context) {
        String ret;
        try {
            ret = AppUtils.getStringFromAppContext(resId);
        } catch (Throwable r) {
            ret = context.getString(resId);
        }
        if (TextUtils.isEmpty(ret)) {
            ret = "";
        }
        return ret;
    }
}
