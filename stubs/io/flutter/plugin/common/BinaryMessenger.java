// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger: the messenger that carries
// channel traffic. There is no Dart engine here, so method calls are passed in-process as objects
// (no codec): a handler set for a channel name is called directly by whoever invokes that name.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Sets (or, with null, clears) the handler that answers calls on this channel name. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Calls the handler of this channel name; with none set, the result gets notImplemented. */
    void invokeMethod(String channel, MethodCall call, MethodChannel.Result result);

    /** The one-shot answer to a binary message (the app's engine-side reply handler implements it). */
    interface BinaryReply {
        void reply(java.nio.ByteBuffer reply);
    }
}
