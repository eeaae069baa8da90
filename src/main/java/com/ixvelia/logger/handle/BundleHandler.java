/*
 * Log handler that matches only records whose message is an Android Bundle; a null message never
 * matches.
 */
package com.ixvelia.logger.handle;

import android.os.Bundle;

import com.ixvelia.logger.LogRecord;

public final class BundleHandler extends LogHandler {
    @Override
    public final boolean matches(LogRecord record) {
        return record.getMessage() instanceof Bundle;
    }
}
