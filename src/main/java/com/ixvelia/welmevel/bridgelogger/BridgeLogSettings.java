/*
 * Static logging settings: a list built once at class load and a volatile flag, true by default.
 */
package com.ixvelia.welmevel.bridgelogger;

import java.util.List;

public abstract class BridgeLogSettings {
    public static final List keyPrefixes = com.facebook.appevents.cloudbridge.c_2.C("_dsb");

    public static volatile boolean enabled = true;
}
