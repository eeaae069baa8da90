// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel: a named channel on a messenger.
// Invoking a method calls the handler set for the same name on the same messenger, in-process, and
// hands its answer to the caller's Result.
package io.flutter.plugin.common;

import io.flutter.embedding.engine.systemchannels.h;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /** Fire-and-forget call: the answer is dropped. */
    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.invokeMethod(name, new MethodCall(method, arguments), callback);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * The answer to one call. It extends systemchannels.h, the shrunk name under which parts of the
     * project cast their results, so every Result can be used as one.
     */
    public interface Result extends h {
        @Override
        void success(Object result);

        @Override
        void error(String errorCode, String errorMessage, Object errorDetails);

        @Override
        void notImplemented();
    }
}
