/*
 * A LogRecord moves along a chain of handlers through next until one whose canHandle accepts it.
 * That handler formats the record for each enabled Logger, writes the text through Logger.log in
 * tagged segments, then resets the record and offers it back to LogRecord's shared pool.
 * Subclasses supply canHandle and may override format, usually wrapping their text in the template
 * from buildLogHeader. Settings come from the class-level holder, which must be filled, as
 * LoggerCore does, before the first print.
 */
package com.ixvelia.logger.handle

import com.ixvelia.logger.LogRecord
import com.ixvelia.logger.LogcatLevel
import printconfig.PrintHandleConfig
import app.delegate.PropertyDelegate
import logging.Logger
import print.PrintHandleHolder as LogContentWrapHelper
import util2.LogFormatConstants
import util2.LogFormatter

abstract class BasePrintHandler {
    internal var next: BasePrintHandler? = null
    /**
     * Formatted text keyed by LogFormatter for the record being printed, so loggers that share a
     * formatter reuse one format call; it is emptied after each record.
     */
    private val mPrintContentCache: MutableMap<Any, String> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { mutableMapOf() }

    abstract fun canHandle(record: LogRecord): Boolean
    /**
     * Default rendering stringifies the message into the header template, so a null message prints
     * as "null".
     */
    open fun format(logFormatter: LogFormatter, record: LogRecord): String {
        val logTitle =
            buildLogHeader(logFormatter)
        return String.format(
            logTitle,
            record.message.toString()
        )
    }

    internal fun print(record: LogRecord) {
        if (holder.printHandleConfig.loggers.isEmpty()) return

        // A handler that rejects the record forwards it unchanged; if no handler accepts it, the
        // record falls off the end of the chain.
        if (!canHandle(record)) {
            this.next?.print(record)
        } else {
            // The finally block resets the record and offers it back to the pool even when
            // formatting or a logger throws; once the pool holds 30 records, this record is not
            // kept.
            try {
                printWithRules(
                    record
                )
            } finally {
                // reset the record and return it to the shared pool (at most 30 records)
                record.level = LogcatLevel.VERBOSE
                record.message = null
                record.tag = null
                synchronized(LogRecord.sPoolSync) {
                    if (LogRecord.sPoolSize < 30) {
                        record.next = LogRecord.sPool
                        LogRecord.sPool = record
                        LogRecord.sPoolSize++
                    }
                }
            }
        }
    }

    private fun printWithRules(record: LogRecord) {
        // Locking the handler keeps two threads printing through it from sharing or clearing
        // mPrintContentCache in the middle of a record.
        synchronized(this) {
            holder.printHandleConfig.loggers.forEach {
                if (it.enabled) {
                    printContent(
                        record,
                        it
                    )
                }
            }
            if (holder.printHandleConfig.cachePrintContent) {
                this.mPrintContentCache.clear()
            }
        }
    }

    private fun printContent(
        record: LogRecord,
        config: Logger
    ) {
        var log: String? = null
        // The cache is consulted only with two or more loggers; with one logger, every record is
        // formatted fresh.
        if (holder.printHandleConfig.loggers.size > 1 &&
            this.mPrintContentCache.isNullOrEmpty().not() &&
            this.mPrintContentCache.containsKey(config.logConfig)
        ) {
            log = mPrintContentCache[config.logConfig]
        }
        if (log.isNullOrEmpty()) {

            log = format(config.logConfig, record)

            if (holder.printHandleConfig.cachePrintContent) {
                mPrintContentCache[config.logConfig] = log
            }
        }

        // long content is printed in segments of this size
        val msgSegmentSize = 3 * 1024
        val level: LogcatLevel = record.level
        // A null tag throws here instead of reaching Logger.log.
        val tag: String = record.tag ?: throw IllegalArgumentException("Required value was null.")
        // The prefix is added before the length is measured, so it counts toward the segment size.
        with("-print to logcat- ".plus(log)) {
            val length = this.length
            if (length <= msgSegmentSize) {
                Logger.log(level, tag, this)
            } else {
                // Example with a 7000-character line and 3072-character segments: [0,3072) is
                // logged with the tag, then [3072,6144) and [6144,7000) with an empty tag, and i
                // reaches 9216 to end the loop; a line of exactly 3072 characters takes the single
                // call above.
                var i = 0
                while (i < length) {
                    val endIndex = i + msgSegmentSize
                    if (endIndex < this.length) {
                        if (i == 0) {
                            Logger.log(
                                level,
                                tag,
                                substring(i, endIndex)
                            )
                        } else {
                            Logger.log(
                                level,
                                "",
                                substring(i, endIndex)
                            )
                        }
                    } else {
                        Logger.log(
                            level,
                            "",
                            substring(i, this.length)
                        )
                    }
                    i = endIndex
                }
            }
        }
    }

