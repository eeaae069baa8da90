/*
 * Resets the invite-code dialog on dismissal so the next show starts clean. It stops the loading
 * animation and clears the flag, removes focus, text and the background level from the code field,
 * and hides the security hint. It also cancels any pending bind request, reading and writing the
 * loading flag and bindRequest held on the dialog.
 */
package com.ixvelia.welmevel.login.ui;

import android.view.View;
import android.content.DialogInterface;

import com.ixvelia.network.internal.DeferredRequest;

import kotlin.ResultKt;

public final class BindInviteDismissListener implements DialogInterface.OnDismissListener {

    public final BindInviteCodeDialog dialog;

    public BindInviteDismissListener(BindInviteCodeDialog bindInviteCodeDialog) {
        this.dialog = bindInviteCodeDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        BindInviteCodeDialog bindInviteCodeDialog = this.dialog;
        if (bindInviteCodeDialog.loading) {
            bindInviteCodeDialog.getBinding().ivBindBtnLoading.stop();
            bindInviteCodeDialog.loading = false;
        }
        bindInviteCodeDialog.getBinding().etVerfityCode.clearFocus();
        bindInviteCodeDialog.getBinding().etVerfityCode.getText().clear();
        bindInviteCodeDialog.getBinding().etVerfityCode.getBackground().setLevel(0);
        bindInviteCodeDialog.getBinding().tvCodeSecurity.setVisibility(View.GONE);
        // Any throwable from cancelling is caught and wrapped by ResultKt.createFailure, whose
        // result is dropped, so a failed cancel does not escape onDismiss.
        try {
            DeferredRequest deferredRequest = bindInviteCodeDialog.bindRequest;
            if (deferredRequest != null) {
                deferredRequest.cancel(null);
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
