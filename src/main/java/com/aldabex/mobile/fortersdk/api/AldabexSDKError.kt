/*
 * Sealed root of the SDK error types; its message is never null.
 */
package com.aldabex.mobile.fortersdk.api

sealed class AldabexSDKError(override val message: String): Throwable(message) {
}
