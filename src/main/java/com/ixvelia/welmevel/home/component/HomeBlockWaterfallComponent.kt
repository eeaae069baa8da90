/*
 * Declares the HomeBlockWaterfall block as an ILegoComponent service through AutoService, using a
 * HomeBlockWaterFallView driven by the shared BaseHomeController instead of a block-specific
 * controller.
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

@Component(id = "HomeBlockWaterfall")
@AutoService(ILegoComponent::class)
class HomeBlockWaterfallComponent : BaseLegoComponent() {

    /**
     * Always returns true, where the recommended hotel, search and trip order blocks keep the base
     * result of getOpenScrollChange.
     */
    override fun getOpenScrollChange(): Boolean {
        return true
    }

    override fun createOriginalComponent(context: Context): View {
        return HomeBlockWaterFallView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return BaseHomeController(lifecycleOwner)
    }
}
