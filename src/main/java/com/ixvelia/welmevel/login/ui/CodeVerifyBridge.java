/*
 * Forwards code-verify events from any thread to the code-verify dialog: dispatchCodeVerify hands
 * over the two result strings, and notifyPageFinished pauses the dialog's loading animation.
 */
package com.ixvelia.welmevel.login.ui;

import androidx.appcompat.app.AppCompatActivity;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs code-verify events on the main thread, and only while the activity is not destroyed.
 */
public final class CodeVerifyBridge {

    public final AppCompatActivity activity;
    public final CodeVerifyDialog dialog;

    public CodeVerifyBridge(AppCompatActivity appCompatActivity, CodeVerifyDialog codeVerifyDialog) {
        this.activity = appCompatActivity;
        this.dialog = codeVerifyDialog;
    }

    public final void dispatchCodeVerify(String str, String str2) {
        // Each call makes a new Handler and posts the work rather than running it inline, so it
        // runs after the caller returns, even on the main thread. The activity's destroyed state
        // is checked when the task runs, not when it is posted.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!this.activity.isDestroyed()) {
                CodeVerifyCallbackKt.handleCodeVerified(this.dialog, str, str2);
            }
        });
    }

    public final void notifyPageFinished() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!this.activity.isDestroyed()) {
                PauseLoadingAnimationKt.pauseLoadingAnimation(this.dialog);
            }
        });
    }
}
