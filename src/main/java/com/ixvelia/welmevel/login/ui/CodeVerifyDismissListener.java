package com.ixvelia.welmevel.login.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.ixvelia.welmevel.web.lpw.LittlePreLoadWeb;
import com.ixvelia.web.WebViewWrapper;

/**
 * Keeps the web, its container, the wrapper and the dialog so they can be handled when the dialog
 * closes.
 */
public final class CodeVerifyDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final CodeVerifyDialog dialog;
    public final FrameLayout layout;
    public final LittlePreLoadWeb web;
    public final WebViewWrapper wrapper;

    public CodeVerifyDismissListener(LittlePreLoadWeb littlePreLoadWeb, FrameLayout frameLayout, WebViewWrapper webViewWrapper, CodeVerifyDialog codeVerifyDialog, int i) {
        this.kind = i;
        this.web = littlePreLoadWeb;
        this.layout = frameLayout;
        this.wrapper = webViewWrapper;
        this.dialog = codeVerifyDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Kind 0 restores the web, and every other kind releases it. Both receive the dismissed
        // dialog interface.
        switch (this.kind) {
            case 0:
                CodeVerifyDialog$4$1.restoreWeb(this.web, this.layout, this.wrapper, this.dialog, dialogInterface);
                return;
            default:
                CodeVerifyDialog$4$1.releaseWeb(this.web, this.layout, this.wrapper, this.dialog, dialogInterface);
                return;
        }
    }
}
