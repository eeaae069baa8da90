/*
 * On dismiss, looks up the preload web held by LoginSession and, when one exists, calls its
 * getWebView and ignores the returned view; a null preload is skipped.
 */
package com.ixvelia.welmevel.login.ui;

import android.content.DialogInterface;

import com.ixvelia.welmevel.login.route.LoginSession;
import com.ixvelia.welmevel.web.lpw.LittlePreLoadWeb;

public final class PreLoadWebDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        LittlePreLoadWeb littlePreLoadWeb = LoginSession.INSTANCE.getPreLoadWeb();
        if (littlePreLoadWeb != null) {
            littlePreLoadWeb.getWebView();
        }
    }
}
