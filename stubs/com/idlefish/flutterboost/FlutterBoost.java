// Stand-in for flutter_boost's com.idlefish.flutterboost.FlutterBoost: the process-wide entry that
// creates the shared engine (see the FlutterEngine stand-in: no Dart VM) and reports it ready.
package com.idlefish.flutterboost;

import android.app.Application;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final FlutterBoostPlugin plugin = new FlutterBoostPlugin();
    private FlutterEngine engine;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    /** The first call creates the engine; later calls keep it. The callback gets it at once. */
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        if (engine == null) {
            engine = new FlutterEngine(application);
        }
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    /** Null until setup has run. */
    public FlutterEngine getEngine() {
        return engine;
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }
}
