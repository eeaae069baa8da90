/*
 * Keeps an insertion-ordered map of country codes and, while it is empty, launches a locale-list
 * fetch on the IO dispatcher. Any exception raised while launching is swallowed.
 */
package com.ixvelia.welmevel.initialize.config;

import com.ixvelia.network.utils.CoroutineLauncher;

import java.util.LinkedHashMap;

import kotlinx.coroutines.Dispatchers;

// 国家区号缓存管理
public abstract class CountryCodeConfig {

    public static final LinkedHashMap<String, String> countryCodes = new LinkedHashMap<>();

    public static void loadCountryCodes() {
        try {
            // Once the map has entries, calls do nothing. While it stays empty, each call launches
            // another fetch.
            if (countryCodes.isEmpty()) {
                CoroutineLauncher.launch(Dispatchers.getIO(), (scope, cont) -> FetchLocaleListKt.getLocaleList(scope, cont));
            }
        } catch (Exception e) {

        }
    }
}
