package com.telriren;

import android.content.Context;

import org.json.JSONObject;

/**
 * Keeps the report settings the SDK's server sends with a token: saved in the SDK's preferences
 * under the app id, and its "level" (when given) becomes the report level.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(Context context, SdkConfig config, JSONObject settings) {
        LocalStore.save(context, "report_" + config.appId, settings.toString());
        if (settings.has("level")) {
            ReportSettings.level = settings.optInt("level", ReportSettings.level);
        }
    }
}
