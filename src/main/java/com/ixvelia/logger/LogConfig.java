/*
 * Logger settings whose level the constructor fixes at VERBOSE for good.
 */
package com.ixvelia.logger;

import java.util.List;

public final class LogConfig {
    public final LogcatLevel level;
    public List handlers;
    public String tag;

    public LogConfig() {
        level = LogcatLevel.VERBOSE;
    }
}
