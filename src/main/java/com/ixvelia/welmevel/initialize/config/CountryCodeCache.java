package com.ixvelia.welmevel.initialize.config;

import com.ixvelia.network.utils.ViewScopesKt;

import java.util.LinkedHashMap;

import kotlinx.coroutines.M_2;

public abstract class CountryCodeCache {
    public static final LinkedHashMap countryCodes = new LinkedHashMap();

    public static void loadCountryCodes() {
        try {
            if (countryCodes.isEmpty()) {
                // Does nothing once countryCodes holds entries; any exception while starting the
                // load is swallowed.
                m6.e_2 dispatcher = M_2.a;
                ViewScopesKt.createScope(m6.d.a, new CountryCodeManager$getLocaleList$1(null));
            }
        } catch (Exception unused) {
        }
    }
}
