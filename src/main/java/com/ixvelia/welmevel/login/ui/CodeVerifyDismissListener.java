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
        // Kind 0 is the dialog that showed a finished preload, any other kind one that started a
        // new preload; both detach the shared web the same way.
        switch (this.kind) {
            case 0:
                CodeVerifyDialogPreloadKt.detachPreloadWeb(this.web, this.layout, this.wrapper, this.dialog);
                return;
            default:
                CodeVerifyDialogPreloadKt.detachPreloadWeb(this.web, this.layout, this.wrapper, this.dialog);
                return;
        }
    }
}
