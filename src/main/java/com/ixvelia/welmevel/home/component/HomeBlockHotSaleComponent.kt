/*
 * Registers a lego component under the Component id "HomeBlockHotSale" and with AutoService as an
 * ILegoComponent. Its view is a fresh HomeSecKillHomeView created from the context with null
 * attributes.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import com.google.auto.service.AutoService
import com.welmevel.activities.seckill.HomeSecKillHomeView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockHotSale")
@AutoService(ILegoComponent::class)
class HomeBlockHotSaleComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        return HomeSecKillHomeView(context, null)
    }
}
