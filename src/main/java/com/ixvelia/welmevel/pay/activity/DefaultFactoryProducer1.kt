/*
 * Supplies the activity's default ViewModelProvider.Factory, reading the property on each
 * invocation rather than once at construction.
 */
package com.ixvelia.welmevel.pay.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProducer1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        var defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
