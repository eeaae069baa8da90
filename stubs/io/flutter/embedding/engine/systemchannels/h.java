// Stand-in for a shrunk (R8-renamed) Flutter type, io.flutter.embedding.engine.systemchannels.h:
// the reply interface of a method call, which project code casts its results to.
// MethodChannel.Result extends it.
package io.flutter.embedding.engine.systemchannels;

public interface h {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
