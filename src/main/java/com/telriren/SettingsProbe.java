package com.telriren;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads device settings by name and runs the SDK's guarded lookups. The lookup key tables
 * are the SDK's hidden strings (one empty entry each); a lookup answers its source's value, kept
 * per key.
 */
public final class SettingsProbe {
    private SettingsProbe() {
    }

    public static final String[] keys = {""};
    public static final String[] lookupKeys = {""};
    public static final String[] names = {"", ""};
    private static final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    /** The value of the named setting: Settings.Global when global, else Settings.Secure then System. */
    public static String read(Context context, String name, boolean global) {
        try {
            ContentResolver resolver = context.getContentResolver();
            if (global) {
                return Settings.Global.getString(resolver, name);
            }
            String value = Settings.Secure.getString(resolver, name);
            return value != null ? value : Settings.System.getString(resolver, name);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSetting(Context context, String name, boolean global) {
        return read(context, name, global);
    }

    public static String query(Context context, String name, boolean global) {
        return read(context, name, global);
    }

    /** The source's value, kept under key after the first answer (keys names the lookup's table). */
    public static Object lookup(String[] keys, String key, ListSource source) {
        Object cached = cache.get(key);
        if (cached != null) {
            return cached;
        }
        Object value = source.get();
        if (value != null && !key.isEmpty()) {
            cache.put(key, value);
        }
        return value;
    }

    public static Object runLookup(String[] keys, String key, ListSource source) {
        return lookup(keys, key, source);
    }

    public static Object call(String[] keys, String key, ListSource source) {
        return lookup(keys, key, source);
    }
}
