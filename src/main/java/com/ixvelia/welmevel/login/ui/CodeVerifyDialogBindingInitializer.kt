/*
 * A function object that inflates the verify dialog's binding with that dialog's layout inflater,
 * creating a new binding on each invoke.
 */
package com.ixvelia.welmevel.login.ui

import com.ixvelia.welmevel.login.databinding.LoginActivityCodeVerifingBinding

internal class CodeVerifyDialogBindingInitializer(
    private val dialog: CodeVerifyDialog
) : () -> LoginActivityCodeVerifingBinding {
    override fun invoke(): LoginActivityCodeVerifingBinding {
        return LoginActivityCodeVerifingBinding.inflate(dialog.layoutInflater)
    }
}
