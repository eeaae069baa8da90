/*
 * Keeps one UUID shared among apps that expose a content provider whose authority is built from
 * each app's package name. Each app writes its id into its own provider and mirrors it, with a
 * timestamp, into a key-value file named after its package. resolveSharedUuid then reads the
 * providers of other such apps. If one holds a lexicographically smaller id, this app adopts it,
 * so the apps settle on the smallest id found. Each provider and store access swallows exceptions,
 * returning null or doing nothing, so failures never reach the caller.
 */
package app.events

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.net.toUri
import app.net.KeyValueStore
import com.aldabex.mobile.fortersdk.PairMapper
import com.aldabex.mobile.fortersdk.providers.FTRHXContentProvider
import java.util.UUID

/**
 * ctx comes from TrackerBase and is cast to Context at each use.
 */
class SharedUuidStore(
    context: Context
) : TrackerBase(context, 0) {

    /**
     * Returned by getIntentAction.
     */
    @JvmField
    val intentAction: String = "aldabex.intent.action.fm"

    // Enables the shared uuid content provider of this app.
    override fun clearLocalId() {
        try {
            val b = ctx as Context
            val component = ComponentName(b, FTRHXContentProvider::class.java)
            // DONT_KILL_APP keeps the app's process running while the provider's enabled state
            // changes.
            b.packageManager
                .setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
        } catch (_: Throwable) {
            //No exceptions allowed to propagate to the client.
        }
    }

    /**
     * Writes only to this app's own provider; the key-value mirror is updated separately by
     * saveSyncedUuid.
     */
    override fun saveId(id: String) {
        insertHx(providerUri(), id)
    }

    override fun getIntentAction(): String = intentAction

    override fun readRemoteUuid(packageName: String): String? {
        // Same authority pattern as providerUri, but for another package, so it reads that app's
        // provider at the same hx path.
        val authority = "com.aldabex.mobile.$packageName.ftrhxcontentprovider"
        val uri = "content://$authority/hx".toUri()
        return queryHx(uri)
    }

    override fun saveSyncedUuid(uuid: String) {
        try {
            val b = ctx as Context
            val packageName = b
                .packageName

            // For a package named com.example.shop the file is ftr_com.example.shop.db, the same
            // name readHxFromDb opens.
            val name = buildString {
                append("ftr_")
                append(packageName)
                append(".db")
            }
            // use closes the store afterwards; hx_ts holds the write time as epoch milliseconds in
            // text form.
            KeyValueStore(b, name).use {
                it.put("hx", uuid)
                it.put("hx_ts", System.currentTimeMillis().toString())
            }
        } catch (_: Throwable) {
            //No exceptions allowed to propagate to the client.
        }
    }

    fun queryHx(uri: Uri): String? = try {
        val cursor = (ctx as Context)
            .contentResolver
            .query(uri, null, null, null, null)
        // Only the first row's hx column is read. A null or empty cursor gives null, and a missing
        // column throws, which the catch also turns into null.
        cursor?.use {
            if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow("hx")) else null
        }
    } catch (_: Throwable) {
        null
    }

    fun insertHx(uri: Uri, hx: String) {
        try {
            val contentResolver = (ctx as Context)
                .contentResolver

            val values = ContentValues(1)
            values.put("hx", hx)
            contentResolver.insert(uri, values)
        } catch (_: Throwable) {
            //No exceptions allowed to propagate to the client.
        }
    }

    /**
     * Looks up the other candidate apps' providers and returns the first shared uuid found.
     */
    fun findSiblingApp(): Pair<String, Int>? = try {
        val myPackage = (ctx as Context)
            .packageName

        // Each package name becomes an ApplicationInfo with only packageName set.
        val installedPackages = queryProviderPackages().map { name ->
            val info = ApplicationInfo()
            info.packageName = name
            info
        }

        // This app's own package is excluded, so its own id is never compared with itself.
        val candidates = installedPackages
            .asSequence()
            .filter { packageInfo ->
                packageInfo.packageName != myPackage
            }
        // The first non-null pair that PairMapper produces is returned; no match, or any
        // exception, gives null.
        kotlin.collections.o_2(candidates, 2)
            .mapNotNull(PairMapper(this))
            .firstOrNull()
    } catch (_: Throwable) {
        null
    }

    fun resolveSharedUuid(): Pair<String, Int> {
        val result = runCatching {
            // Each call starts from a fresh random id, so an earlier stored value is overwritten
            // before siblings are checked.
            var myUuid = UUID.randomUUID().toString()

            // Write our random UUID into the provider and mirror it into the DB.
            insertHx(providerUri(), myUuid)
            saveSyncedUuid(myUuid)
            var wasRace = 0

            // A smaller uuid found at another app wins and replaces ours.
            val sibling = findSiblingApp()
            if (sibling != null) {
                val (siblingUuid, siblingEnvironment) = sibling
                // String comparison is lexicographic: a sibling id starting with 3f beats one of
                // ours starting with a1, and the smaller id is written to both stores.
                if (siblingUuid < myUuid) {
                    insertHx(providerUri(), siblingUuid)
                    saveSyncedUuid(siblingUuid)
                    "Race detected – switched to dominant shared uuid $siblingUuid"
                    myUuid = siblingUuid
                    // Takes the sibling pair's second value; it stays 0 when no sibling exists or
                    // ours is already the smaller id.
                    wasRace = siblingEnvironment
                }
            }
            Pair(myUuid, wasRace)
        }
        // On any failure a new random id is returned with 0, and it is not written to the provider
        // or the store.
        if (result.exceptionOrNull() != null) {
            return Pair(UUID.randomUUID().toString(), 0)
        }
        return result.getOrThrow()
    }

    fun providerUri(): Uri {
        val packageName = (ctx as Context)
            .packageName

        val authority = buildString {
            append("com.aldabex.mobile.")
            append(packageName)
            append(".ftrhxcontentprovider")
        }
        return "content://$authority/hx".toUri()
    }

    /**
     * Reads the hx value written by saveSyncedUuid from the same package-named file, or returns
     * null if anything fails.
     */
    fun readHxFromDb(): String? = try {
        val b = ctx as Context
        val packageName = b
            .packageName

        val name = buildString {
            append("ftr_")
            append(packageName)
            append(".db")
        }
        KeyValueStore(b, name).use {
            it.get("hx")
        }
    } catch (_: Throwable) {
        null
    }
}
