package com.aldabex.mobile.fortersdk

import android.content.ContentProvider
import android.content.pm.PackageManager

/** The package manager of the provider's context; null while the provider has no context. */
class PackageManagerFactory(private val provider: ContentProvider) : () -> PackageManager? {
    override fun invoke(): PackageManager? = provider.context?.packageManager
}
