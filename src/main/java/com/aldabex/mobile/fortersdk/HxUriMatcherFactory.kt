package com.aldabex.mobile.fortersdk

import android.content.ContentProvider
import android.content.UriMatcher

/**
 * The uri matcher of FTRHXContentProvider: content://com.aldabex.mobile.<package>.ftrhxcontentprovider/hx
 * is code 1 (the authority SharedUuidStore.providerUri builds), anything else NO_MATCH.
 */
class HxUriMatcherFactory(private val provider: ContentProvider) : () -> UriMatcher {
    override fun invoke(): UriMatcher {
        val matcher = UriMatcher(UriMatcher.NO_MATCH)
        val packageName = provider.context?.packageName ?: return matcher
        matcher.addURI("com.aldabex.mobile.$packageName.ftrhxcontentprovider", "hx", 1)
        return matcher
    }
}
