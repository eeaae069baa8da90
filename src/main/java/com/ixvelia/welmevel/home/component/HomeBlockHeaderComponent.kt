/*
 * Registers the header block under the id HomeBlockHeader as an ILegoComponent service, with
 * AutoService generating the service-loader entry. The component pairs a HomeBlockHeaderProView
 * with a HomeBlockHeaderController bound to the given LifecycleOwner. Unlike most blocks here, it
 * also overrides the component type it reports.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeBlockHeaderController
import com.ixvelia.welmevel.home.view.pro.HomeBlockHeaderProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.entity.LegoComponentType
import com.ixvelia.welmevel.lego.entity.LegoStickComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockHeader")
@AutoService(ILegoComponent::class)
class HomeBlockHeaderComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        return HomeBlockHeaderProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeBlockHeaderController(lifecycleOwner)
    }

    /**
     * Reports LegoStickComponent in place of the base class's type. HomeBlockNewHeaderComponent
     * returns the same value.
     */
    override fun onLegoComponentType(): LegoComponentType {
        return LegoStickComponent
    }
}
