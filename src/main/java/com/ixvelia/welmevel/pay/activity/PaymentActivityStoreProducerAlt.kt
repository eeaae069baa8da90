/*
 * Each call reads the viewModelStore straight from the wrapped activity and returns it.
 */
package com.ixvelia.welmevel.pay.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PaymentActivityStoreProducerAlt(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
