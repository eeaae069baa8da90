/*
 * Counts down the sign-up code resend wait in one-second steps, writing the remaining seconds into
 * SignUpActivity's resend text. At the end it restores the plain resend text and clears the
 * activity's isCounting flag.
 */
package com.ixvelia.welmevel.login.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixvelia.welmevel.login.R;

import highlight.TextHighlighter;

import resource.ResourceUtils;

public final class SignUpResendTimer extends CountDownTimer {

    public final SignUpActivity activity;

    public SignUpResendTimer(SignUpActivity signUpActivity, long j) {
        super(j, 1000L);
        this.activity = signUpActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        String resendText = ResourceUtils.getString(R.string.app_70001_login_email_resend, this.activity);
        // The whole resend string is passed as the part to highlight.
        TextHighlighter.highlight(this.activity.getBinding().tvSignUpCodeResend, resendText, new String[]{resendText}, 0, 60);
        this.activity.isCounting = false;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // Whole seconds come from integer division; for example, 59500 ms left shows 59. Once 1000
        // ms or less remain, the timer finishes early instead of showing 1 or 0.
        if (j > 1000) {
            long j2 = j / 1000;
            SignUpActivity signUpActivity = this.activity;
            TextView tvSignUpCodeResend = signUpActivity.getBinding().tvSignUpCodeResend;
            String waitingText = ResourceUtils.formatString(signUpActivity, R.string.app_70001_login_email_resend_waiting, new Object[]{String.valueOf(j2)});
            TextHighlighter.highlight(tvSignUpCodeResend, waitingText, new String[]{String.valueOf(j2)}, 0, 60);
            tvSignUpCodeResend.setTag("i18n_immersive_span_text");
            return;
        }
        onFinish();
    }
}
