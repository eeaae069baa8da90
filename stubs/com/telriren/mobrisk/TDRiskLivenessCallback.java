// Stand-in for part of the risk SDK's public API (com.telriren.mobrisk, not served): the type the
// app's com.telriren classes name, with the members they call.
package com.telriren.mobrisk;

/** Told how a liveness check went. */
public interface TDRiskLivenessCallback {
    void onSuccess(String token);

    void onError(String code, String message, String sequenceId);
}
