/*
 * An abstract class that declares no members and cannot be instantiated directly.
 */
package com.ixvelia.welmevel.vallanor;

public abstract class VallaNorBase {
}
