/*
 * When the invite-code dialog appears, installs a KeyboardVisibilityListener on its window's decor
 * view and then gives the code field focus.
 */
package com.ixvelia.welmevel.login.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

public final class BindInviteShowListener implements DialogInterface.OnShowListener {

    public final BindInviteCodeDialog dialog;

    public BindInviteShowListener(BindInviteCodeDialog bindInviteCodeDialog) {
        this.dialog = bindInviteCodeDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int i = BindInviteCodeDialog.DEFAULT_STATE;
        BindInviteCodeDialog bindInviteCodeDialog = this.dialog;
        Window window = bindInviteCodeDialog.getWindow();
        // The window can be null; then no keyboard listener is installed, but the field still
        // requests focus.
        View decorView = window != null ? window.getDecorView() : null;
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(decorView, bindInviteCodeDialog));
        }
        bindInviteCodeDialog.getBinding().etVerfityCode.requestFocus();
    }
}
