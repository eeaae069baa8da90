package com.telriren;

import android.content.Context;

/**
 * The registry entry the SDK saved for an app id (in its preferences, under "registry_" + appId);
 * null when none was saved.
 */
public final class RegistryStore {
    private RegistryStore() {
    }

    public static CallbackRegistry load(Context context, SdkConfig config) {
        String value = context.getSharedPreferences(SharedPrefsWriter.prefsName, 0)
                .getString("registry_" + config.appId, null);
        if (value == null) {
            return null;
        }
        CallbackRegistry registry = new CallbackRegistry();
        registry.value = value;
        return registry;
    }
}
