package com.ixvelia.logger.handle;

import android.os.Bundle;

import com.ixvelia.logger.LogRecord;

/**
 * 打印Bundle
 */
public final class BundleLogHandler extends BasePrintHandler {
    @Override
    public final boolean canHandle(LogRecord record) {
        // Matches only Bundle messages; getMessage throws first if the message is null.
        return record.getMessage() instanceof Bundle;
    }
}
