/*
 * Registers a block under the id HomeBlockGCoins as an ILegoComponent service, with AutoService
 * generating the service-loader entry. The component pairs a HomeBlockGcoinsProView with a
 * HomeBlockGcoinsController that receives the given LifecycleOwner.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeBlockGcoinsController
import com.ixvelia.welmevel.home.view.pro.HomeBlockGcoinsProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockGCoins")
@AutoService(ILegoComponent::class)
class HomeBlockGCoinsComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        // The view is created with a null AttributeSet, so it has no XML attributes.
        return HomeBlockGcoinsProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeBlockGcoinsController(lifecycleOwner)
    }
}
