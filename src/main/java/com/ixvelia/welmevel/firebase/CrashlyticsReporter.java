/*
 * Stores a value as a Firebase Crashlytics custom key named str, choosing the typed setCustomKey
 * overload by the value's runtime class. String, Boolean, Double, Float, Integer and Long each get
 * their matching overload. Anything else is stored as its toString() text, and null is stored as
 * "".
 */
package com.ixvelia.welmevel.firebase;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

public abstract class CrashlyticsReporter {
    public static void setCrashlyticsValue(Object obj, String str) {
        if (obj instanceof String) {
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(str, (String) obj);
            return;
        }
        if (obj instanceof Boolean) {
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(str, ((Boolean) obj).booleanValue());
            return;
        }
        // The checks test exact wrapper classes, so other numbers fall through to the string path;
        // for example, a Short 7 is stored as the text "7".
        if (obj instanceof Double) {
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(str, ((Number) obj).doubleValue());
            return;
        }
        if (obj instanceof Float) {
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(str, ((Number) obj).floatValue());
            return;
        }
        if (obj instanceof Integer) {
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(str, ((Number) obj).intValue());
            return;
        }
        if (obj instanceof Long) {
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(str, ((Number) obj).longValue());
            return;
        }
        FirebaseCrashlytics crashlytics = FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE);
        String value;
        if (obj == null || (value = obj.toString()) == null) {
            value = "";
        }
        crashlytics.setCustomKey(str, value);
    }
}
