/*
 * Prints Collection messages as a line giving the runtime class and element count, followed by the
 * collection's own toString, inside the buildLogHeader frame.
 */
package com.ixvelia.logger.handle

import com.ixvelia.logger.LogRecord
import util2.LogFormatConstants
import util2.LogFormatter

class CollectionPrintHandler : BasePrintHandler() {

    override fun canHandle(record: LogRecord): Boolean {
        return record.message is Collection<*>
    }

    override fun format(logFormatter: LogFormatter, record: LogRecord): String {

        val logContent = record.message as Collection<*>

        // A Class argument formats as "class" followed by its name; a two-element list shows
        // "Collection Size:2".
        val listHeaderContent = String.format(
            this@CollectionPrintHandler.mListHeaderFormat,
            logContent::class.java,
            logContent.size
        )

        val logTitle =
            buildLogHeader(logFormatter)

        return String.format(
            logTitle,
            StringBuilder(listHeaderContent).append(LogFormatConstants.LEFT_BORDER).append(logContent).toString()
        )
    }

    private val mListHeaderFormat: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        "Class : %s   " +
                "     Collection Size:%s"
    }

}
