package account

import android.content.Context
import kotlin.reflect.full.a_2

object AccountUtils {
    /**
     * Logs the user out through the app's route "account.logout" (sign-out request, local login
     * data cleared, "logout" broadcast).
     */
    @JvmStatic
    fun logout(context: Context) {
        a_2.T("account", "logout").routeFromContext(context)
    }
}
