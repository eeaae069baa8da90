/*
 * Registers the navigation-grid block under the id HomeBlockNavGrid as an ILegoComponent service,
 * with AutoService generating the service-loader entry. The component builds a
 * HomeBlockNavGridProView and passes the supplied LifecycleOwner to its controller.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeBlockNavGridController
import com.ixvelia.welmevel.home.view.pro.HomeBlockNavGridProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockNavGrid")
@AutoService(ILegoComponent::class)
class HomeBlockNavGridComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        // The null AttributeSet means the view is built from code with no XML attributes, so any
        // styling must be applied in code.
        return HomeBlockNavGridProView(context, null)
    }

    /**
     * The nav grid block pairs with HomeBlockNavGridController.
     */
    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeBlockNavGridController(lifecycleOwner)
    }
}
