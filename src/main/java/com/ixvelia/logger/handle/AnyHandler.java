/*
 * Log handler whose match test accepts every record, whatever its message.
 */
package com.ixvelia.logger.handle;

import com.ixvelia.logger.LogRecord;

public final class AnyHandler extends LogHandler {
    @Override
    public final boolean matches(LogRecord record) {
        return true;
    }
}
