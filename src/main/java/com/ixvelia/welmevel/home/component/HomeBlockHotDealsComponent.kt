/*
 * Registers the hot-deals block under the id HomeBlockHotDeals as an ILegoComponent service, with
 * AutoService generating the service-loader entry. The component pairs a view with a
 * HomeBlockHotDealsController bound to the given LifecycleOwner.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeBlockHotDealsController
import com.ixvelia.welmevel.home.view.pro.HomeBlockHotDealsProView as HomeBlockHotDealsView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockHotDeals")
@AutoService(ILegoComponent::class)
class HomeBlockHotDealsComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        // HomeBlockHotDealsView is an import alias for HomeBlockHotDealsProView, created here with
        // no XML attributes.
        return HomeBlockHotDealsView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeBlockHotDealsController(lifecycleOwner)
    }
}
