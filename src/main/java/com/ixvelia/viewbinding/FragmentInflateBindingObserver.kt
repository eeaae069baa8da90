/*
 * Lifecycle observer that throws NullPointerException from onDestroy every time the observed owner
 * is destroyed.
 */
package com.ixvelia.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FragmentInflateBindingObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
