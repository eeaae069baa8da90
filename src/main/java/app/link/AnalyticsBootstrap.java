package app.link;

import app.callback.CallbackAdapter;
import app.reflect.ReflectionTargets;

import android.util.Log;

import java.util.HashMap;

public abstract class AnalyticsBootstrap {

    public static final CallbackAdapter analyticsConfig;

    // Hands a fresh map to the target class's static init(HashMap) via reflection.
    static {
        CallbackAdapter callbackAdapter = new CallbackAdapter(4, false);
        // The map is stored in target before the call, so whatever init adds ends up in
        // analyticsConfig.
        Object[] args = {callbackAdapter.target = new HashMap<>()};
        try {
            Class.forName(ReflectionTargets.className).getMethod("init", HashMap.class).invoke(null, args);
        } catch (Exception e) {
            Log.e("d", "exception->" + e.getCause());
            e.printStackTrace();
        }
        analyticsConfig = callbackAdapter;
    }
}
