// Stand-in for Flutter's io.flutter.plugin.common.EventChannel: a named event stream on a
// messenger. As in Flutter, the stream is opened and closed by "listen" and "cancel" method calls
// on the channel's name; there is no Dart side here, so the listener is the caller of "listen" and
// each event reaches the Result it passed (success for an event, error for an error event).
package io.flutter.plugin.common;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets (or, with null, clears) the handler that opens and closes the stream. */
    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.setMethodCallHandler(name, null);
            return;
        }
        messenger.setMethodCallHandler(name, (call, result) -> {
            if ("listen".equals(call.method)) {
                handler.onListen(call.arguments, new EventSink() {
                    @Override
                    public void success(Object event) {
                        result.success(event);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        result.error(errorCode, errorMessage, errorDetails);
                    }

                    @Override
                    public void endOfStream() {
                    }
                });
            } else if ("cancel".equals(call.method)) {
                handler.onCancel(call.arguments);
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
