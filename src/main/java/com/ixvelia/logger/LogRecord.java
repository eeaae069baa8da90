package com.ixvelia.logger;

public final class LogRecord {

    public static final Object lock = new Object();
    public static int poolSize;
    public static LogRecord pool;

    public String tag;

    public String message;

    public LogcatLevel level;

    public LogRecord next;

    /**
     * Throws IllegalArgumentException when message is null, so callers never receive null.
     */
    public final Object getMessage() {
        if (!(message != null)) {
            throw new IllegalArgumentException("Required value was null.");
        } else {
            return message;
        }
    }
}
