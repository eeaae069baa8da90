/*
 * Prints an android.net.Uri message as its runtime class on one line, followed by a
 * two-space-indented JSON object of its scheme, host, port, path, query and fragment, framed by
 * buildLogHeader.
 */
package com.ixvelia.logger.handle

import android.net.Uri
import com.ixvelia.logger.LogRecord
import org.json.JSONObject
import util2.LogFormatConstants
import util2.LogFormatter

class UriPrintHandler : BasePrintHandler() {
    override fun canHandle(record: LogRecord): Boolean {
        return record.message is Uri
    }

    override fun format(logFormatter: LogFormatter, record: LogRecord): String {
        val logBaseInfo = buildLogHeader(logFormatter)

        val logContent = StringBuilder(
            record.message.javaClass.toString().plus(LogFormatter.LINE_SEPARATOR).plus(LogFormatConstants.LEFT_BORDER)
        ).append(
            (record.message as Uri).run {
                // Port is the Uri's int port, which is -1 when absent; null components are left
                // out, because JSONObject.put with a null value removes the key.
                JSONObject()
                    .apply {
                        put("Scheme", scheme)
                        put("Host", host)
                        put("Port", port)
                        put("Path", path)
                        put("Query", query)
                        put("Fragment", fragment)
                    }.toString(2).replace("\n", LogFormatter.LINE_SEPARATOR + LogFormatConstants.LEFT_BORDER)
            }
        ).toString()

        return String.format(logBaseInfo, logContent)
    }
}
