/*
 * Provides only a class that nothing can instantiate, because its constructor is private.
 */
package com.ixvelia.welmevel.operation;

public final class AppResources {
    private AppResources() {
    }
}
