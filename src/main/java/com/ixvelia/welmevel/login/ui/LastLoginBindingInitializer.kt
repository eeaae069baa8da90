/*
 * A function object that inflates the last-login dialog's binding with that dialog's layout
 * inflater, creating a new binding on each invoke.
 */
package com.ixvelia.welmevel.login.ui

import com.ixvelia.welmevel.login.databinding.LoginDialogLastAuthBinding

internal class LastLoginBindingInitializer(private val dialog: LastLoginDialog) :
    () -> LoginDialogLastAuthBinding {
    override fun invoke(): LoginDialogLastAuthBinding {
        return LoginDialogLastAuthBinding.inflate(dialog.layoutInflater)
    }
}
