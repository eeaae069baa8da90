/*
 * Registers the newer header block as an ILegoComponent service, with AutoService generating the
 * service-loader entry. Its id is HomeBlockHeaderNew, distinct from HomeBlockHeader. It pairs a
 * HomeBlockNewHeaderProView with a HomeBlockNewHeaderController bound to the given LifecycleOwner.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeBlockNewHeaderController
import com.ixvelia.welmevel.home.view.pro.HomeBlockNewHeaderProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.entity.LegoComponentType
import com.ixvelia.welmevel.lego.entity.LegoStickComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockHeaderNew")
@AutoService(ILegoComponent::class)
class HomeBlockNewHeaderComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        return HomeBlockNewHeaderProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeBlockNewHeaderController(lifecycleOwner)
    }

    /**
     * Reports LegoStickComponent in place of the base class's type, matching
     * HomeBlockHeaderComponent, so both header blocks report the same type.
     */
    override fun onLegoComponentType(): LegoComponentType {
        return LegoStickComponent
    }
}
