/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.ixvelia.welmevel.launch.action;

public final class LaunchAction {
}
