// Stand-in for part of the risk SDK's public API (com.telriren.mobrisk, not served): the type the
// app's com.telriren classes name, with the members they call.
package com.telriren.mobrisk;

public final class TDDeviceAPIStatus {
    public final int code;
    public final String message;

    public TDDeviceAPIStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
