/*
 * Registers the home banner block under the id HomeBlockBanner as an ILegoComponent service, with
 * AutoService generating the service-loader entry. The component pairs a HomeBlockBannerProView
 * with a HomeBannerController that receives the given LifecycleOwner.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeBannerController
import com.ixvelia.welmevel.home.view.pro.HomeBlockBannerProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockBanner")
@AutoService(ILegoComponent::class)
class HomeBlockBannerComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        // The view is built with a null AttributeSet, so it gets no XML attributes.
        return HomeBlockBannerProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeBannerController(lifecycleOwner)
    }
}
