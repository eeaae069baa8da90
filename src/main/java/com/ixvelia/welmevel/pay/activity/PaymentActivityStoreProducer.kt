/*
 * Returns the given activity's ViewModelStore each time it is invoked, without keeping its own
 * copy.
 */
package com.ixvelia.welmevel.pay.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PaymentActivityStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
