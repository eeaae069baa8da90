/*
 * Returns the activity's view model store on each call, as a no-argument function.
 */
package com.ixvelia.welmevel.hotelentrance

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
