/*
 * Declares a class that cannot be instantiated and has no members.
 */
package com.ixvelia.bridge;

public final class AppResources {
    private AppResources() {
    }
}
