/*
 * Declares an empty final class with no fields or methods.
 */
package com.ixvelia.welmevel.bridgelogger.aspect;

public final class LogAspect {
}
