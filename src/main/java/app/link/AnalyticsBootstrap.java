package app.link;

import app.reflect.ReflectionTargets;

import android.util.Log;

import java.util.HashMap;

public abstract class AnalyticsBootstrap {

    /**
     * The route table: "project.module" to its RouteMeta.
     */
    public static final HashMap analyticsConfig;

    // Hands a fresh map to the target class's static init(HashMap) via reflection.
    static {
        HashMap table = new HashMap<>();
        // The map is kept before the call, so whatever init adds ends up in analyticsConfig.
        Object[] args = {table};
        try {
            Class.forName(ReflectionTargets.className).getMethod("init", HashMap.class).invoke(null, args);
        } catch (Exception e) {
            Log.e("d", "exception->" + e.getCause());
            e.printStackTrace();
        }
        analyticsConfig = table;
    }
}
