/*
 * Declares a public interface with no methods or constants of its own.
 */
package com.ixvelia.welmevel.widget;

public interface ClickCallback {
}
