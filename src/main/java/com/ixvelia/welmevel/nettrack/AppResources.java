/*
 * Declares an empty holder class that a private constructor keeps from being instantiated.
 */
package com.ixvelia.welmevel.nettrack;

public final class AppResources {
    private AppResources() {
    }
}
