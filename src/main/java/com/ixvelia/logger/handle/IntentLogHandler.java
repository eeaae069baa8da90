package com.ixvelia.logger.handle;

import android.content.Intent;

import com.ixvelia.logger.LogRecord;

/**
 * Intent打印
 */
public final class IntentLogHandler extends BasePrintHandler {

    @Override
    public final boolean canHandle(LogRecord record) {
        // Matches only Intent messages; getMessage throws first if the message is null.
        return record.getMessage() instanceof Intent;
    }
}
