package com.aldabex.mobile.fortersdk.models

/**
 * The kind of a page navigation the SDK reports (NavigationEvent's name ends with it, lowercased).
 * The app reports no navigation itself, so no caller names a kind.
 */
enum class NavigationType
