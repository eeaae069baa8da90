// Stand-in for Flutter's io.flutter.embedding.engine.FlutterJNI, the bridge to the native engine.
// There is no native engine or Dart isolate here, so replies sent back to Dart have no receiver and
// are dropped.
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;

public class FlutterJNI {

    public void invokePlatformMessageEmptyResponseCallback(int responseId) {
    }

    public void invokePlatformMessageResponseCallback(int responseId, ByteBuffer message, int position) {
    }
}
