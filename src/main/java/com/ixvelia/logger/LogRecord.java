/*
 * Mutable log entry of tag, message and level; the static pool fields are shared by every record,
 * and next chains records.
 */
package com.ixvelia.logger;

public final class LogRecord {

    public static final Object sPoolSync = new Object();
    public static int sPoolSize;
    public static LogRecord sPool;

    public String tag;

    public Object message;

    public LogcatLevel level;

    public LogRecord next;

    /**
     * Throws when message is null.
     */
    public final Object getMessage() {
        if (!(message != null)) {
            throw new IllegalArgumentException("Required value was null.");
        } else {
            return message;
        }
    }
}
