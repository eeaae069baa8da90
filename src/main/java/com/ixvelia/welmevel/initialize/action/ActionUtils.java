/*
 * Final utility class with no members, so it can be neither extended nor used for anything.
 */
package com.ixvelia.welmevel.initialize.action;

public final class ActionUtils {
}
