/*
 * Holds the process-wide info callback and an optional OkHttp interceptor in static fields;
 * ReporterNetWork reads both each time it builds an upload request.
 */
package com.ixvelia.datareporter;

import okhttp3.Interceptor;

public class CallbackHolder {
    private static DataReporter.InjectInfoCallback callback;
    private static Interceptor loggingInterceptor;

    public static DataReporter.InjectInfoCallback getCallback() {
        return callback;
    }

    public static Interceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }

    public static void setCallback(DataReporter.InjectInfoCallback callback) {
        CallbackHolder.callback = callback;
    }

}
