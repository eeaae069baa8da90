/*
 * Supplies push data to callers. It returns the stored push info string and returns the Firebase
 * token only when Firebase's token task has already finished. It also uploads a newly fetched
 * token from a background IO coroutine.
 */
package com.ixvelia.welmevel.push.route

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.ixvelia.welmevel.push.uploadPushToken
import com.ixvelia.storage.StorageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import service.PushInterface
import kotlin.coroutines.resume

class PushInterfaceImpl: PushInterface {
    /**
     * The Firebase messaging token when Firebase already has it, "" otherwise (no waiting).
     */
    fun getFcmToken(): String = runCatching {
        val task = FirebaseMessaging.getInstance().token
        if (task.isComplete && task.isSuccessful) task.result ?: "" else ""
    }.getOrDefault("")

    override fun getPushInfo(): String {
        // Returns an empty string when the "push" storage holds no "push_info" value.
        return StorageManager.getStorage("push").getString("push_info") ?: ""
    }

    override fun uploadToken(context: Context) {
        // Each call starts a new IO scope and then returns. The caller is not blocked, and the
        // upload finishes or fails on its own.
        CoroutineScope(Dispatchers.IO).launch {
            // Turns Firebase's completion listener into a suspending call. A failed task resumes
            // with null, and the null check below then skips the upload.
            val fetchToken = suspendCancellableCoroutine<String?> { callback ->
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    callback.resume(if (task.isSuccessful) task.result else null)
                }
            }
            if (fetchToken != null) {
                uploadPushToken(context, fetchToken)
            }
        }
    }
}
