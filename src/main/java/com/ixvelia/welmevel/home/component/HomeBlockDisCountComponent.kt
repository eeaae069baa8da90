/*
 * Registers a lego component through the Component id "HomeBlockDiscount" and AutoService as an
 * ILegoComponent. Its view is a new HomeDiscountView built from the given context with no
 * attributes.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.discount.view.HomeDiscountView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockDiscount")
@AutoService(ILegoComponent::class)
class HomeBlockDisCountComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        return HomeDiscountView(context, null)
    }
}
