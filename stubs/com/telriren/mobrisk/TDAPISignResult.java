// Stand-in for part of the risk SDK's public API (com.telriren.mobrisk, not served): the type the
// app's com.telriren classes name, with the members they call.
package com.telriren.mobrisk;

public final class TDAPISignResult {
    public final String signature;
    public final int code;
    public final String detail;

    public TDAPISignResult(String signature, int code, String detail) {
        this.signature = signature;
        this.code = code;
        this.detail = detail;
    }
}
