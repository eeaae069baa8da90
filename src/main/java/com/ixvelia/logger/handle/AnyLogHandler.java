package com.ixvelia.logger.handle;

import com.ixvelia.logger.LogRecord;

/**
 * 打印Object等其他
 */
public final class AnyLogHandler extends BasePrintHandler {

    /**
     * Always true, so this handler accepts any record.
     */
    @Override
    public final boolean canHandle(LogRecord record) {
        return true;
    }
}
