/*
 * Receives either a code-verify result as two strings or a cancel notice.
 */
package com.ixvelia.welmevel.login.ui;

public interface CodeVerifyCallback {
    void onCancel();

    void onCodeVerifyCallback(String str, String str2);
}
