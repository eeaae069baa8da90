/*
 * Registers the "HomeBlockCoupon" component with the lego framework. The annotations let it be
 * found through ILegoComponent, and the base class gets its view (a HomeBlockCouponProView) and
 * its controller (a HomeBlockCouponController bound to the given lifecycle owner) from the two
 * overrides.
 */
package com.ixvelia.welmevel.discount

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.discount.controller.HomeBlockCouponController
import com.ixvelia.welmevel.discount.view.pro.HomeBlockCouponProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockCoupon")
@AutoService(ILegoComponent::class)
class HomeBlockCouponComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        // The null second argument means no XML attribute set, so the view starts from its default
        // attributes.
        return HomeBlockCouponProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeBlockCouponController(lifecycleOwner)
    }
}
