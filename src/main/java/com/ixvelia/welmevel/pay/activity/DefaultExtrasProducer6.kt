/*
 * Supplies ViewModel creation extras: the given producer's result when a producer exists, or else
 * the activity's default creation extras, read at the moment of the call.
 */
package com.ixvelia.welmevel.pay.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProducer6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The safe call yields null when no producer was passed, and that also selects the
        // activity's defaults.
        var extras = extrasProducer?.invoke() as CreationExtras?
        if (extras != null) {
            return extras
        } else {
            var defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
            return defaultViewModelCreationExtras
        }
    }
}
