/*
 * Declares the HomeBlockSearch block and lists it as an ILegoComponent service through
 * AutoService; it pairs a search view with a controller bound to the given lifecycle owner and
 * tags the view returned by the base onCreateComponent.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import lego.LegoController
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.home.controller.HomeBlockSearchController
import com.ixvelia.welmevel.home.view.pro.HomeBlockSearchProView
import com.ixvelia.welmevel.lego.annotaion.Component
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent

@Component(id = "HomeBlockSearch")
@AutoService(ILegoComponent::class)
class HomeBlockSearchComponent : BaseLegoComponent() {

    override fun createOriginalComponent(context: Context): View {
        return HomeBlockSearchProView(context, null)
    }

    override fun onCreateController(lifecycleOwner: LifecycleOwner): LegoController {
        return HomeBlockSearchController(lifecycleOwner)
    }

    override fun onCreateComponent(context: Context, topSpace: Int, bg: Int): View {
        return super.onCreateComponent(context, topSpace, bg).apply {
            // The tag repeats the component id, so the block's root view can be found with
            // findViewWithTag("HomeBlockSearch").
            tag = "HomeBlockSearch"
        }
    }
}
