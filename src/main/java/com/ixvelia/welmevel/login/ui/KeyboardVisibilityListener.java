/*
 * On each layout pass, compares the root view's height with the bottom of the window's visible
 * frame to decide whether the soft keyboard covers the invite-code dialog. When the keyboard goes
 * away, it takes focus from the code field.
 */
package com.ixvelia.welmevel.login.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public boolean keyboardVisible;
    public final View decorView;
    public final BindInviteCodeDialog dialog;

    public KeyboardVisibilityListener(View decorView, BindInviteCodeDialog dialog) {
        this.decorView = decorView;
        this.dialog = dialog;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        boolean z = false;
        Rect rect = new Rect();
        this.decorView.getWindowVisibleDisplayFrame(rect);
        int height = this.decorView.getRootView().getHeight();
        int i = height - rect.bottom;
        // The keyboard counts as shown when it hides more than 15% of the root view.
        if (i > height * 0.15d) {
            z = true;
        }
        // Only a change acts. With a root height of 2000, a frame bottom of 1400 hides 600 px,
        // above 300, so the keyboard counts as shown. A later bottom of 2000 hides 0, so it counts
        // as hidden and focus is cleared once. keyboardVisible starts false, so an early hidden
        // pass does nothing.
        if (z != this.keyboardVisible) {
            this.keyboardVisible = z;
            int i2 = BindInviteCodeDialog.DEFAULT_STATE;
            if (!z) {
                this.dialog.getBinding().etVerfityCode.clearFocus();
            }
        }
    }
}
