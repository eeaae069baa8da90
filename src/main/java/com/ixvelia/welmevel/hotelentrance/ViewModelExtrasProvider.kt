/*
 * Supplies creation extras from the given producer, falling back to the activity's defaults when
 * the producer is absent or returns null.
 */
package com.ixvelia.welmevel.hotelentrance

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
