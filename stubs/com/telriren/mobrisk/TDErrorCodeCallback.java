// Stand-in for part of the risk SDK's public API (com.telriren.mobrisk, not served): the type the
// app's com.telriren classes name, with the members they call.
package com.telriren.mobrisk;

/** Told an error code and its message. */
public interface TDErrorCodeCallback {
    void onResult(int code, String message);
}
