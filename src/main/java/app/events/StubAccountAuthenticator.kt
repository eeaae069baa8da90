/*
 * Account authenticator that supports no operations: every callback returning a Bundle answers
 * with an error bundle carrying ERROR_CODE_UNSUPPORTED_OPERATION, and the token label is an empty
 * string. No account is ever created, confirmed or given a token through it.
 */
package app.events

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle

class StubAccountAuthenticator(context: Context) : AbstractAccountAuthenticator(context) {

    companion object {
        /**
         * Builds a fresh Bundle on each call, so callers may modify the result; JvmStatic exposes
         * it to Java as a static method.
         */
        @JvmStatic
        fun errorBundle(): Bundle = Bundle().apply {
            putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION)
        }
    }

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String) = errorBundle()

    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ) = errorBundle()

    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle?) = errorBundle()

    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle?) = errorBundle()

    override fun getAuthTokenLabel(authTokenType: String): String {
        return ""
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle?
    ) = errorBundle()

    /**
     * Feature queries also fail with the error bundle instead of answering with a result.
     */
    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: Account,
        features: Array<out String>
    ) = errorBundle()
}
