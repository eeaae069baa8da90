/*
 * Holds the library version as a compile-time constant string.
 */
package com.ixvelia.datareporter;

public class Version {
    public static final String name = "1.1.5";
}
