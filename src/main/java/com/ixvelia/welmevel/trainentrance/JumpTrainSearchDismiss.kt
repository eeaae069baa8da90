/*
 * Callback object whose invoke closes the UniversalDialog passed at construction.
 */
package com.ixvelia.welmevel.trainentrance

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

internal class JumpTrainSearchDismiss(private val dialog: UniversalDialog) : Function0<Unit> {
    override fun invoke() { dialog.dismiss() }
}
