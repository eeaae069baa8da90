package events

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

/** The fraud SDK's account helpers that its providers call. */
object ForterEventBase {
    /**
     * Makes the SDK's account visible to the calling app (AccountManager.setAccountVisibility,
     * API 26+); true when the visibility was set.
     */
    @JvmStatic
    fun requestAccountVisibility(context: Context, account: Account, packageName: String): Boolean =
        AccountManager.get(context).setAccountVisibility(account, packageName, AccountManager.VISIBILITY_VISIBLE)
}
