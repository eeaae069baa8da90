package com.ixvelia.logger.handle

import com.ixvelia.logger.LogRecord
import java.io.PrintWriter
import java.io.StringWriter
import util2.LogFormatConstants
import util2.LogFormatter

/**
 * Prints Throwable messages as their full printStackTrace output, captured through a StringWriter.
 * The left border follows each newline, so the trace stays inside the frame built by
 * buildLogHeader.
 */
class ThrowablePrintHandler : BasePrintHandler() {
    override fun canHandle(record: LogRecord): Boolean {
        return record.message is Throwable
    }

    override fun format(logFormatter: LogFormatter, record: LogRecord): String {
        val logBaseInfo =
            buildLogHeader(logFormatter)

        val throwable = record.message as Throwable

        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        throwable.printStackTrace(pw)
        pw.flush()
        val logContent = sw.toString().replace("\n", LogFormatter.LINE_SEPARATOR + LogFormatConstants.LEFT_BORDER)
        return String.format(logBaseInfo, logContent)
    }
}
