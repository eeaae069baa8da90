/*
 * Runs the resend wait for LoginVerifyActivity in one-second steps. Each tick stores the remaining
 * whole seconds in countDownSeconds, and the finish clears isResendWaiting and refreshes the
 * resend text.
 */
package com.ixvelia.welmevel.login.ui;

import android.os.CountDownTimer;

public final class VerifyCountDownTimer extends CountDownTimer {

    public final LoginVerifyActivity activity;

    public VerifyCountDownTimer(LoginVerifyActivity loginVerifyActivity, long j) {
        super(j, 1000L);
        this.activity = loginVerifyActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        LoginVerifyActivity loginVerifyActivity = this.activity;
        loginVerifyActivity.isResendWaiting = false;
        loginVerifyActivity.updateResendText();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        if (j > 1000) {
            int i = (int) (j / 1000);
            LoginVerifyActivity loginVerifyActivity = this.activity;
            loginVerifyActivity.countDownSeconds = i;
            // The seconds are always stored (30999 ms gives 30), but the text is refreshed only
            // when isCodeLogin is set.
            if (loginVerifyActivity.isCodeLogin) {
                loginVerifyActivity.updateResendText();
                return;
            }
            return;
        }
        onFinish();
    }
}
