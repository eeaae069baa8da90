/*
 * Returns the activity's default ViewModel factory each time it is invoked, for use as a lazy
 * factory supplier.
 */
package com.ixvelia.welmevel.flightentrance

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
