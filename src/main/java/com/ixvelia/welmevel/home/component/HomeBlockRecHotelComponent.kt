/*
 * Declares the block with id HomeBlockRecommendHotel and lists it as an ILegoComponent service
 * through AutoService, so ServiceLoader lookup can find it; it pairs a hotel view with a
 * controller bound to the given lifecycle owner.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeBlockRecHotelController
import com.ixvelia.welmevel.home.view.pro.HomeBlockRecHotelProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockRecommendHotel")
@AutoService(ILegoComponent::class)
class HomeBlockRecHotelComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        // The view is built in code, so the attribute set passed is null.
        return HomeBlockRecHotelProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeBlockRecHotelController(lifecycleOwner)
    }
}
