package com.telriren;

/** Whether a captcha is showing; cleared when it finishes or fails. */
public final class CaptchaLauncher {
    private CaptchaLauncher() {
    }

    public static volatile boolean inProgress = false;
}
