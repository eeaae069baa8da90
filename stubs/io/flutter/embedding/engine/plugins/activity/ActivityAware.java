// Stand-in for Flutter's io.flutter.embedding.engine.plugins.activity.ActivityAware: a plugin that
// is told when the engine gets or loses a host activity.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
