/*
 * Callback that first closes its UniversalDialog, then calls openSearchResults on the given
 * TrainEntranceActivity.
 */
package com.ixvelia.welmevel.trainentrance

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

internal class JumpTrainSearchNavigate(private val dialog: UniversalDialog, private val activity: TrainEntranceActivity) : Function0<Unit> {
    override fun invoke() { dialog.dismiss(); activity.openSearchResults() }
}
