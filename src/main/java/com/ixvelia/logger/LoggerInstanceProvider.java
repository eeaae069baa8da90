package com.ixvelia.logger;

/**
 * 类似于与单例模式
 */
@SuppressWarnings("unused")
public final class LoggerInstanceProvider {
    public LoggerInstanceProvider() {
    }

    public final LogcatLogger getInstance() {
        LogcatLogger instance = LogcatLogger.INSTANCE.getDefaultLogger();
        // Re-checked under the lock so callers that waited reuse the logger set first; the logger
        // is a single object.
        if (instance == null) {
            synchronized (this) {
                instance = LogcatLogger.INSTANCE.getDefaultLogger();
                if (instance == null) {
                    instance = LogcatLogger.INSTANCE;
                    LogcatLogger.INSTANCE.setDefaultLogger(instance);
                }
            }
        }
        return instance;
    }
}
