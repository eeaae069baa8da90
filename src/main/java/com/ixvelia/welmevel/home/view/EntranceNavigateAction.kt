/*
 * Click action that first dismisses the given dialog, then routes to url using the owning view's
 * context.
 */
package com.ixvelia.welmevel.home.view

import router.Router as RouteNavigator
import com.ixvelia.welmevel.widget.dialog.UniversalDialog as ActionDialog

internal class EntranceNavigateAction(
    private val dialog: ActionDialog,
    private val url: String,
    private val view: HomeBusinessEntranceMoreView,
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        RouteNavigator
            .build(url)
            .navigate(view.context)
    }
}
