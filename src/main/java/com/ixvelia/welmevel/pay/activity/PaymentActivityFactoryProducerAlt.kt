/*
 * Each call returns the activity's defaultViewModelProviderFactory, so it always reflects the
 * activity's current default factory.
 */
package com.ixvelia.welmevel.pay.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PaymentActivityFactoryProducerAlt(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
