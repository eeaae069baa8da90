/*
 * Takes any String, StringBuilder or StringBuffer message that is not blank after trimming. If the
 * text parses as a JSON object or array, it is pretty-printed with two-space indentation;
 * otherwise it is printed as is. In both cases the left border follows each newline, so every line
 * stays inside the frame.
 */
package com.ixvelia.logger.handle

import com.ixvelia.logger.LogRecord
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import util2.LogFormatConstants
import util2.LogFormatter

internal class JsonPrintHandler :
    BasePrintHandler() {
    override fun canHandle(record: LogRecord): Boolean {
        return trimWhitespace(record.message).isNotEmpty()
    }

    override fun format(
        logFormatter: LogFormatter, record: LogRecord
    ): String {
        val logBaseInfo =
            buildLogHeader(logFormatter)
        var logContent = trimWhitespace(record.message)
        // Text that starts with { or [ but fails to parse throws JSONException and falls back to
        // plain text.
        try {
            logContent = if (logContent.startsWith("{")) {
                JSONObject(logContent).toString(2).replace("\n", LogFormatter.LINE_SEPARATOR + LogFormatConstants.LEFT_BORDER)

            } else if (logContent.startsWith("[")) {
                JSONArray(logContent).toString(2).replace("\n", LogFormatter.LINE_SEPARATOR + LogFormatConstants.LEFT_BORDER)
            } else {
                logContent.replace("\n", LogFormatter.LINE_SEPARATOR + LogFormatConstants.LEFT_BORDER)
            }
        } catch (e: JSONException) {
            logContent = logContent.replace("\n", LogFormatter.LINE_SEPARATOR + LogFormatConstants.LEFT_BORDER)
        }

        return String.format(logBaseInfo, logContent)
    }

    companion object {
        /**
         * Any other message type yields "", so canHandle rejects it.
         */
        private fun trimWhitespace(obj: Any?): String {
            val sbu: CharSequence = when (obj) {
                is StringBuilder, is StringBuffer, is String -> obj.toString()
                else -> return ""
            }
            var startIndex = 0
            var endIndex = sbu.length - 1
            var startFound = false
            // Trims characters up to ' ' (spaces and control characters) from both ends, e.g. "
            // {}\n" becomes "{}"; an all-whitespace string pushes startIndex past endIndex and
            // yields "".
            while (startIndex <= endIndex) {
                val index = if (startFound) endIndex else startIndex
                val wsp = sbu[index] <= ' '
                if (!startFound) {
                    if (!wsp) startFound = true else startIndex++
                } else {
                    if (!wsp) break else endIndex--
                }
            }
            return sbu.subSequence(startIndex, endIndex + 1).toString()
        }
    }
}
