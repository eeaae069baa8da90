/*
 * Reduces a token fetch to one callback call: the token when the task succeeded with a non-empty
 * string, otherwise null, for failure and empty results alike.
 */
package com.ixvelia.welmevel.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TokenCompleteListener(private val callback: FirebaseMessageHandler) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            if (token.isNullOrEmpty()) {
                callback.invoke(null)
            } else {
                callback.invoke(token)
            }
        } else {
            callback.invoke(null)
        }
    }
}
