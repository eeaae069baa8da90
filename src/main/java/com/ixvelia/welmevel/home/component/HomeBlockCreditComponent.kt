/*
 * Registers the credit block under the id HomeBlockCredit as an ILegoComponent service, with
 * AutoService generating the service-loader entry. The component pairs a HomeBlockCreditProView
 * with a HomeBlockCreditController that receives the given LifecycleOwner.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeBlockCreditController
import com.ixvelia.welmevel.home.view.pro.HomeBlockCreditProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockCredit")
@AutoService(ILegoComponent::class)
class HomeBlockCreditComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        // The view is created with a null AttributeSet, so it has no XML attributes.
        return HomeBlockCreditProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeBlockCreditController(lifecycleOwner)
    }
}
