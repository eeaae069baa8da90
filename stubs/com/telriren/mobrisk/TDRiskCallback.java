// Stand-in for part of the risk SDK's public API (com.telriren.mobrisk, not served): the type the
// app's com.telriren classes name, with the members they call.
package com.telriren.mobrisk;

/** Told the device black box once the SDK has one. */
public interface TDRiskCallback {
    void onEvent(String blackBox);
}
