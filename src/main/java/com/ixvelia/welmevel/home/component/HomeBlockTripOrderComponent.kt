/*
 * Declares the HomeBlockItineraryOrder block as an ILegoComponent service through AutoService; its
 * id differs from the class name, and it pairs a trip order view with a HomeTripOrderController
 * bound to the given lifecycle owner.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeTripOrderController
import com.ixvelia.welmevel.home.view.pro.HomeBlockTripOrderProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockItineraryOrder")
@AutoService(ILegoComponent::class)
class HomeBlockTripOrderComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        // Built in code with no XML attributes, hence the null attribute set.
        return HomeBlockTripOrderProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeTripOrderController(lifecycleOwner)
    }
}
