/*
 * Works as either a synchronized critical section or an activity result callback, depending on
 * which constructor built it. The Uploader constructor fills the shared fields for execute, which
 * passes them to Uploader.f, and the DomainCheckOutcome constructor fills them for
 * onActivityResult. Calling the callback that doesn't match the constructor makes its casts throw
 * ClassCastException.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.content.Intent
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import domaincheck.DomainCheckOutcome
import domaincheckresult.DomainCheckResult
import kotlin.jvm.internal.Ref

class b_2 : SynchronizationGuard.CriticalSection<Any?>, ActivityResultCallback<Any?> {
    /**
     * Holds the Uploader or the DomainCheckOutcome, depending on the constructor; c holds the
     * TransportContext or the launcher reference.
     */
    @JvmField val b: Any?
    @JvmField val c: Any?
    @JvmField val a: Int

    constructor(uploader: Uploader, transportContext: TransportContext, i: Int) {
        this.b = uploader
        this.c = transportContext
        this.a = i
    }

    constructor(domainCheckResult: DomainCheckOutcome?, i: Int, objectRef: Ref.ObjectRef<ActivityResultLauncher<*>?>) {
        this.b = domainCheckResult
        this.a = i
        this.c = objectRef
    }

    override fun execute(): Any? {
        return Uploader.f(this.b as Uploader, this.c as TransportContext, this.a)
    }

    override fun onActivityResult(obj: Any?) {
        val domainCheckResult = this.b as DomainCheckOutcome?
        val i = this.a
        val objectRef = this.c as Ref.ObjectRef<ActivityResultLauncher<*>?>
        // The result must be a Pair of a numeric result code and an Intent, which may be null.
        val result = obj as Pair<*, *>
        // Without a handler a default one receives the result
        val handler = domainCheckResult ?: DomainCheckResult()
        (handler as DomainCheckResult).handleActivityResult(i, (result.first as Number).toInt(), result.second as Intent?)
        // The launcher is unregistered only after the handler has seen the result, and the
        // reference is cleared so a later callback finds null and skips this step.
        val activityResultLauncher = objectRef.element
        if (activityResultLauncher != null) {
            synchronized(activityResultLauncher) {
                activityResultLauncher.unregister()
                objectRef.element = null
            }
        }
    }
}
