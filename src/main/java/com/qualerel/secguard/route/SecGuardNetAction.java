/*
 * Reads a url string and a byte-array body from the routed request's bundle, passes both to
 * DunCode.sign, and returns the resulting string through the action's result callback.
 */
package com.qualerel.secguard.route;

import urlroute.CallAction2;

import content.holder.ContextHolder;

import bridge.ActionData;

import callback.ActionCall;

import android.os.Bundle;

import com.qualerel.secguard.DunCode;

public class SecGuardNetAction implements CallAction2 {

    private static final String TAG = "DunManualTarget";

    public static final String URL = "url";
    public static final String BODY = "body";

    @Override
    public void actCall(ContextHolder invoker, ActionData bridgeData, ActionCall returner) {
        Bundle options = bridgeData.uri.getBundle();
        String url = options.getString(URL, "");
        byte[] params = options.getByteArray(BODY);

        // A missing url reaches sign as the empty string, while a missing body stays null, as
        // Bundle.getByteArray returns null for an absent key.
        String serviceName = DunCode.sign(url, params);

        returner.onResult(serviceName);
    }
}
