/*
 * Lego component that builds a HomeBlockTravelHeaderView and reports LegoStickComponent as its
 * type. Unlike the annotated blocks, it has no Component id or AutoService registration in this
 * code.
 */
package com.ixvelia.welmevel.home.component

import android.content.Context
import android.view.View
import com.ixvelia.welmevel.home.view.HomeBlockTravelHeaderView
import com.ixvelia.welmevel.lego.component.BaseLegoComponent
import com.ixvelia.welmevel.lego.entity.LegoComponentType
import com.ixvelia.welmevel.lego.entity.LegoStickComponent

class HomeBlockTravelHeaderComponent : BaseLegoComponent() {
    override fun createOriginalComponent(context: Context): View {
        return HomeBlockTravelHeaderView(context, null)
    }

    override fun onLegoComponentType(): LegoComponentType {
        return LegoStickComponent
    }
}
