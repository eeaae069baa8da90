/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.ixvelia.welmevel.initialize.action;

public final class InitializeAction {
}
