/*
 * Registers a listener through AutoService that forwards each immersive language change to
 * ImmersiveManager, which pushes it into every registered WebView.
 */
package com.ixvelia.welmevel.web.immersive

import com.google.auto.service.AutoService
import immersive.ImmersiveChangeListener

@AutoService(ImmersiveChangeListener::class)
class ImmersiveLanChangeListener : ImmersiveChangeListener {
    override fun onImmersiveChange(language: String) {
        ImmersiveManager.notifyWebTranslateChanged(language)
    }

}
