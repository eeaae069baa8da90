// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine. No Dart VM is started: the
// engine is its messenger (DartExecutor) and its plugin registry.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        plugins = new PluginRegistry(applicationContext, dartExecutor.getBinaryMessenger());
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }
}
