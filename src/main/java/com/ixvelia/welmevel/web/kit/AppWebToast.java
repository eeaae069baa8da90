/*
 * Shows a toast through ToastUtils, skipping null messages and messages made only of spaces; the
 * original text, spaces included, is what gets shown.
 */
package com.ixvelia.welmevel.web.kit;

import com.ixvelia.welmevel.widget.ToastUtils;

public class AppWebToast {
    public static void show(String message) {
        if (message == null) {
            return;
        }
        // Only the space character is stripped, so a message made only of tabs or newlines is
        // still shown.
        final String temp = message.replaceAll(" ", "");
        if (temp.isEmpty()) {
            return;
        }
        ToastUtils.INSTANCE.showToast(message);
    }
}
