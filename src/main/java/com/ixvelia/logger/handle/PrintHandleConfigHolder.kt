package com.ixvelia.logger.handle

import config.PrintHandleConfig
import print.LogContentWrapHelper

/**
 * Both properties use companion-level delegates, so every holder reads the same values.
 */
internal class PrintHandleConfigHolder {
    var printHandleConfig: PrintHandleConfig by BasePrintHandler.printHandleConfigDelegate
    var logContentWrapHelper: LogContentWrapHelper by BasePrintHandler.logContentWrapDelegate
}
