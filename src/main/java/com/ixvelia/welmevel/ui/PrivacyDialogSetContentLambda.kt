/*
 * Opens the "web"/"home" route for a privacy dialog's link, passing the given URL in a Bundle and
 * starting from the dialog's activity.
 */
package com.ixvelia.welmevel.ui

import android.os.Bundle
import router.Router as RouteNavigator

internal class PrivacyDialogSetContentLambda(private val dialog: app.click2.PrivacyDialog) : (Int, String) -> Unit {

    override fun invoke(key: Int, url: String) {
        // The `also` call returns the same builder, so `start` runs after the arguments are set.
        RouteNavigator.build("web", "home").also { builder ->
            builder.setArguments(Bundle().apply {
                putString("url", url)
            })
        }.start(dialog.activity)
    }
}
