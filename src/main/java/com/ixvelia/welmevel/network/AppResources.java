/*
 * Holds one string identifier constant inside a nested class that cannot be instantiated.
 */
package com.ixvelia.welmevel.network;

public final class AppResources {
    private AppResources() {
    }
    public static final class string {
        public static int app_70001_network_error=2131886383;
        private string() {
        }
    }

}
