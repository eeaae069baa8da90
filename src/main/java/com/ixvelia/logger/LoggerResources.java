/*
 * Holder that can't be instantiated, since its only constructor is private.
 */
package com.ixvelia.logger;

public final class LoggerResources {
    private LoggerResources() {
    }
}
