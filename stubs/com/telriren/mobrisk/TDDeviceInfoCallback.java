// Stand-in for part of the risk SDK's public API (com.telriren.mobrisk, not served): the type the
// app's com.telriren classes name, with the members they call.
package com.telriren.mobrisk;

/** Told the device info the SDK gathered. */
public interface TDDeviceInfoCallback {
    void onResult(String blackBox, String deviceId, String extra, int code, TDDeviceAPIStatus status, String message);
}
