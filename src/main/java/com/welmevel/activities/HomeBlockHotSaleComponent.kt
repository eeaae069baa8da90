/*
 * Registers a lego component under the id "HomeBlockHotSale" and exposes it as an ILegoComponent
 * through AutoService. For its view it builds a HomeSecKillHomeProView with no attribute set. For
 * its controller it builds a HomeSecKillHomeController tied to the given lifecycle owner.
 */
package com.welmevel.activities

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.auto.service.AutoService
import com.welmevel.activities.controller.HomeSecKillHomeController
import com.welmevel.activities.seckill.pro.HomeSecKillHomeProView
import lego.LegoController
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockHotSale")
@AutoService(ILegoComponent::class)
class HomeBlockHotSaleComponent : BaseLegoComponent() {

    override fun createOriginalComponent(context: Context): View {
        return HomeSecKillHomeProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController =
        HomeSecKillHomeController(lifecycleOwner)

}
