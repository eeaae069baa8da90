/*
 * Passes a cancel of the code-verify dialog to the callback from its getCallback; that callback
 * must not be null, or the onCancel call throws.
 */
package com.ixvelia.welmevel.login.ui;

import android.content.DialogInterface;

public final class CodeVerifyCancelListener implements DialogInterface.OnCancelListener {

    public final CodeVerifyDialog dialog;

    public CodeVerifyCancelListener(CodeVerifyDialog codeVerifyDialog) {
        this.dialog = codeVerifyDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.dialog.getCallback().onCancel();
    }
}
