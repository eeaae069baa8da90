/*
 * Log handler that matches only records whose message is an Android Intent; a null message never
 * matches.
 */
package com.ixvelia.logger.handle;

import android.content.Intent;

import com.ixvelia.logger.LogRecord;

public final class IntentHandler extends LogHandler {
    @Override
    public final boolean matches(LogRecord record) {
        return record.getMessage() instanceof Intent;
    }
}
