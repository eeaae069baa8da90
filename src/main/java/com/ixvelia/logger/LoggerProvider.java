package com.ixvelia.logger;

public final class LoggerProvider {

    /**
     * 双重检查锁，懒创建共享的 LogcatLogger
     */
    public final LogcatLogger getInstance() {
        // Unsynchronized fast path. Only creation takes the lock.
        if (LogcatLogger.defaultLogger != null) {
            return LogcatLogger.defaultLogger;
        }
        return createInstance();
    }

    private final LogcatLogger createInstance() {
        synchronized (this) {
            LogcatLogger result;
            // Rechecked under the lock, so racing callers end up sharing one instance.
            if ((result = LogcatLogger.defaultLogger) == null) {
                LogcatLogger.defaultLogger = result = new LogcatLogger();
            }
            return result;
        }
    }
}
