package com.ixvelia.logger.handle;

import com.ixvelia.logger.LogRecord;

/**
 * A rule that says whether a record's message is of the kind a handler prints.
 */
public abstract class LogHandler {
    public abstract boolean matches(LogRecord record);
}
