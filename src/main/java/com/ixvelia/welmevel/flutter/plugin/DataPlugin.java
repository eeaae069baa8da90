/*
 * Answers calls from Flutter on the "data" channel by dispatching on the method name to analytics,
 * A/B test and crash-reporting helpers. Each branch reads its arguments, replaces missing ones
 * with empty strings, and hands safeResult to a callback object passed to the helper.
 */
package com.ixvelia.welmevel.flutter.plugin;

import channel.MethodCall;

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin;
import com.ixvelia.welmevel.nativeability.CrashReporter;
import com.ixvelia.welmevel.nativeability.data.DataUtils;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RequestHelpers;

import app.util2.AppUtils;

public final class DataPlugin extends BaseFlutterPlugin {
    @Override
    @NotNull
    public final String realName() {
        return "data";
    }

    @Override
    public final void handleMethod(@Nullable MethodCall methodCall, @Nullable BasePlugin.SafeResult safeResult) throws JSONException {
        // A null call gives a null method and skips every branch.
        String method = methodCall != null ? methodCall.method : null;
        if (method != null) {
            switch (method) {

                case "adjustEvent": {
                    String eventToken = (String) methodCall.argument("eventToken");
                    // A missing eventToken is sent as an empty string instead of skipping the
                    // event.
                    DataUtils.adjustEvent(eventToken != null ? eventToken : "", new DataPlugin$handleMethod$3(safeResult));
                    break;
                }
                case "tracker": {
                    String payload = (String) methodCall.arguments;
                    Object trackResult;
                    // Collects Unit, null or a Failure, so a malformed payload or an exception
                    // from the tracker helper becomes an error reply instead of escaping.
                    try {
                        Unit unit;
                        // A null payload skips tracking and leaves trackResult null, which is not
                        // a failure, so no error reply is sent here.
                        JSONObject jsonObject = payload != null ? new JSONObject(payload) : null;
                        if (jsonObject == null) {
                            unit = null;
                        } else {
                            DataUtils.tracker(jsonObject, new DataPlugin$handleMethod$1$1$1(safeResult));
                            unit = Unit.INSTANCE;
                        }
                        trackResult = unit;
                    } catch (Throwable throwable) {
                        trackResult = ResultKt.createFailure(throwable);
                    }
                    // Only a Failure carries an exception. For example, the payload "{bad" makes
                    // new JSONObject throw, and Flutter then gets buildJsonResult(null, "invalid
                    // params", 1).
                    if ((trackResult instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) trackResult).exception : null) != null && safeResult != null) {
                        safeResult.success(AppUtils.buildJsonResult(null, "invalid params", 1));
                    }
                    break;
                }
                case "abTest": {
                    String key = (String) methodCall.argument("key");
                    DataUtils.getABTest(key != null ? key : "", new DataPlugin$handleMethod$4(safeResult));
                    break;
                }
                case "getTrackerData":
                    DataUtils.getTrackerData(new DataPlugin$handleMethod$5(safeResult));
                    break;
                // Missing error or stack-trace text becomes an empty string, so the report call
                // gets two non-null strings.
                case "recordError": {
                    String error = (String) methodCall.argument("error");
                    if (error == null) {
                        error = "";
                    }
                    String stackTrace = (String) methodCall.argument("stackTrace");
                    if (stackTrace == null) {
                        stackTrace = "";
                    }

                    CrashReporter crashReporter = (CrashReporter) RequestHelpers.loadService(CrashReporter.class, "load(...)");
                    // If no CrashReporter service loads, the error is dropped.
                    if (crashReporter != null) {
                        crashReporter.reportCrash(error, stackTrace);
                    }

                    break;
                }
                default:
                    break;
            }
        }
    }
}
