/*
 * Watches text on the login home screen, and classId picks the reaction. With 0, the phone field's
 * padding is refreshed after each edit. With 1, the watcher manages the email field. Any other
 * value turns on the login button once the field holds text. beforeTextChanged does nothing for
 * any classId.
 */
package com.ixvelia.welmevel.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;


public final class LoginHomeTextWatcher implements TextWatcher {
    public final int classId;
    public final LoginHomeActivity activity;

    public LoginHomeTextWatcher(LoginHomeActivity loginHomeActivity, int i) {
        this.classId = i;
        this.activity = loginHomeActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.classId) {
            case 0:
                this.activity.updateEditTextPadding();
                return;
            case 1:
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
        switch (this.classId) {
            case 0:
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.classId) {
            case 0:
                return;
            case 1:
                // 8 and 0 are View.GONE and View.VISIBLE, so the clear icon shows only for
                // non-empty text while etEmail has focus.
                this.activity.getBinding().ivClearEmail.setVisibility((charSequence == null || charSequence.length() == 0 || !this.activity.getBinding().etEmail.isFocused()) ? 8 : 0);
                View view = this.activity.getBinding().llBtnLogin;
                String email = charSequence != null ? charSequence.toString() : null;
                view.setActivated(email != null && email.matches("[^@]+@[^@]+\\.[^@]{2,}+"));
                this.activity.showEmailSuggestions(email != null ? email : "");
                return;
            default:
                this.activity.getBinding().llBtnLogin.setActivated((charSequence != null ? charSequence.length() : 0) > 0);
                return;
        }
    }
}
