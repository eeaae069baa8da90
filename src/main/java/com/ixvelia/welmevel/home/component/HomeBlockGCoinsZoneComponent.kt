/*
 * Registers a block under the id HomeBlockGCoinsZone as an ILegoComponent service, with
 * AutoService generating the service-loader entry. The component pairs a
 * HomeBlockGCoinsZoneProView with a HomeBlockGCoinsZoneController bound to the given
 * LifecycleOwner.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeBlockGCoinsZoneController
import com.ixvelia.welmevel.home.view.pro.HomeBlockGCoinsZoneProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockGCoinsZone")
@AutoService(ILegoComponent::class)
class HomeBlockGCoinsZoneComponent : BaseLegoComponent() {
    /**
     * The return type is narrowed to the concrete controller, so code holding this class gets it
     * without a cast.
     */
    override fun onCreateController(lifecycleOwner: LifecycleOwner): HomeBlockGCoinsZoneController {
        return HomeBlockGCoinsZoneController(lifecycleOwner)
    }

    override fun createOriginalComponent(context: Context): View {
        return HomeBlockGCoinsZoneProView(context, null)
    }
}
