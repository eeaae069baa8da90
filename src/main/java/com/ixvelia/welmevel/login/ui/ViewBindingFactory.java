/*
 * Builds the view binding for one login screen or dialog: kind picks the binding class, and owner
 * supplies the LayoutInflater. Kinds 0 to 5 map to the invite-code dialog, code-verify dialog,
 * last-login dialog, login guide, login home and login verify screens. Any other kind maps to the
 * sign-up screen.
 */
package com.ixvelia.welmevel.login.ui;

import com.ixvelia.welmevel.login.databinding.LoginActivityCodeVerifingBinding;
import com.ixvelia.welmevel.login.databinding.LoginActivityLoginBinding;
import com.ixvelia.welmevel.login.databinding.LoginActivityLoginGuideBinding;
import com.ixvelia.welmevel.login.databinding.LoginActivityLoginVerifyBinding;
import com.ixvelia.welmevel.login.databinding.LoginActivityRegisterVerifyBinding;
import com.ixvelia.welmevel.login.databinding.LoginDialogBindCodeBinding;
import com.ixvelia.welmevel.login.databinding.LoginDialogLastAuthBinding;

import functional.types.NoArgFunction;

public final class ViewBindingFactory implements NoArgFunction {
    public final Object owner;
    public final int kind;

    public ViewBindingFactory(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // functional.types.NoArgFunction
    public final Object invoke() {
        Object obj = this.owner;
        // owner must be of the type its kind expects, or the cast throws ClassCastException. For
        // example, kind 4 needs a LoginHomeActivity, and kind 7 falls to the default branch and
        // needs a SignUpActivity. Each call inflates a fresh binding without a parent.
        switch (this.kind) {
            case 0:
                int i = BindInviteCodeDialog.DEFAULT_STATE;
                return LoginDialogBindCodeBinding.inflate(((BindInviteCodeDialog) obj).getLayoutInflater());
            case 1:
                return LoginActivityCodeVerifingBinding.inflate(((CodeVerifyDialog) obj).getLayoutInflater());
            case 2:
                int i2 = LastLoginDialog.defaultType;
                return LoginDialogLastAuthBinding.inflate(((LastLoginDialog) obj).getLayoutInflater());
            case 3:
                LoginGuideActivity.Companion loginGuideCompanion = LoginGuideActivity.Companion;
                return LoginActivityLoginGuideBinding.inflate(((LoginGuideActivity) obj).getLayoutInflater());
            case 4:
                int i3 = LoginHomeActivity.DEFAULT_VALUE;
                return LoginActivityLoginBinding.inflate(((LoginHomeActivity) obj).getLayoutInflater());
            case 5:
                int i4 = LoginVerifyActivity.DEFAULT_VERIFY_VALUE;
                return LoginActivityLoginVerifyBinding.inflate(((LoginVerifyActivity) obj).getLayoutInflater());
            default:
                int i5 = SignUpActivity.DEFAULT_SIGNUP_VALUE;
                return LoginActivityRegisterVerifyBinding.inflate(((SignUpActivity) obj).getLayoutInflater());
        }
    }
}
