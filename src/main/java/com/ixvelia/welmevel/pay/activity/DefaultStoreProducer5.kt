/*
 * Returns the activity's ViewModelStore on each call, so ViewModels are kept in this activity's
 * scope.
 */
package com.ixvelia.welmevel.pay.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultStoreProducer5(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        var viewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
