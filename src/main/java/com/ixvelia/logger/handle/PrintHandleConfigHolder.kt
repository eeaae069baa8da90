/*
 * Gives named access to the print config and content wrap helper, both backed by delegates kept in
 * BasePrintHandler's companion.
 */
package com.ixvelia.logger.handle

import printconfig.PrintHandleConfig
import print.PrintHandleHolder as LogContentWrapHelper

internal class PrintHandleConfigHolder {
    var printHandleConfig: PrintHandleConfig by BasePrintHandler.printHandleConfigDelegate
    var logContentWrapHelper: LogContentWrapHelper by BasePrintHandler.logContentWrapDelegate
}
