package com.ixvelia.logger;

/**
 * 类似于与单例模式
 */
@SuppressWarnings("unused")
public final class LoggerInstanceProvider {
    public LoggerInstanceProvider() {
    }

    public final LogcatLogger getInstance() {
        LogcatLogger instance = LogcatLogger.instance;
        // Re-checked under the lock so callers that waited reuse the logger created first.
        if (instance == null) {
            synchronized (this) {
                instance = LogcatLogger.instance;
                if (instance == null) {
                    instance = new LogcatLogger();
                    LogcatLogger.instance = instance;
                }
            }
        }
        return instance;
    }
}
