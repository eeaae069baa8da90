// Stand-in for Flutter's io.flutter.embedding.android.FlutterActivityLaunchConfigs: only the
// background mode of a Flutter page.
package io.flutter.embedding.android;

public final class FlutterActivityLaunchConfigs {

    public enum BackgroundMode {
        opaque,
        transparent
    }

    private FlutterActivityLaunchConfigs() {
    }
}
