package com.ixvelia.logger

import android.util.Log
import app.events.TaggedHolder

object LogcatLogger {

    val provider = LoggerProvider()

    @Volatile
    var defaultLogger: LogcatLogger? = null

    @Volatile
    internal var instance: LoggerCore? = null

    var config: TaggedHolder? = null

    var enabled: Boolean = false

    fun error(tag: String?, msg: String?) {
        print(LogcatLevel.ERROR, tag, msg)
    }

    internal fun print(level: LogcatLevel, tag: String?, msg: String?) {
        // When disabled, a null msg is still warned about, as empty text.
        if (!this.enabled) {
            Log.w(tag, "you should prepare logger config before print log \n ".plus(msg ?: ""))
            return
        }
        if (msg == null) {
            return
        }
        // Double-checked creation. The @Volatile field lets the second check under the lock see
        // another thread's write. config is read only here, so setting it after the first print
        // has no effect.
        val logger = instance ?: synchronized(LogcatLogger::class.java) {
            instance ?: LoggerCore(config ?: TaggedHolder(20)).also { instance = it }
        }
        // tertiary must hold a LogcatLevel or the cast throws. Records below that level are
        // dropped before any pool record is taken.
        if (level.value >= (logger.config.tertiary as LogcatLevel).value) {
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
