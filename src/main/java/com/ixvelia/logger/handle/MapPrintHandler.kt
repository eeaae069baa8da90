/*
 * Prints Map messages as a line giving the runtime class and entry count, followed by the map's
 * own toString, inside the buildLogHeader frame.
 */
package com.ixvelia.logger.handle

import com.ixvelia.logger.LogRecord
import util2.LogFormatConstants
import util2.LogFormatter

class MapPrintHandler : BasePrintHandler() {

    override fun canHandle(record: LogRecord): Boolean {
        return record.message is Map<*, *>
    }

    override fun format(logFormatter: LogFormatter, record: LogRecord): String {

        val logContent = record.message as Map<*, *>

        // The Class argument formats as "class" followed by its name; a three-entry map shows "Map
        // Size:3".
        val mapExtraContent = String.format(
            this.mMapExtraFormat,
            logContent::class.java,
            logContent.size
        )

        val logTitle =
            buildLogHeader(logFormatter)

        return String.format(
            logTitle,
            StringBuilder(mapExtraContent).append(LogFormatConstants.LEFT_BORDER).append(logContent).toString()
        )
    }


    private val mMapExtraFormat: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        "Class : %s   " +
                "     Map Size:%s"
    }
}
