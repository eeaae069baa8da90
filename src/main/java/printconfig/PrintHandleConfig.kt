package printconfig

import com.ixvelia.logger.converter.GsonHolder
import logging.Logger
import print.StackFilter

/**
 * What every print handler of the chain reads: the loggers to print to, the JSON converter,
 * whether formatted text is cached between loggers of one record, and the filters that pick the
 * caller's stack frame for the header.
 */
class PrintHandleConfig(
    val loggers: Collection<Logger>,
    val jsonConverter: GsonHolder,
    val cachePrintContent: Boolean,
    val stackFilters: List<StackFilter>
)