    companion object {

        /**
         * holder's two properties are backed by these delegates, so the print config lives at
         * class level rather than in each handler.
         */
        internal val printHandleConfigDelegate = PropertyDelegate<PrintHandleConfig>()
        internal val logContentWrapDelegate: PropertyDelegate<LogContentWrapHelper> =
            PropertyDelegate()
        internal val holder = PrintHandleConfigHolder()

        /**
         * Returns a template, not finished text: borders, the current thread name and the calling
         * frame, then a single %s that the format methods fill through String.format.
         */
        fun buildLogHeader(
            logFormatter: LogFormatter
        ): String {
            val logContentWrapHelper = holder.logContentWrapHelper
            val builder = StringBuilder()
            builder.append(LogFormatConstants.TOP_BORDER)
            val printHandleConfig = logContentWrapHelper.printHandleConfig
            builder.append(LogFormatConstants.LEFT_BORDER)
            builder.append("Thread : " + Thread.currentThread().name)
            builder.append(LogFormatConstants.MIDDLE_BORDER)
            val stackTrace: Array<StackTraceElement?>? = Thread.currentThread().stackTrace
            if (!stackTrace.isNullOrEmpty()) {
                // from index 12 on, take the first frame that every stack filter accepts; fall back to 0
                var traceIndex = 12
                search@ while (true) {
                    // Running off the end falls back to frame 0; for example, a 10-frame stack
                    // starts past the end and uses frame 0 at once.
                    if (traceIndex >= stackTrace.size) {
                        traceIndex = 0
                        break
                    }
                    val stackTraceElement = stackTrace[traceIndex] ?: continue
                    // A frame is chosen only if every stack filter accepts it; an empty class name
                    // or a filter that throws counts as a rejection and moves on to the next
                    // frame.
                    for (filter in printHandleConfig.stackFilters) {
                        val accepted = try {
                            if (stackTraceElement.className.isNotEmpty()) {
                                filter.matches(stackTraceElement)
                            } else {
                                false
                            }
                        } catch (e: Exception) {
                            false
                        }
                        if (!accepted) {
                            traceIndex++
                            continue@search
                        }
                    }
                    break
                }
                val stackTraceElement = stackTrace[traceIndex]
                if (stackTraceElement != null) {
                    builder.append(LogFormatConstants.LEFT_BORDER)
                    builder.append(stackTraceElement.className.takeIf { !it.isNullOrEmpty() } ?: "unknownClass")
                    builder.append(".")
                    builder.append(stackTraceElement.methodName.takeIf { !it.isNullOrEmpty() } ?: "unknownMethod")
                    builder.append(" (")
                    builder.append(stackTraceElement.fileName.takeIf { !it.isNullOrEmpty() } ?: "UnknownFile")
                    builder.append(" : line :")
                    builder.append(stackTraceElement.lineNumber)
                    builder.append(")")
                    builder.append(LogFormatConstants.MIDDLE_BORDER)
                }
            }
            return builder.append(LogFormatConstants.LEFT_BORDER).append("%s")
                .append(LogFormatConstants.BOTTOM_BORDER).toString()
        }
    }
}
