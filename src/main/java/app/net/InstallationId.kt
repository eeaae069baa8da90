/*
 * Keeps one random UUID in private shared preferences and reuses it across calls, with a second
 * entry point that runs the lookup under runBlocking.
 */
package app.net

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import java.util.UUID

internal object InstallationId {

  fun getOrCreateInstallationId(context: Context): String? =
      runCatching {
            val prefs = context.getSharedPreferences("aldabex_sdk_prefs", Context.MODE_PRIVATE)
            val cached = prefs.getString("installation_guid", null)
            if (cached != null) return@runCatching cached

            val newId = UUID.randomUUID().toString()
            prefs.edit().putString("installation_guid", newId).apply()
            newId
          }
          .getOrNull()
  fun getInstallationIdBlocking(context: Context, scope: CoroutineScope): String? =
      runCatching {
            runBlocking(scope.coroutineContext) {
              getOrCreateInstallationId(context)
            }
          }
          .getOrElse {
            // Errors inside the inner call already come back as null and pass straight through, so
            // only failures of runBlocking itself are logged and replaced by this fixed hash-based
            // string.
            SdkUtils.logError(
                true,
                it)
            "9" + SdkUtils.sha1("failure")
          }
}
