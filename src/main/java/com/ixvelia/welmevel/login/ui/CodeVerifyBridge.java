package com.ixvelia.welmevel.login.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.M_2;

/**
 * Runs code-verify events as coroutines in the activity's lifecycle scope, which are cancelled
 * when the activity is destroyed.
 */
public final class CodeVerifyBridge {

    public final AppCompatActivity activity;
    public final CodeVerifyDialog dialog;

    public CodeVerifyBridge(AppCompatActivity appCompatActivity, CodeVerifyDialog codeVerifyDialog) {
        this.activity = appCompatActivity;
        this.dialog = codeVerifyDialog;
    }

    /**
     * str and str2 are passed unchanged to the dialog's code-verify handler.
     */
    public final void dispatchCodeVerify(String str, String str2) {
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.activity);
        m6.e_2 dispatcher = M_2.a;
        kotlinx.coroutines.D_2.v(lifecycleScope, kotlinx.coroutines.internal.m_2.a, null,
                new CodeVerifyDialog$listener$1$onCodeVerifyCallback$1(this.dialog, str, str2, null), 2);
    }

    public final void notifyPageFinished() {
        kotlinx.coroutines.D_2.v(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null,
                new CodeVerifyDialog$listener$1$onPageFinished$1(this.dialog, null), 3);
    }
}
