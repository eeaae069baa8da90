/*
 * Tells the Flutter side which backend environment, locale and session id the app uses.
 * notifyEnvChanged derives an environment label from the network base URL. With an activity, it
 * first fetches risk information through the payment utilities; without one, it sends at once with
 * a null risk. sendEnvEvent delivers the values as a map over a method channel on the shared
 * Flutter engine.
 */
package com.ixvelia.welmevel.flutter;

import android.app.Activity;

import com.ixvelia.welmevel.base.AppSettings;
import com.ixvelia.welmevel.nativeability.pay.PayUtils;
import com.ixvelia.network.NetworkConfig;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Field;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public abstract class FlutterEnvNotifier {
    public static final void notifyEnvChanged(@Nullable Activity activity) throws IllegalAccessException, NoSuchFieldException {
        // The base URL is read reflectively to tell production from staging.
        Field declaredField = NetworkConfig.class.getDeclaredField("baseUrl");
        // setAccessible lets the read succeed even if the field is not public.
        declaredField.setAccessible(true);
        // Passing a null receiver works because baseUrl is a static field.
        String baseUrl = (String) declaredField.get(null);
        // With no base URL, nothing is sent at all.
        if (baseUrl != null) {
            // The match is case-sensitive; any URL without that host text, including local or test
            // hosts, is labelled "stage".
            String env = StringsKt.contains(baseUrl, "app.travelapp.example", false) ? "product" : "stage";
            String locale = AppSettings.INSTANCE.getLocale();
            if (locale == null) {
                locale = "en-HK";
            }
            String uuid = AppSettings.INSTANCE.getSessionId();
            if (activity != null) {
                PayUtils.INSTANCE.getRiskInfo(activity, new NotifyEnvChangedCallback(env, locale, uuid, "init"));
            } else {
                sendEnvEvent(env, locale, uuid, null, "init");
            }
        }
    }

    public static final void sendEnvEvent(String env, String locale, String uuid, String risk, String method) {
        // Needs FlutterBoost's default engine ("flutter_boost_default_engine") to exist before this
        // is called.
        FlutterEngine flutterBoostEngine = FlutterBoost.instance().getEngine();
        // The locale travels under the key "local". The null result callback means any reply from
        // Dart is ignored.
        new MethodChannel(flutterBoostEngine.getDartExecutor().getBinaryMessenger(), "channel").invokeMethod(method, MapsKt.mapOf(new Pair<>("env", env), new Pair<>("local", locale), new Pair<>("uuid", uuid), new Pair<>("risk", risk)), null);
    }
}
