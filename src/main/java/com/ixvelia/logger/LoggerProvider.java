package com.ixvelia.logger;

public final class LoggerProvider {

    /**
     * 双重检查锁，懒创建共享的 LogcatLogger
     */
    public final LogcatLogger getInstance() {
        // Unsynchronized fast path. Only creation takes the lock.
        if (LogcatLogger.INSTANCE.getDefaultLogger() != null) {
            return LogcatLogger.INSTANCE.getDefaultLogger();
        }
        return createInstance();
    }

    private final LogcatLogger createInstance() {
        synchronized (this) {
            LogcatLogger result;
            // Rechecked under the lock, so racing callers end up sharing one instance.
            if ((result = LogcatLogger.INSTANCE.getDefaultLogger()) == null) {
                // The logger is a single object; it becomes the default on first request.
                LogcatLogger.INSTANCE.setDefaultLogger(result = LogcatLogger.INSTANCE);
            }
            return result;
        }
    }
}
