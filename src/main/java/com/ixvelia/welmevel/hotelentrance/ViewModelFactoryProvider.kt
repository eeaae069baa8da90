/*
 * Hands out the activity's default view model factory as a no-argument function, read again each
 * time it is called.
 */
package com.ixvelia.welmevel.hotelentrance

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
