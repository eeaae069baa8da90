/*
 * Re-evaluates the identity dialog's submit button whenever the watched text changes, by calling
 * IdentityVerifyDialog.updateSubmitButton with the stored dialog after every edit. The mode given
 * at construction only picks which private hook runs. Both after-change hooks make that same call,
 * and the before and during hooks are empty, so every mode behaves alike.
 */
package com.ixvelia.welmevel.pay.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class IdentityVerifyTextWatcher implements TextWatcher {

    public final IdentityVerifyDialog dialog;
    /**
     * 0 routes each callback to its matching hook; any other value uses changeEndHook after a
     * change and does nothing before or during it.
     */
    public final int mode;

    public IdentityVerifyTextWatcher(IdentityVerifyDialog identityVerifyDialog, int mode) {
        this.mode = mode;
        this.dialog = identityVerifyDialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0: {
                afterChangeHook(editable);
                break;
            }
            default: {
                changeEndHook(editable);
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(
            CharSequence text,
            int start,
            int end,
            int newText
    ) {
        switch (mode) {
            case 0: {
                beforeChangeHook(text, start, end, newText);
                break;
            }
            case 1: {
            }
        }
    }

    @Override
    public final void onTextChanged(
            CharSequence text,
            int start,
            int end,
            int newText
    ) {
        switch (mode) {
            case 0: {
                changeHook(text, start, end, newText);
                break;
            }
            case 1: {
            }
        }
    }

    /**
     * Empty, like beforeChangeHook, so the extra before and during callbacks of mode 0 have no
     * effect.
     */
    private void changeHook(CharSequence text, int start, int oldText, int newText) {

    }

    private void afterChangeHook(Editable editable) {
        IdentityVerifyDialog.updateSubmitButton(dialog);
    }

    private void beforeChangeHook(CharSequence text, int start, int oldText, int newText) {

    }

    private void changeEndHook(Editable editable) {
        IdentityVerifyDialog.updateSubmitButton(dialog);
    }
}
