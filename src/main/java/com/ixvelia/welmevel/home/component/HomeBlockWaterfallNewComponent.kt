/*
 * Declares the HomeBlockWaterfallNew block, whose code matches HomeBlockWaterfall: the same view
 * class, the same BaseHomeController and the same true getOpenScrollChange result, so only the
 * registered id differs.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.BaseHomeController
import com.ixvelia.welmevel.home.view.HomeBlockWaterFallView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockWaterfallNew")
@AutoService(ILegoComponent::class)
class HomeBlockWaterfallNewComponent : BaseLegoComponent() {
    override fun getOpenScrollChange(): Boolean {
        return true
    }

    override fun createOriginalComponent(context: Context): View {
        return HomeBlockWaterFallView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        // Each call creates a new controller bound to the lifecycle owner it is given.
        return BaseHomeController(lifecycleOwner)
    }
}
