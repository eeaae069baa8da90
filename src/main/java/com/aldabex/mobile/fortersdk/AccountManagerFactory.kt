package com.aldabex.mobile.fortersdk

import android.accounts.AccountManager
import android.content.ContentProvider

/** The account manager of the provider's context; null while the provider has no context. */
class AccountManagerFactory(private val provider: ContentProvider) : () -> AccountManager? {
    override fun invoke(): AccountManager? = provider.context?.let { AccountManager.get(it) }
}
