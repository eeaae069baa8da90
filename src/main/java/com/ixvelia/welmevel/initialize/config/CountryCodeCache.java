/*
 * Exposes a locale-code map read once at class load; loadCountryCodes asks for the locale list
 * only when that map is empty and ignores any exception.
 */
package com.ixvelia.welmevel.initialize.config;

import java.util.Map;

public abstract class CountryCodeCache {
    public static final Map<String, String> countryCodes = CountryCodeManager.INSTANCE.getLocaleCodes();

    public static void loadCountryCodes() {
        try {
            if (countryCodes.isEmpty()) {
                CountryCodeManager.INSTANCE.getLocaleList();
            }
        } catch (Exception unused) {
        }
    }
}
