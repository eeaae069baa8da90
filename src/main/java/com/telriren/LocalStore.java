package com.telriren;

import android.content.Context;

/** Saves a value in the SDK's preferences. */
public final class LocalStore {
    private LocalStore() {
    }

    public static void save(Context context, String key, String value) {
        SharedPrefsWriter.putString(context, key, value);
    }
}
