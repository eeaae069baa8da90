/*
 * Supplies the language and app version values, with fixed fallbacks when the source is missing or
 * fails.
 */
package com.ixvelia.welmevel.web.jsapi;

import com.ixvelia.welmevel.base.AppContextHolder;
import com.ixvelia.welmevel.base.LocaleProvider;

import account.AccountService;

public class ConfigUtil {
    public static String getLanguage() {
        String language = LocaleProvider.getLanguage();
        // A null language falls back to en-HK.
        return language == null ? "en-HK" : language;
    }

    /**
     * Returns 0 when no AccountService is set and 1 when reading the code throws, so the two
     * fallbacks differ.
     */
    public static int getVersionCode() {
        int versionCodeVal;
        try {
            AccountService accountService = AppContextHolder.accountService;
            if (accountService != null) {
                versionCodeVal = accountService.getVersionCode();
            } else {
                versionCodeVal = 0;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            versionCodeVal = 1;
        }
        return versionCodeVal;
    }

    public static String getVersionName() {
        // Stays empty if reading the name throws.
        String versionNameVal = "";
        try {
            versionNameVal = AppContextHolder.getVersionName();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return versionNameVal;
    }
}
