package com.ixvelia.logger

import android.util.Log

object LogcatLogger {

    val provider = LoggerProvider()

    @Volatile
    var defaultLogger: LogcatLogger? = null

    @Volatile
    internal var instance: LoggerCore? = null

    var config: LogConfig? = null

    var enabled: Boolean = false

    fun error(tag: String?, msg: String?) {
        print(LogcatLevel.ERROR, tag, msg)
    }

    fun e(tag: String?, msg: String?) = error(tag, msg)

    fun log(level: LogcatLevel, tag: String?, msg: String?) = print(level, tag, msg)

    /** The logger itself; callers written against an instance reach the same state. */
    val shared: LogcatLogger get() = this

    /**
     * Builds the print chain from config on first use. Double-checked creation: the @Volatile
     * field lets the second check under the lock see another thread's write. config is read only
     * here, so setting it after the first print has no effect.
     */
    internal fun prepare(): LoggerCore = instance ?: synchronized(LogcatLogger::class.java) {
        instance ?: LoggerCore(config ?: LogConfig()).also { instance = it }
    }

    internal fun ensureConfigured(): LoggerCore = prepare()

    internal fun print(level: LogcatLevel, tag: String?, msg: String?) {
        // When disabled, a null msg is still warned about, as empty text.
        if (!this.enabled) {
            Log.w(tag, "you should prepare logger config before print log \n ".plus(msg ?: ""))
            return
        }
        if (msg == null) {
            return
        }
        val logger = prepare()
        // Records below the configured level are dropped before any pool record is taken.
        if (level.value >= logger.config.level.value) {
            val localLogTag = if (tag.isNullOrEmpty()) logger.tag else tag
            // take a record from the shared pool, or create a new one when the pool is empty
            val logRecord = synchronized(LogRecord.sPoolSync) {
                val pooled = LogRecord.sPool
                if (pooled != null) {
                    LogRecord.sPool = pooled.next
                    pooled.next = null
                    LogRecord.sPoolSize--
                    pooled
                } else {
                    LogRecord().apply { this.level = LogcatLevel.VERBOSE }
                }
            }
            logRecord.level = level
            logRecord.message = msg
            logRecord.tag = localLogTag
            logger.mPrintHandlerChain.print(logRecord)
        }
    }

}
