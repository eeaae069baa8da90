/*
 * Turns a LogConfig into the print pipeline used by LogcatLogger: it picks a default tag, gathers
 * the configured Logger outputs, installs a PrintHandleConfig into the holder read by every
 * BasePrintHandler, and links the handlers into a chain whose head is mPrintHandlerChain. A record
 * enters at the head and moves along next until a handler's canHandle accepts it, so list order
 * decides precedence: a non-blank String is taken by JsonPrintHandler before any later handler
 * sees it.
 */
package com.ixvelia.logger

import printconfig.PrintHandleConfig
import app.delegate.PropertyDelegate
import com.ixvelia.logger.converter.GsonHolder
import com.ixvelia.logger.handle.AnyLogHandler
import com.ixvelia.logger.handle.BasePrintHandler
import com.ixvelia.logger.handle.BundleLogHandler
import com.ixvelia.logger.handle.CollectionPrintHandler
import com.ixvelia.logger.handle.IntentLogHandler
import com.ixvelia.logger.handle.JsonPrintHandler
import com.ixvelia.logger.handle.MapPrintHandler
import com.ixvelia.logger.handle.ThrowablePrintHandler
import com.ixvelia.logger.handle.UriPrintHandler
import logging.Logger
import print.PrintHandleHolder as LogContentWrapHelper
import print.StackFilter

internal class LoggerCore(
    val config: LogConfig
) {
    val tag: String = config.tag ?: "LogCat"
    var mPrintHandlerChain: BasePrintHandler by PropertyDelegate<BasePrintHandler>()

    init {
        val handlers = mutableListOf<BasePrintHandler>().apply {
            add(JsonPrintHandler())
            add(ThrowablePrintHandler())
            add(BundleLogHandler())
            add(IntentLogHandler())
            add(UriPrintHandler())

            add(MapPrintHandler())
            add(CollectionPrintHandler())

            add(AnyLogHandler())
        }
        // A set, so a Logger listed twice in config.handlers prints only once.
        val loggers = mutableSetOf<Logger>().apply {
            (config.handlers as List<Logger>?)?.let { addAll(it) }
        }
        val stackFilters = mutableListOf<StackFilter>().apply {
            add(StackFilter())
        }

        val mergedPrintConfig = PrintHandleConfig(
            loggers,
            GsonHolder(),
            loggers.size > 1,
            stackFilters
        )

        // holder sits in BasePrintHandler's companion, so building another LoggerCore replaces
        // this config for all handlers.
        BasePrintHandler.holder.apply {
            printHandleConfig = mergedPrintConfig
            logContentWrapHelper = LogContentWrapHelper(printHandleConfig)
        }
        handlers.forEachIndexed { index, basePrintHandler ->
            if (index != 0) {
                handlers[index - 1].next = basePrintHandler
            }
        }
        mPrintHandlerChain = handlers[0]
    }
}
