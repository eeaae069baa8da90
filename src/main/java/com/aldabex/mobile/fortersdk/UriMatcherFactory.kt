package com.aldabex.mobile.fortersdk

import android.content.ContentProvider
import android.content.UriMatcher

/**
 * The uri matcher of DeviceAccountVisibilityProvider, on the authority
 * com.aldabex.mobile.<package>.deviceaccountvisibilityprovider: "accountvisibility" is code 1
 * (grant the caller visibility of the SDK's account), "shareduuid" code 3 (read the stored uuid).
 */
class UriMatcherFactory(private val provider: ContentProvider) : () -> UriMatcher {
    override fun invoke(): UriMatcher {
        val matcher = UriMatcher(UriMatcher.NO_MATCH)
        val packageName = provider.context?.packageName ?: return matcher
        val authority = "com.aldabex.mobile.$packageName.deviceaccountvisibilityprovider"
        matcher.addURI(authority, "accountvisibility", 1)
        matcher.addURI(authority, "shareduuid", 3)
        return matcher
    }
}
