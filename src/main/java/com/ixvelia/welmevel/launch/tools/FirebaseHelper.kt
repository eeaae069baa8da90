/*
 * Suspends until the Firebase Analytics app instance id task completes, then returns the id on
 * success and null on failure.
 */
package com.ixvelia.welmevel.launch.tools

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object FirebaseHelper {

    suspend fun getFirebaseAppInstanceIdWithTimeout(): Any? = suspendCancellableCoroutine { continuation ->
        Firebase.analytics.appInstanceId.addOnCompleteListener { task ->
            if (task.isSuccessful && !continuation.isCompleted) {
                continuation.resume(task.result)
            } else if (!continuation.isCompleted) {
                continuation.resume(null)
            }
        }
    }
}
