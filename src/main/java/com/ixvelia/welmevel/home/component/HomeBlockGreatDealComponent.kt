/*
 * Registers the great-deal block as an ILegoComponent service, with AutoService generating the
 * service-loader entry. Its registered id is HomeBlockSuperDeal, not the class name. The component
 * pairs a HomeBlockGreatDealProView with a HomeBlockGreatDealController bound to the given
 * LifecycleOwner.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeBlockGreatDealController
import com.ixvelia.welmevel.home.view.pro.HomeBlockGreatDealProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockSuperDeal")
@AutoService(ILegoComponent::class)
class HomeBlockGreatDealComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        // The view is created with a null AttributeSet, so it has no XML attributes.
        return HomeBlockGreatDealProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeBlockGreatDealController(lifecycleOwner)
    }
}
