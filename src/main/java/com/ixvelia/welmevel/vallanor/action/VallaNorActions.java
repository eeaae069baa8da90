/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.ixvelia.welmevel.vallanor.action;

public final class VallaNorActions {
}
