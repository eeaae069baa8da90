/*
 * Returns the activity's ViewModelStore on each invocation, serving as a store supplier for
 * ViewModel lookup.
 */
package com.ixvelia.welmevel.flightentrance

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
