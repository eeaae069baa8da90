/*
 * Lifecycle observer whose onDestroy always throws NullPointerException when the observed owner is
 * destroyed.
 */
package com.ixvelia.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FragmentBindingDelegateObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
