/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package com.ixvelia.welmevel.vallanor;

public abstract class VallaNorHelper {
}
