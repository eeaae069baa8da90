/*
 * Registers the business-entrance block under the id HomeBlockBusinessEntrance as an
 * ILegoComponent service, with AutoService generating the service-loader entry. Each component
 * builds a HomeBlockBusinessEntranceProView and a HomeBlockBusinessEntranceController bound to the
 * supplied LifecycleOwner.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeBlockBusinessEntranceController
import com.ixvelia.welmevel.home.view.pro.HomeBlockBusinessEntranceProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockBusinessEntrance")
@AutoService(ILegoComponent::class)
class HomeBlockBusinessEntranceComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        // The null AttributeSet means the view is built from code with no XML attributes.
        return HomeBlockBusinessEntranceProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeBlockBusinessEntranceController(lifecycleOwner)
    }
}
