/*
 * Registers the "HomeBlockDiscount" component with the lego framework. It is discoverable through
 * ILegoComponent and supplies a HomeDiscountProView as its view. It also supplies a
 * HomeDiscountController that receives the lifecycle owner passed in by the base class.
 */
package com.ixvelia.welmevel.discount

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.discount.controller.HomeDiscountController
import com.ixvelia.welmevel.discount.view.pro.HomeDiscountProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockDiscount")
@AutoService(ILegoComponent::class)
class HomeBlockDisCountComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        // With no attribute set passed, the view is built from its default attributes.
        return HomeDiscountProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeDiscountController(lifecycleOwner)
    }
}
