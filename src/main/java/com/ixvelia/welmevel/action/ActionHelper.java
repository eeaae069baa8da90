/*
 * Declares a final class with no members, which cannot be subclassed.
 */
package com.ixvelia.welmevel.action;

public final class ActionHelper {
}
