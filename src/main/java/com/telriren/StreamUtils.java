package com.telriren;

import java.io.Closeable;

public final class StreamUtils {
    private StreamUtils() {
    }

    /** Closes the stream, ignoring null and any failure. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
