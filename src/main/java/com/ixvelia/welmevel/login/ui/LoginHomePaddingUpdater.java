package com.ixvelia.welmevel.login.ui;

import android.view.View;

public final class LoginHomePaddingUpdater implements Runnable {
    public final LoginHomeActivity activity;

    public LoginHomePaddingUpdater(LoginHomeActivity loginHomeActivity) {
        this.activity = loginHomeActivity;
    }

    /**
     * tvRegionCode must already be measured; before a measure pass its measured width is 0, so padding
     * would be just the 16dp.
     */
    @Override // java.lang.Runnable
    public final void run() {
        LoginHomeActivity activity = this.activity;
        // prefix width plus 16dp, rounded to pixels
        int padding = activity.getBinding().tvRegionCode.getMeasuredWidth() + (int) (16 * activity.getResources().getDisplayMetrics().density + 0.5F);
        // Only the left padding is replaced; the others carry over. For example, a 40px prefix at
        // density 2.0 gives 40 + 32 = 72px.
        View input = activity.getBinding().etPhone;
        input.setPadding(padding, input.getPaddingTop(), input.getPaddingRight(), input.getPaddingBottom());
    }
}
